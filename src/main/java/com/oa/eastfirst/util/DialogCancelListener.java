/*
 * The negative button of DownloadTask's network warning dialog: it marks the task as cancelled by
 * the user and closes the dialog.
 */
package com.oa.eastfirst.util;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final DownloadTask task;

    DialogCancelListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.cancelledByUser = true;
        dialog.dismiss();
    }
}
