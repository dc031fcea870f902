package com.oa.eastfirst.fragemnt;

import android.os.Handler;
import android.os.Message;

/**
 * dispatchMessage runs the default handling first, then reloads the rows for service bind (0)
 * and shows the rows FileProgressTask has just reloaded (1).
 */
class DownloadHandler extends Handler {
    final DownloadFragment fragment;

    DownloadHandler(DownloadFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (msg.what == 0) {
            // Before the adapter exists, messages are ignored.
            if (fragment.downloadAdapter != null) {
                fragment.refreshDownloads();
                fragment.downloadAdapter.setDownloadService(fragment.downloadService);
                // Once bound, rows an ended service left as downloading are shown as paused.
                fragment.resumeDownloads();
            }
        } else if (msg.what == 1) {
            if (fragment.downloadAdapter != null) {
                fragment.downloadAdapter.updateData(fragment.items, fragment.downloadService);
                fragment.updateButtons();
            }
        }
    }
}
