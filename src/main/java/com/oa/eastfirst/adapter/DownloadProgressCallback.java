/*
 * Forwards each progress report from a download task to the adapter that registered it. Completion
 * and failure are ignored.
 */
package com.oa.eastfirst.adapter;

import com.oa.eastfirst.util.DownloadTask;

/**
 * Progress of the service's downloads for the list on screen. The end of a download is shown when
 * the list reloads on the service's "download_complete" message, so only progress is handled here.
 */
class DownloadProgressCallback implements DownloadTask.DownloadCallback {
    final DownloadAdapter adapter;

    DownloadProgressCallback(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onProgress(String url, String currentSize, String totalSize, int progress) {
        // The adapter changes only the FileInfo objects whose url matches, and redraws only those
        // rows that are visible.
        adapter.updateProgress(url, currentSize, totalSize, progress);
    }

    @Override
    public void onComplete(String url, String filePath) {
    }

    @Override
    public void onFailure(String url, String savePath, String msg) {
    }
}
