/*
 * Dialog button handler that confirms a pending JavaScript alert result when pressed, releasing
 * the page script waiting on the alert; a null result does nothing.
 */
package com.oa.eastfirst.view;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsAlertConfirmListener implements DialogInterface.OnClickListener {
    final PageChromeClient chromeClient;
    final JsResult result;

    JsAlertConfirmListener(PageChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (result != null) {
            result.confirm();
        }
    }
}
