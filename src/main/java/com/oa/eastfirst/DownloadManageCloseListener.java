/*
 * Closes the download management screen when the attached view is clicked, by finishing its
 * activity.
 */
package com.oa.eastfirst;

import android.view.View;

class DownloadManageCloseListener implements View.OnClickListener {
    final DownloadManageActivity activity;

    DownloadManageCloseListener(DownloadManageActivity downloadManageActivity) {
        this.activity = downloadManageActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
