package com.oa.eastfirst.view;

import android.widget.RelativeLayout;

class ScrollHeightUpdater implements Runnable {
    final RelativeLayout layout;
    final ScrollWebView webView;

    ScrollHeightUpdater(ScrollWebView webView, RelativeLayout layout) {
        this.webView = webView;
        this.layout = layout;
    }

    /**
     * Posted so heights are read after layout; before layout both would be 0.
     */
    public void run() {
        this.webView.maxHeaderOffset = this.layout.getHeight();
        this.webView.originalHeight = this.webView.getHeight();
    }
}
