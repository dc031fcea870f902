/*
 * Carries one URL and the context that found it until it runs on the UI thread, then starts that
 * URL's download.
 */
package com.oa.eastfirst;

import android.app.Activity;
import android.content.Context;

import com.oa.eastfirst.util.JsonParser;

/**
 * Run on the UI thread once isDownloadable found that the URL serves a file rather than a page:
 * hands the URL to the app's download service (through JsonParser.downloadApp).
 */
class NetworkCheckRunnable implements Runnable {
    final Context context;
    final String url;

    NetworkCheckRunnable(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        // Only an Activity can start the download; with any other context the URL is dropped and
        // nothing happens.
        if (context instanceof Activity) {
            JsonParser.downloadApp((Activity) context, url);
        }
    }
}
