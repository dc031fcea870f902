/*
 * Shows one exchange record's detail page in a WebView, using the address from the intent's "url"
 * extra with a timestamp parameter added. onCreate uses the same order as the mall screen: build
 * and configure the WebView, set the title, load, then set up the back button that initTitleBar
 * found. ExchangeDetailWebClient hides the progress view once a page finishes. It sends any link
 * ending in the feedback keyword to FeedbackActivity instead of loading it. Back presses step
 * through the web history before the activity closes.
 */
package com.oa.eastfirst.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.FeedbackActivity;
import com.oa.eastfirst.base.BaseActivity;
import com.oa.eastfirst.util.NetworkUtil;
import com.oa.eastfirst.util.UiUtils;

/**
 * 兑换详情
 * 由兑换记录页面打开
 */

public class ExchangeDetailActivity extends BaseActivity {
    private WebView webView;
    private WebSettings webSettings;
    private TextView titleView;
    private ImageView backButton;
    private LinearLayout contentLayout;
    private View progressBar;

    /**
     * Compared with endsWith, so a link ending in "/help/feedback" matches but one ending in
     * "/feedback?id=3" does not.
     */
    private static String feedbackKeyword = "feedback";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_mall);
        UiUtils.applyStatusBarTheme(this);
        initWebView();
        initTitleBar();
        loadPage();
        initListeners();
    }

    /**
     * The cache mode is fixed from connectivity at creation and does not change if the network
     * comes back later.
     */
    private void configureWebSettings(WebView view) {
        webSettings = view.getSettings();

        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        if (NetworkUtil.isNetworkConnected(this)) {
            // 设置缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 设置渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启database storage API功能
        webSettings.setDatabaseEnabled(true);
        // The app cache (WebSettings.setAppCache*) is gone since API 33; the platform ignores it.
        // 获取AppCaches缓存的路径
        String cacheDirPath = getApplicationContext()
                .getDir("cache", Context.MODE_PRIVATE).getPath();
        // 不允许访问文件数据
        webSettings.setAllowFileAccess(false);
        // 数据库路径
        String databasePath = view.getContext().getDir("database", this.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);
    }

    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.text_titlebar_title);
        backButton = (ImageView) findViewById(R.id.imgbtn_titlebar_left);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(this.getResources().getString(R.string.title_exchange_detail));
    }

    private void initWebView() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_webcontent);
        progressBar = findViewById(R.id.fl_progressbar);
        webView = new WebView(getApplicationContext());
        // Added without layout params, so the LinearLayout's default params apply, not the
        // MATCH_PARENT params the mall screen uses.
        contentLayout.addView(webView);
        configureWebSettings(webView);
        if (!NetworkUtil.isNetworkConnected(this)) {
            UiUtils.showToastOnUiThread(this, getString(R.string.no_internet));
        }
    }

    private void initListeners() {
        backButton.setOnClickListener(new ExchangeDetailBackListener(this));
    }

    private void loadPage() {
        Intent intent = getIntent();
        final String detailUrl = intent.getStringExtra("url");
        // A fresh millisecond timestamp makes each request URL unique, so a cached copy is not
        // reused. The separator depends on whether a query already exists: "a/d?id=5" becomes
        // "a/d?id=5&time=…" and "a/d" becomes "a/d?time=…".
        webView.loadUrl(detailUrl + (detailUrl != null && detailUrl.contains("?") ? "&" : "?")
                + "time=" + System.currentTimeMillis());
        // 设置WebViewClient
        webView.setWebViewClient(new ExchangeDetailWebClient());

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class ExchangeDetailWebClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            WebSettings settings = view.getSettings();
            settings.setJavaScriptEnabled(true);
            // Nothing in this class shows the progress view again after this first finished page.
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            WebSettings settings = view.getSettings();
            settings.setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url.endsWith(feedbackKeyword)){
                // The application context is used only to name the target class. The intent is
                // started through this activity's startActivity, so no new-task flag is needed.
                // Returning true keeps the detail page on screen underneath.
                Intent intent = new Intent(UiUtils
                        .getAppContext(), FeedbackActivity.class);
                startActivity(intent);

                return true;
            }
            return false;
        }

        /**
         * The body is empty, so a failed load shows no message and the screen stays open.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

    }
}
