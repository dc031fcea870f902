/*
 * Hands a URL stored in MainActivity's static pendingUrl to the activity once, reading the shared
 * field and clearing it before opening.
 */
package com.oa.eastfirst;

/**
 * Runs on the shared pool after handleIntent stored an incoming URL: opens it in the web page
 * through the "com.dftt.addwebview" broadcast and clears it, so it opens once.
 */
class MainPendingRunnable implements Runnable {
    final MainActivity activity;

    MainPendingRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        String url = MainActivity.pendingUrl;
        if (url != null) {
            // Cleared before opening, so a second run for the same intent finds null and does
            // nothing.
            MainActivity.pendingUrl = null;
            activity.openUrlInNewWebView(url);
        }
    }
}
