package com.oa.eastfirst.message;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * Prompt button handler that cancels the waiting JsResult, which unblocks the page script with a
 * cancel answer.
 */
class JsCancelPromptListener implements DialogInterface.OnClickListener {
    final IntegralActivity.AlertChromeClient outer;
    final JsResult result;

    JsCancelPromptListener(IntegralActivity.AlertChromeClient outer, JsResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Does nothing when there is no result to answer.
        if (result != null)
            result.cancel();
    }
}
