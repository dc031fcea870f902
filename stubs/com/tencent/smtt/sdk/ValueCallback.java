// Stand-in for the Tencent X5 (TBS) web view SDK's com.tencent.smtt.sdk.ValueCallback, which no registry serves.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
