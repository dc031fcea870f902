/*
 * Forwards each progress, completion and failure event of a DownloadTask to the DownLoadService
 * method of the same name, with the arguments unchanged, so the service handles every task's
 * events in one place.
 */
package com.oa.eastfirst;

import com.oa.eastfirst.util.DownloadTask;

/**
 * Hands the events of one download task to the service that runs it.
 */
class ServiceDownloadCallback implements DownloadTask.DownloadCallback {
    final DownLoadService service;

    ServiceDownloadCallback(DownLoadService service) {
        this.service = service;
    }

    @Override
    public void onProgress(String url, String currentSize, String totalSize, int progress) {
        service.onProgress(url, currentSize, totalSize, progress);
    }

    @Override
    public void onComplete(String url, String filePath) {
        service.onComplete(url, filePath);
    }

    @Override
    public void onFailure(String url, String savePath, String msg) {
        service.onFailure(url, savePath, msg);
    }
}
