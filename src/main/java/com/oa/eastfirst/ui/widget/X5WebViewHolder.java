/*
 * Plain holder keeping a reference to an X5WebView, with no behavior of its own.
 */
package com.oa.eastfirst.ui.widget;

class X5WebViewHolder {
    final X5WebView wv;

    X5WebViewHolder(X5WebView x5WebView) {
        wv = x5WebView;
    }
}
