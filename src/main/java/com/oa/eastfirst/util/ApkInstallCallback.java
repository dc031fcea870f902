/*
 * Receives a download's events. Progress is ignored, a finished file is handed to
 * UpdateChecker.openInstaller, and a failure shows a short download-error toast.
 */
package com.oa.eastfirst.util;

import android.content.Context;

import com.ds.greenbrowser.R;

/**
 * Opens the installer once the new version's apk is downloaded.
 */
class ApkInstallCallback implements DownloadTask.DownloadCallback {
    /**
     * Used both to start the installer and to show the toast.
     */
    private final Context context;

    ApkInstallCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onProgress(String url, String currentSize, String totalSize, int progress) {
    }

    @Override
    public void onComplete(String url, String filePath) {
        UpdateChecker.openInstaller(context, filePath);
    }

    @Override
    public void onFailure(String url, String savePath, String msg) {
        ToastUtils.showShortToast(context, R.string.download_error);
    }
}
