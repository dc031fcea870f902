package com.oa.eastfirst.message;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Receiver for evaluateJavascript results from JavaScriptHelper; each value is cast to String and
 * passed to handleValue.
 */
class JsValueCallback implements ValueCallback {
    final JavaScriptHelper helper;

    JsValueCallback(JavaScriptHelper helper) {
        this.helper = helper;
    }

    public void handleValue(String value) {
    }

    @Override
    public void onReceiveValue(Object value) {
        // The cast assumes a String result; any other type throws ClassCastException.
        handleValue((String) value);
    }
}
