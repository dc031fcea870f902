package com.oa.eastfirst.message;

import com.oa.eastfirst.MainActivity;

/**
 * Pool-thread task that passes a download url and the owning IntegralActivity to
 * MainActivity.isDownloadable.
 */
class DownloadOpenRunnable implements Runnable {
    final DownloadStartListener listener;

    final String url;

    DownloadOpenRunnable(DownloadStartListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        // The check runs off the UI thread because DownloadStartListener submits this task to a
        // thread pool.
        if (!MainActivity.isDownloadable(listener.activity, url)) {

        }

    }
}
