// Part of the stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: the app's
// answer to a JavaScript dialog, handed on to the platform's android.webkit.JsResult.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

final class SystemJsResult implements JsResult {
    private final android.webkit.JsResult result;

    SystemJsResult(android.webkit.JsResult result) {
        this.result = result;
    }

    @Override
    public void confirm() {
        result.confirm();
    }

    @Override
    public void cancel() {
        result.cancel();
    }
}
