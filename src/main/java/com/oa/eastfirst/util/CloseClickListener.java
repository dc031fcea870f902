/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package com.oa.eastfirst.util;

import android.content.DialogInterface;

final class CloseClickListener implements DialogInterface.OnClickListener {
    CloseClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
