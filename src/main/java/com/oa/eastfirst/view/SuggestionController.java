/*
 * Owns one web view page and the state its clients share: it configures WebSettings, attaches
 * PageWebViewClient and PageChromeClient, and holds the progress bar, title, full-screen video
 * views, block lists and rule scripts they read. Both clients are built from this controller
 * during field initialisation, before the constructor body runs. Loading progress mixes a
 * simulated counter, advanced by ProgressHandler, with real page progress. Titles go to history
 * unless turned off, and refreshSettings rereads the no-picture and history toggles from
 * preferences.
 */
package com.oa.eastfirst.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.database.HistoryBookmarkStore;
import com.oa.eastfirst.domain.SaveUrlBO;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.entity.RuleItem;
import com.oa.eastfirst.ui.widget.X5WebView;
import com.oa.eastfirst.util.NetworkUtil;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.UiUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class SuggestionController {
    private boolean noHistory = false;

    private void initSettings(X5WebView mWebView) {
        WebSettings mSettings = mWebView.getSettings();
        // Stored on the controller first, since applyTextZoom below writes through this field.
        settings = mSettings;
        mSettings.setJavaScriptEnabled(true);

        // Exposes JsBridge to page scripts as window.java_obj; onPageFinished calls its getSource.
        mWebView.addJavascriptInterface(new JsBridge(), "java_obj");
        // Online uses the normal cache policy; offline prefers cached copies, falling back to the
        // network.
        if (NetworkUtil.isEnabled(context)) {
            mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //应用可以有缓存
        mSettings.setDatabaseEnabled(true);
        mSettings.setAppCacheEnabled(true);
        mSettings.setAppCacheMaxSize(80 * 1024 * 1024);//设置缓冲大小
        String appCachePath = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mSettings.setAllowFileAccess(true);

        mSettings.setUseWideViewPort(true);

        mSettings.setAppCachePath(appCachePath);

        String databasePath = mWebView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mSettings.setDatabasePath(databasePath);
        // Images start blocked; PageWebViewClient.onPageFinished lifts this according to
        // noPictureMode.
        mSettings.setBlockNetworkImage(true);
        noPictureMode = PrefsUtil.getInt(UiUtils.getAppContext(), "new_nopicture_toggle", 0);
        applyTextZoom(UiUtils.currentTextSize);
        mWebView.initSettings();
    }

    final void saveHistory(WebView view, String title) {
        //保存到历史记录
        if (noHistory || TextUtils.isEmpty(title)) {
            return;
        }
        WebsiteInfo ws = new WebsiteInfo();
        ws.setTitle(title);
        ws.setTime(System.currentTimeMillis() + "");
        ws.setUrl(view.getUrl());

        //Save to history
        HistoryBookmarkStore hs = new HistoryBookmarkStore(context, false);
        hs.save(ws);
    }

    private void initWebView() {
        // Runs first because it sets the settings field the clients later use.
        initSettings(webView);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(android.graphics.Color.rgb(0x56, 0x92, 0xA5));
        progressBar.setPadding(-5, 0, -5, 0);
        //顯示二級進度條
        progressBar.setSecondaryProgress(0);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Pixel height subtracted from the view's original height whenever a page starts or
        // finishes loading.
        titleBarHeight = context.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
    }


    private ArrayList<String> urlList = new ArrayList<>();

    private boolean pending = false;

    private boolean imageLoadEnabled = true;
    Context context;
    String title;
    ProgressBar progressBar;
    WebSettings settings;

    protected Bitmap favicon;

    public ScrollWebView webView;

    IX5WebChromeClient.CustomViewCallback customViewCallback; // 视频全屏播放按键
    View customView; // 视频全屏view

    public WebSearchPanel listener;

    public SuggestionController(WebSearchPanel listener, ScrollWebView webView, ProgressBar progressBar, Context context) {
        this.listener = listener;

        this.webView = webView;
        this.progressBar = progressBar;
        this.context = context;
        // The clients attached here already exist, because field initialisers run before the
        // constructor body.
        initWebView();
    }

    public void setUploadCallback(ValueCallback<Uri> uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    private ValueCallback<Uri> uploadCallback;


    public void refreshSettings() {
        noPictureMode = PrefsUtil.getInt(UiUtils.getAppContext(), "new_nopicture_toggle", 0);
        // noHistory is set only here, so history is recorded until this is first called.
        noHistory = PrefsUtil.getBoolean(UiUtils.getAppContext(), "nohistory_toggle", false);
    }

    public void onLoadingChanged(boolean loading) {
    }

    @SuppressLint("NewApi")
    public void applyTextZoom(int currentTextSize) {
        // Any size not matching the first three levels falls through to 110 percent.
        if (currentTextSize == UiUtils.textSizeSmall) {
            settings.setTextZoom(92);
        } else if (currentTextSize == UiUtils.textSizeNormal) {
            settings.setTextZoom(98);
        } else if (currentTextSize == UiUtils.textSizeLarge) {
            settings.setTextZoom(104);
        } else {
            settings.setTextZoom(110);
        }
    }

    public SaveUrlBO buildSaveUrl() {
        SaveUrlBO bo = null;
        if (webView != null) {
            String curUrl = webView.getUrl();
            String curTitle = webView.getTitle();
            // Null when there is no view, URL or non-empty title, so callers must check before
            // saving.
            if (curUrl != null && curTitle != null && !curTitle.equals("")) {
                bo = new SaveUrlBO();
                bo.setUrl(curUrl);
                bo.setTitle(curTitle);
            }
        }
        return bo;
    }

    List<String> blockedUrls;

    public void setBlockedUrls(List<String> blockedUrls) {
        this.blockedUrls = blockedUrls;
    }

    List<RuleItem> rules;

    public void setRules(List<RuleItem> rules) {
        this.rules = rules;
    }

    /**
     * Counts up by one per ProgressHandler tick and drops back to 0 once it passes 90.
     */
    public int progress = 0;
    /**
     * Set by PageChromeClient once real progress passes 90, which stops the ticks.
     */
    public boolean progressFinished = false;

    public void startProgress() {
        progressFinished = false;
        progress = 0;
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
        // The first tick comes after 20 ms, later ones every 10 ms.
        progressHandler.sendEmptyMessageDelayed(1, 20);
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
            // resumeTimers restarts JavaScript timers for every web view in the process, not just
            // this one.
            webView.resumeTimers();
        }
    }

    int noPictureMode = 0;

    /**
     * Constructed with this during field initialisation, before the constructor body runs.
     */
    public WebViewClient webViewClient = new PageWebViewClient(this);

    /**
     * The no-argument Handler binds to the looper of the thread creating the controller, so ticks
     * run there.
     */
    Handler progressHandler = new ProgressHandler(this);

    /**
     * Filled lazily by PageChromeClient.getVideoLoadingProgressView.
     */
    View loadingView;

    public WebChromeClient webChromeClient = new PageChromeClient(this);

    int titleBarHeight;

    public class JsBridge {

        @JavascriptInterface
        public void getSource(String html) {
        }

    }
}
