/*
 * Passes a download URL to MainActivity.isDownloadable for the download listener's activity;
 * nothing further follows from the result here.
 */
package com.oa.eastfirst;

class NewsDetailUrlRunnable implements Runnable {
    final NewsDetailActivity.FileDownloadListener owner;
    final String url;

    NewsDetailUrlRunnable(NewsDetailActivity.FileDownloadListener downloadListener, String str) {
        this.owner = downloadListener;
        this.url = str;
    }

    @Override
    public void run() {
        if (!MainActivity.isDownloadable(owner.activity, url)) {
        }
    }
}
