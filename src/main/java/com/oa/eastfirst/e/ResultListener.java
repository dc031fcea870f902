package com.oa.eastfirst.e;

/**
 * 结果事件
 */
public interface ResultListener {
    /**
     * 结果产生时的事件
     */
    void onResult(Object result);
}
