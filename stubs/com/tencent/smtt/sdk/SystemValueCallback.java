// Part of the stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: hands a value
// the platform engine gives (a script's result) on to the app's com.tencent.smtt.sdk.ValueCallback.
package com.tencent.smtt.sdk;

final class SystemValueCallback<T> implements android.webkit.ValueCallback<T> {
    private final ValueCallback<T> callback;

    SystemValueCallback(ValueCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(T value) {
        callback.onReceiveValue(value);
    }
}
