// Part of the stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: leaving a
// full-screen custom view, handed on to the platform's callback.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

final class SystemCustomViewCallback implements IX5WebChromeClient.CustomViewCallback {
    private final android.webkit.WebChromeClient.CustomViewCallback callback;

    SystemCustomViewCallback(android.webkit.WebChromeClient.CustomViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCustomViewHidden() {
        callback.onCustomViewHidden();
    }
}
