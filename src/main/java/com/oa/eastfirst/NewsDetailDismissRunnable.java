/*
 * Runs for the JS bridge. It hides the loading view if it is still showing, then sets up sharing
 * only once completeInfo has been set.
 */
package com.oa.eastfirst;

class NewsDetailDismissRunnable implements Runnable {
    final NewsDetailActivity.NewsDetailJsBridge owner;

    NewsDetailDismissRunnable(NewsDetailActivity.NewsDetailJsBridge newsDetailJsBridge) {
        this.owner = newsDetailJsBridge;
    }

    @Override
    public void run() {
        if (owner.activity.loadingView.isShowing()) {
            owner.activity.loadingView.dismiss();
        }
        if (owner.activity.completeInfo != null) {
            owner.activity.initShare();
        }
    }
}
