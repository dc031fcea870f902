package com.oa.eastfirst.ui.widget.viewpagerindicator;

/**
 * 设置标签页权重接口
 */
public interface TabWeightProvider {
    /**返回当前标签页的权重*/
    public int getTabWeight(int index);
}
