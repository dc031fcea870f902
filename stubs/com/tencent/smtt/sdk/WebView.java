// Stand-in for the Tencent X5 (TBS) web view SDK's com.tencent.smtt.sdk.WebView, which no registry
// serves. Like the real one when no X5 core is loaded, it is a FrameLayout holding the platform's
// android.webkit.WebView and hands every call on to it, so pages, history, settings and the
// clients' callbacks are the platform engine's.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

public class WebView extends FrameLayout {
    /** What is under a touched point of the page. */
    public static class HitTestResult {
        public static final int UNKNOWN_TYPE = android.webkit.WebView.HitTestResult.UNKNOWN_TYPE;
        public static final int ANCHOR_TYPE = 1;
        public static final int PHONE_TYPE = android.webkit.WebView.HitTestResult.PHONE_TYPE;
        public static final int GEO_TYPE = android.webkit.WebView.HitTestResult.GEO_TYPE;
        public static final int EMAIL_TYPE = android.webkit.WebView.HitTestResult.EMAIL_TYPE;
        public static final int IMAGE_TYPE = android.webkit.WebView.HitTestResult.IMAGE_TYPE;
        public static final int IMAGE_ANCHOR_TYPE = 6;
        public static final int SRC_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE;
        public static final int SRC_IMAGE_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
        public static final int EDIT_TEXT_TYPE = android.webkit.WebView.HitTestResult.EDIT_TEXT_TYPE;

        private final int type;
        private final String extra;

        HitTestResult(int type, String extra) {
            this.type = type;
            this.extra = extra;
        }

        public int getType() {
            return type;
        }

        public String getExtra() {
            return extra;
        }
    }

    private final SystemWebView webView;
    private WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new SystemWebView(context, this);
        addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(webView.getSettings());
        }
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client == null ? null : new SystemWebViewClient(this, client));
    }

    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client == null ? null : new SystemWebChromeClient(this, client));
    }

    public void setDownloadListener(DownloadListener listener) {
        webView.setDownloadListener(listener == null ? null : new SystemDownloadListener(listener));
    }

    /** The X5 core's extras; none, as the platform engine runs the pages. */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    // X5 switches its own player to full screen here; on the platform engine the page's video view
    // goes through WebChromeClient.onShowCustomView, which the app has already placed.
    public void setVideoFullScreen(Context context, boolean fullScreen) {
    }

    public boolean canGoForward() {
        return webView.canGoForward();
    }

    public void goForward() {
        webView.goForward();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult result = webView.getHitTestResult();
        return result == null ? null : new HitTestResult(result.getType(), result.getExtra());
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        webView.evaluateJavascript(script, resultCallback == null ? null : new SystemValueCallback<String>(resultCallback));
    }

    public boolean isPrivateBrowsingEnabled() {
        return webView.isPrivateBrowsingEnabled();
    }

    public WebBackForwardList saveState(Bundle outState) {
        return webView.saveState(outState);
    }

    public WebBackForwardList restoreState(Bundle inState) {
        return webView.restoreState(inState);
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void pauseTimers() {
        webView.pauseTimers();
    }

    public void resumeTimers() {
        webView.resumeTimers();
    }

    @SuppressWarnings("deprecation")
    public void freeMemory() {
        webView.freeMemory();
    }

    public void destroy() {
        removeView(webView);
        webView.destroy();
    }

    // Views a page added (such as a custom video view) live in the engine's view, not the frame.
    @Override
    public void removeAllViews() {
        if (webView == null) {
            super.removeAllViews();
            return;
        }
        webView.removeAllViews();
    }

    // X5's night mode darkens the page; the stand-in darkens the view behind it.
    public void setDayOrNight(boolean day) {
        setBackgroundColor(day ? 0xFFFFFFFF : 0xFF1B1B1B);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // The frame's constructor may set a background before the engine's view exists.
        if (webView != null) {
            webView.setBackgroundColor(color);
        }
    }

    // Declared here so that SystemWebView can pass on the page's scrolling.
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return webView == null ? super.computeHorizontalScrollOffset() : webView.horizontalScrollOffset();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return webView == null ? super.computeHorizontalScrollRange() : webView.horizontalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return webView == null ? super.computeHorizontalScrollExtent() : webView.horizontalScrollExtent();
    }
}
