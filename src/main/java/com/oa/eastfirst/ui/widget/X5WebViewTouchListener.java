/*
 * Touch listener that returns false for every event, so the touched view's own touch handling
 * still runs.
 */
package com.oa.eastfirst.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class X5WebViewTouchListener implements View.OnTouchListener {
    final X5WebView wv;

    X5WebViewTouchListener(X5WebView x5WebView) {
        wv = x5WebView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
