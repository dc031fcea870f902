/*
 * Delivers a finished download on the main thread. A null error means success and passes the file
 * path to onSuccess; any other value is the reason passed to onFailure.
 */
package com.oa.eastfirst.util;

/**
 * Tells FileDownloader's listener, on the main thread, where the file was saved or why it failed.
 */
class DownloadResultRunnable implements Runnable {
    private final FileDownloader downloader;
    private final int id;
    private final String filePath;
    private final String error;

    DownloadResultRunnable(FileDownloader downloader, int id, String filePath, String error) {
        this.downloader = downloader;
        this.id = id;
        this.filePath = filePath;
        this.error = error;
    }

    @Override
    public void run() {
        FileDownloader.DownloadListener2 listener = downloader.listener;
        // Nothing is reported when no listener is set, or when cancel or a new start came after
        // the result was posted.
        if (listener == null || !downloader.isCurrent(id)) {
            return;
        }
        // The error text comes from FileDownloader.download, for example "HTTP 404".
        if (error == null) {
            listener.onSuccess(filePath);
        } else {
            listener.onFailure(error);
        }
    }
}
