/*
 * Passes a page URL to MainActivity.isDownloadable for the page client's activity; the returned
 * value is not used.
 */
package com.oa.eastfirst;

class NewsDetailLoadRunnable implements Runnable {
    final NewsDetailActivity.PageWebViewClient owner;
    final String url;

    NewsDetailLoadRunnable(NewsDetailActivity.PageWebViewClient pageWebViewClient, String str) {
        this.owner = pageWebViewClient;
        this.url = str;
    }

    @Override
    public void run() {
        MainActivity.isDownloadable(owner.activity, url);
    }
}
