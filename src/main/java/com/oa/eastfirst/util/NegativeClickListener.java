/*
 * Cancel button of AlertDialogHelper. It calls the negative listener, if one is set, with button
 * index 0, then dismisses the dialog. Exceptions are swallowed, and a listener that throws skips
 * the dismiss.
 */
package com.oa.eastfirst.util;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final AlertDialogHelper dialog;

    NegativeClickListener(AlertDialogHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.negativeListener != null)
                dialog.negativeListener.onClick(dialog, 0);
            dialog.dismiss();

        } catch (Exception e) {

        }

    }
}
