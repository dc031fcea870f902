/*
 * Carries one progress step from the download thread to the main thread, where it is passed on
 * only if a listener is set and the download is still current.
 */
package com.oa.eastfirst.util;

/**
 * Tells FileDownloader's listener, on the main thread, how far the download has come.
 */
class DownloadProgressRunnable implements Runnable {
    private final FileDownloader downloader;
    private final int id;
    private final int progress;
    private final long downloadSize;
    private final long fileSize;

    DownloadProgressRunnable(FileDownloader downloader, int id, int progress, long downloadSize, long fileSize) {
        this.downloader = downloader;
        this.id = id;
        this.progress = progress;
        this.downloadSize = downloadSize;
        this.fileSize = fileSize;
    }

    @Override
    public void run() {
        // The listener is read at run time, so one set after the download began still gets
        // progress.
        FileDownloader.DownloadListener2 listener = downloader.listener;
        // A step queued before cancel or a new start is dropped here by the generation check.
        if (listener != null && downloader.isCurrent(id)) {
            listener.onProgress(progress, downloadSize, fileSize);
        }
    }
}
