package com.oa.eastfirst.message;

import com.oa.eastfirst.home.ThreadPools;
import com.tencent.smtt.sdk.DownloadListener;

/**
 * Download hook for the page's WebView: each download start is handed to a pool thread as a
 * DownloadOpenRunnable.
 */
class DownloadStartListener implements DownloadListener {
    final IntegralActivity activity;

    DownloadStartListener(IntegralActivity outer) {
        activity = outer;
    }

    @Override
    public void onDownloadStart(final String url, String arg1, String arg2, String arg3, long arg4) {

        // Only the url is passed on; the mime type, the length and the other arguments are
        // dropped.
        ThreadPools.getPool().execute(new DownloadOpenRunnable(this, url));
    }
}
