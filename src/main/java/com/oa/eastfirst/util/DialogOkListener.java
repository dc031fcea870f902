package com.oa.eastfirst.util;

import android.view.View;

class DialogOkListener implements View.OnClickListener {
    final AlertDialogHelper dialog;

    DialogOkListener(AlertDialogHelper dialog) {
        this.dialog = dialog;
    }

    /**
     * Passes which=0; if positiveListener throws, dismiss is skipped and the exception is swallowed.
     */
    @Override
    public void onClick(View v) {
        try {
            if (dialog.positiveListener != null) {
                dialog.positiveListener.onClick(dialog, 0);
            }
            dialog.dismiss();
        } catch (Exception ex) {

        }
    }
}
