// Stand-in for the Tencent X5 (TBS) web view SDK's com.tencent.smtt.export.external.interfaces.JsResult, which no
// registry serves: the answer to a page's JavaScript alert or confirm.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
