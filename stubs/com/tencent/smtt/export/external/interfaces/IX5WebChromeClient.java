// Stand-in for the Tencent X5 (TBS) web view SDK's com.tencent.smtt.export.external.interfaces.IX5WebChromeClient,
// which no registry serves; only its nested callback type is used.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    /** Told when a full-screen custom view (a playing video) is to be left. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
