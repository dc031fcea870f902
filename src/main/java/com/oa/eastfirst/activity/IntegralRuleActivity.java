/*
 * Shows a rules page in a WebView that is built in code and placed into a container from the
 * layout, and the system back key steps back through the page history before closing. onCreate
 * runs initWebView, initTitleBar, loadRulePage and setupListeners in that order, and
 * setupListeners needs leftButton from initTitleBar. The cache mode follows connectivity at
 * creation time, and a night mask covers the page when BaseApplication.cacheEnabled is set.
 */
package com.oa.eastfirst.activity;

import android.content.Context;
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
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.util.NetworkUtil;
import com.oa.eastfirst.util.UiUtils;

public class IntegralRuleActivity extends BaseXINActivity  {

    private TextView titleView;
    private ImageView leftButton;
    private WebView webView;
    private LinearLayout webContainer;
    private WebSettings webSettings;
    private View progressBar;
    private View nightMask;
    /**
     * Loaded once in loadRulePage; links followed after that stay in this WebView.
     */
    private static String ruleUrl = "https://api.exchange.example/integralrule";
    /**
     * 初始化title bar
     */
    private void initTitleBar() {
        //中间文字
        titleView = (TextView) findViewById(R.id.text_titlebar_title);
        //左侧返回键
        leftButton = (ImageView) findViewById(R.id.imgbtn_titlebar_left);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.title_integral_ruler));
    }

    /**
     * 对webView的属性进行设置
     */
    private void configureWebSettings(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Online, the WebView follows normal HTTP caching; offline, it serves cached copies even
        // when stale and goes to the network only when nothing is cached.
        if (NetworkUtil.isNetworkConnected(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // DOM storage and the database API are enabled for the page's scripts, and the database
        // directory is set just below.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The app cache (WebSettings.setAppCache*) is gone since API 33; the platform ignores it.
        String cacheDirPath = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAllowFileAccess(true);
        //设置database路径
        String dbPath = webView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dbPath);
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        webContainer = (LinearLayout) findViewById(R.id.ll_webcontent);
        progressBar = findViewById(R.id.fl_progressbar);
        // Built with the application context and added to the container before its settings are
        // applied.
        webView = new WebView(getApplicationContext());
        webContainer.addView(webView);//将WebView加入到LinearLayout中去
        configureWebSettings(webView);
        nightMask = findViewById(R.id.view_night);
        // The mask view covers the page when cacheEnabled is true and is removed from layout
        // otherwise.
        if (BaseApplication.cacheEnabled) {
            nightMask.setVisibility(View.VISIBLE);
        } else {
            nightMask.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        // leftButton is set only by initTitleBar, so this must run after it.
        leftButton.setOnClickListener(new IntegralBackClickListener(this));

    }

    /**
     * 加载积分规则页面
     */
    private void loadRulePage() {
        webView.loadUrl(ruleUrl);
        // The client's onPageFinished hides the progress view once the page has loaded.
        webView.setWebViewClient(new RuleWebViewClient());
    }

    /**
     * Turns JavaScript on again at each page start and finish, and hides the progress view when a
     * page finishes.
     */
    private class RuleWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load every navigated URL itself instead of handing
            // it to another app.
            return false;
        }

    }
    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and closes the activity only once there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_mall);
        UiUtils.applyStatusBarTheme(this);
        initWebView();
        initTitleBar();
        loadRulePage();
        setupListeners();
    }
}
