package com.oa.eastfirst.util;

import java.io.File;

/**
 * The download thread of FileDownloader; reports the outcome on the main thread unless the
 * download was cancelled or replaced meanwhile.
 */
class FileDownloadTask implements Runnable {
    private final FileDownloader downloader;
    private final int id;
    private final String url;
    private final String filePath;

    FileDownloadTask(FileDownloader downloader, int id, String url, String filePath) {
        this.downloader = downloader;
        this.id = id;
        this.url = url;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        String error = downloader.download(id, url, filePath);
        if (!downloader.isCurrent(id)) {
            // A cancelled download leaves no partial file behind, unless the download that
            // replaced it writes to the same file.
            if (!filePath.equals(downloader.currentPath)) {
                new File(filePath).delete();
            }
            return;
        }
        downloader.post(new DownloadResultRunnable(downloader, id, filePath, error));
    }
}
