/*
 * Fetches the URL on the loader's thread and hands the body to deliver. Any exception is logged
 * and turned into an empty body, so the callback is called either way.
 */
package com.oa.eastfirst.util;

import android.util.Log;

/**
 * The background half of HttpLoader.load: fetches the body and passes it on.
 */
class HttpLoadTask implements Runnable {
    private final HttpLoader loader;
    private final String url;

    HttpLoadTask(HttpLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public void run() {
        String body;
        try {
            body = HttpLoader.fetch(url);
        } catch (Exception e) {
            Log.w("HttpLoader", "load failed: " + url, e);
            // The empty string is how a failure reaches the callback.
            body = "";
        }
        loader.deliver(body);
    }
}
