/*
 * A WebView on the X5 engine that attaches the same touch listener in both constructors. Its
 * initSettings turns on JavaScript, automatic window opening by script, DOM storage, file access
 * and the wide view port on the view's own settings.
 */
package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's base web view over the X5 engine; the article screen, the points page and the
 * browser's scrolling page build on it.
 */
public class X5WebView extends WebView {

    /**
     * Both constructors end in init, so a view built in code and one inflated from a layout get
     * the same touch listener.
     */
    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Touches go on to the page; the listener only watches them.
        setOnTouchListener(new X5WebViewTouchListener(this));
    }

    // Callers set up caching and their own bridges first; these settings every page shares.
    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
    }
}
