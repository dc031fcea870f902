// Part of the stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: hands a value
// the app gives to an X5 callback on to the platform's android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

final class X5ValueCallback<T> implements ValueCallback<T> {
    private final android.webkit.ValueCallback<T> callback;

    X5ValueCallback(android.webkit.ValueCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(T value) {
        callback.onReceiveValue(value);
    }
}
