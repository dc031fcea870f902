/*
 * Single-method callback that receives a result as a plain Object.
 */
package com.oa.eastfirst;

public interface ResultCallback {
    void onResult(Object result);
}
