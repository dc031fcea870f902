/*
 * A web view for article pages whose background colour follows the caller's night-mode switch.
 */
package com.oa.eastfirst.view;

import android.content.Context;
import android.graphics.Color;

import com.oa.eastfirst.ui.widget.X5WebView;

/**
 * The article screen's web view: an X5WebView that follows the app's night mode.
 */
public class NewsDetailWebView extends X5WebView {
    /** Background behind the page in night mode, dark enough for light text. */
    private static final int NIGHT_BACKGROUND = Color.rgb(0x21, 0x21, 0x21);

    public NewsDetailWebView(Context context) {
        super(context);
    }

    /**
     * Night mode darkens what the view draws behind the page, so that no white shows while the
     * article loads or where it does not cover the view.
     */
    public void switchNightMode(boolean night) {
        // Only the view's own background changes; the page content is drawn as before.
        setBackgroundColor(night ? NIGHT_BACKGROUND : Color.WHITE);
    }
}
