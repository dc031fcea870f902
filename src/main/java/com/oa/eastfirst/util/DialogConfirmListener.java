/*
 * The positive button of DownloadTask's network warning dialog: it starts the download at once,
 * clears cancelledByUser, and closes the dialog.
 */
package com.oa.eastfirst.util;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final DownloadTask task;

    DialogConfirmListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.startDownloadNow();
        task.cancelledByUser = false;
        dialog.dismiss();
    }
}
