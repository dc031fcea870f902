/*
 * Navigation callbacks for the X5 web view, sharing state with SuggestionController. Loading a new
 * http or https URL resets the favicon, resizes the view, starts simulated progress and blocks
 * network images; onPageFinished hides the bar, re-enables images when the no-picture setting
 * allows, runs a matching site rule script, and may ask the page for its HTML through the java_obj
 * bridge. Requests matching a blocked URL substring get an empty response, and other schemes leave
 * the view as intents.
 */
package com.oa.eastfirst.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.entity.RuleItem;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class PageWebViewClient extends WebViewClient {

    final SuggestionController manager;
    boolean loaded = false;

    PageWebViewClient(SuggestionController manager) {
        this.manager = manager;
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        super.onLoadResource(webView, s);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        manager.progressBar.setVisibility(View.INVISIBLE);
        // Mode 0 always re-enables images; mode 1 only when NetworkHelper.mobileNetworkOk is set;
        // any other mode keeps the block set at navigation.
        if(manager.noPictureMode == 0 || (manager.noPictureMode == 1 && NetworkHelper.mobileNetworkOk)) {
            manager.settings.setBlockNetworkImage(false); // 允许加载图片
        }
        manager.webView.applyHeight(manager.webView.getOriginalHeight() - manager.titleBarHeight);
        if (!BaseApplication.logEnabled && manager.listener != null && manager.listener.searching) {
            // Sends the document markup to JsBridge.getSource, registered as java_obj in
            // SuggestionController.initSettings.
            webView.loadUrl("javascript:window.java_obj.getSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }

        if (manager.listener != null) {
            manager.listener.updateTitle(webView.getTitle());
        }

        if (BaseApplication.nightModeOff && manager.rules != null && manager.rules.size() > 0) { //夜间模式不启用
            // Only the first rule whose URL is a substring of the page URL runs its script; the
            // break skips later matches.
            for (RuleItem item: manager.rules) {
                if (s != null && s.contains(item.getUrl())) {
                    if (manager.webView != null && item != null) {
                        manager.webView.loadUrl("javascript:" + item.getJsStr());
                    }
                    break;
                }
            }
        }
        super.onPageFinished(webView, s);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        if (manager.listener != null) {
            manager.listener.updateTitle(s);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        // A response with null MIME type, encoding and data replaces a matched request with an
        // empty one, while null lets the engine load normally; matching is by substring, so a
        // pattern "ads" blocks every URL containing it.
        if (BaseApplication.nightModeOff && manager.blockedUrls != null && manager.blockedUrls.size() > 0) { //正文页面去广告，夜间模式不启用
            for(int i = 0; i < manager.blockedUrls.size(); i++) {
                if(s.contains(manager.blockedUrls.get(i))) {
                    return new WebResourceResponse(null, null, null);
                }
            }
        }
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Non-web schemes such as intent: or tel: are parsed as intents and launched outside the
        // view; returning true keeps the view from loading them.
        if (url != null && !url.toLowerCase().startsWith("http:") && !url.toLowerCase().startsWith("https:")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector stops the page from naming an exact target
                // activity, leaving resolution to the system.
                intent.setComponent(null);
                intent.setSelector(null);
                // URLs mentioning this app's package name start for a result under request code
                // 0xcb; others start plainly.
                if(url.contains(manager.context.getPackageName())) {
                    ((Activity) manager.context).startActivityForResult(intent, 0xcb);
                } else {
                    manager.context.startActivity(intent);
                }
            } catch (Exception e) {

            }
            return true;
        } else {
            manager.favicon = null; // 换一个网页之后，清空favicon
            manager.webView.applyHeight(manager.webView.getOriginalHeight() - manager.titleBarHeight);
            manager.startProgress();
            if (view.getHitTestResult() != null) {
                // A pending back flag from MainActivity turns this navigation into a back step; it
                // is cleared first so it applies once.
                if (MainActivity.backNavigating) {
                    MainActivity.backNavigating = false;
                    view.goBack();
                    return true;
                } else {
                    // Images stay blocked until onPageFinished decides; false lets the web view
                    // load the URL itself.
                    manager.settings.setBlockNetworkImage(true);
                    return false;
                }
            } else {
                manager.settings.setBlockNetworkImage(true);
                return false;
            }
        }
    }

}
