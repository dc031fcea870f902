/*
 * Shows one web page in an X5 web view under a title bar, with a JavaScript bridge the page can
 * call and a fail view for load errors. onCreate reads the url, tips and task code from the
 * Intent, then builds the title bar, creates and configures the web view, and binds listeners, in
 * that order. PageWebViewClient and updateFailView share the pageLoaded flag: a finished load sets
 * it, an error or a not-found title clears it, and the fail view shows while it is false. Non-web
 * links are handed to other apps as intents, and js-m-action links are taken as page commands
 * instead of being loaded.
 */
package com.oa.eastfirst.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.util.AlertDialogHelper;
import com.oa.eastfirst.util.NetworkUtil;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.ui.widget.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class IntegralActivity extends BaseXINActivity {
	
	private LinearLayout contentLayout;
	private X5WebView webView;
	private String url;
	// Read from the confirmFinishActivity extra, and false when that extra is absent.
	boolean confirmFinish = false;
	// URL prefixes the page navigates to as commands. shouldOverrideUrlLoading matches them with
	// startsWith and never loads them.
	private static String newWebViewAction = "js-m-action://newWebViewWithUrl";
	private static String backToLastViewAction = "js-m-action://backToLastView";
	private static String goToViewAction = "js-m-action://goToViewWithTag";
	private static String backToNotWebViewAction = "js-m-action://backToNotWebView";
	private static String shareWebdataAction = "js-m-action://shareWithWebdata";
	// Query marker that makes shouldOverrideUrlLoading open the whole URL in a new
	// IntegralActivity. It is checked before the command prefixes.
	private static String newWebViewParam = "&m_action=newWebViewWithUrl";

	// Set by onPageFinished and reloadPage, cleared by load errors and not-found titles, and read
	// by updateFailView to decide whether the fail view shows.
	private boolean pageLoaded;
	// Kept so onPageFinished can lift the network image block set in configureWebView.
	private WebSettings webSettings;
	View notifyView;
	TextView notifyText;

	// Replaces page alert and confirm boxes with AlertDialogHelper dialogs, and copies the page
	// title into the title bar.
	class AlertChromeClient extends WebChromeClient {
		// The dialog listeners reach the page through this.
		final IntegralActivity activity = IntegralActivity.this;

		private AlertChromeClient() {
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);	
			// Leaves the title bar unchanged for two fixed titles, one of them the not-found title
			// that onPageFinished also treats as a failed load.
			if(!"积分".equals(title)&&!"找不到网页".equals(title)){
				titleView.setText(title);
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Returning true claims the alert, so the web view shows no dialog of its own and the
			// JsResult goes to the button listeners. Any exception while building the dialog is
			// swallowed and true is still returned.
			try {
				AlertDialogHelper adh = new AlertDialogHelper(
						IntegralActivity.this);

				adh.setTips(getString(R.string.IeConfirmDlg))
						.setContent(message)
						.setPositiveButton(getString(R.string.Confirm),
								new JsConfirmDialogListener(this, result))
						.setNegativeButton(getString(R.string.Cancel),
								new JsCancelDialogListener(this, result))
						.show();

			} catch (Exception e) {
			}
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			AlertDialogHelper adh = new AlertDialogHelper(IntegralActivity.this);

			// setIcon only returns the helper, so no question icon actually appears.
			adh.setTips(getString(R.string.IeSelectDlg)).setContent(message)
					.setIcon(R.drawable.icon_question)
					.setPositiveButton(getString(R.string.Confirm),
							new JsConfirmPromptListener(this, result))
					.setNegativeButton(getString(R.string.Cancel),
							new JsCancelPromptListener(this, result)).show();

			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
			super.onProgressChanged(view, progress);
		}

	}
	private TextView titleView;
	private ImageView leftButton;
	private View failView;

	// Enables JavaScript and exposes a JsBridge as java_obj. It reads from the cache first when
	// offline, and blocks network images until onPageFinished lifts the block.
	private void configureWebView(X5WebView _webView) {
		webSettings = _webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		_webView.addJavascriptInterface(new JsBridge(), "java_obj");

		if (NetworkUtil.isNetworkConnected(IntegralActivity.this)) {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true);
		// 80 MiB, that is 80 × 1024 × 1024 = 83,886,080 bytes.
		webSettings.setAppCacheMaxSize(80 * 1024 * 1024);
		String appCacheDir = this.getApplicationContext()
				.getDir("cache", Context.MODE_PRIVATE).getPath();
		webSettings.setAllowFileAccess(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setAppCachePath(appCacheDir);
		String databasePath = _webView.getContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(databasePath);
		webSettings.setBlockNetworkImage(true);
		_webView.initSettings();
	}

	private void initTitleBar() {

		this.titleView = (TextView) this.findViewById(R.id.text_titlebar_title);
		this.leftButton = (ImageView) this
				.findViewById(R.id.imgbtn_titlebar_left);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("");
	}

	// Must run after initViews, because failView is only found there and would still be null
	// before it.
	private void bindListeners() {
		leftButton.setOnClickListener(new BackPressClickListener(this));
		failView.setOnClickListener(new ActivityButtonClickListener(this));
	}

	// A missing or empty url extra leaves url null, which initViews treats as a failed page.
	private void readIntent() {
		Intent intent = this.getIntent();
		if (intent != null) {
			String _url = intent.getStringExtra("url");
			confirmFinish = intent.getBooleanExtra("confirmFinishActivity",
					false);
			tips = intent.getStringExtra("tips");
			taskCode = intent.getStringExtra("taskcode");
			if (!TextUtils.isEmpty(_url)) {
				url = _url;
			}
		}
	}

	String tips, taskCode;

	private void initViews() {
		contentLayout = (LinearLayout) this.findViewById(R.id.ll_webcontent);
		notifyView = this.findViewById(R.id.notify_view);
		notifyText = (TextView) this.findViewById(R.id.notify_view_text);
		failView = this.findViewById(R.id.ll_fail_laoding);
		// Built with the application context and added to the content layout at full size before
		// it is configured.
		webView = new X5WebView(getApplicationContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		contentLayout.addView(webView, lp);
		configureWebView(webView);

		// With no url nothing is loaded and no clients are attached. pageLoaded is still false, so
		// the fail view shows and delayed network checks are posted.
		if (TextUtils.isEmpty(url)) {
			updateFailView(webView);
			scheduleFailCheck();
		} else {
			// Loads the url and then attaches the clients. The bridge is exposed a second time
			// under the name NewsDetail.
			webView.loadUrl(url);
			webView.setWebViewClient(new PageWebViewClient());
			webView.setWebChromeClient(new AlertChromeClient());
			webView.setDownloadListener(new DownloadStartListener(this));
			webView.addJavascriptInterface(new JsBridge(), "NewsDetail");

		}
		
	}

	// new Handler() binds to the calling thread's Looper, so this must be called from a thread
	// that has one, here the UI thread. It runs the NetworkErrorRunnable after 200 ms.
	private void scheduleFailCheck() {
		Handler handler = new Handler();
		handler.postDelayed(new NetworkErrorRunnable(this), 200);
	}

	// Reloads only when a network is connected, and marks the page loaded at once without waiting
	// for onPageFinished. When offline it only schedules another delayed check.
	public void reloadPage() {
		if (NetworkUtil.isNetworkConnected(IntegralActivity.this)) {
			if (webView != null) {
				webView.reload();
				pageLoaded = true;
			}
		} else {
			scheduleFailCheck();
		}
	}

	// The WebView argument is not used. The result depends only on pageLoaded, and each failed
	// state posts another delayed check.
	public void updateFailView(WebView currentWebView) {
		if (pageLoaded) {
			failView.setVisibility(View.GONE);
		} else {
			scheduleFailCheck();
			failView.setVisibility(View.VISIBLE);
		}
	}

	// Finishes with a slide-to-the-right animation before passing the back press to the base
	// class.
	@Override
	public void onBackPressed() {
		finish();
		this.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_bonus);
		UiUtils.applyStatusBarTheme(this);
		readIntent();

		initTitleBar();
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// Detaches the web view from the layout, stops and destroys it, then drops both
		// references. Any exception during teardown is ignored so that super.onDestroy still runs.
		try {
			contentLayout.removeAllViews();
			webView.setVisibility(View.GONE);
			webView.stopLoading();
			webView.removeAllViews();
			webView.destroy();
			webView = null;
			contentLayout = null;
		} catch (Exception e) {

		}
		super.onDestroy();
	}

	// Methods the page script calls as java_obj or NewsDetail. Work that touches the screen is
	// posted with UiUtils.runOnUiThread instead of being done inside the call.
	public class JsBridge {
		// The runnables posted to the UI thread reach the page through this.
		final IntegralActivity activity = IntegralActivity.this;

		public JsBridge() {

		}

		@JavascriptInterface
		public void jumpDeal(int id) {
			UiUtils.runOnUiThread(new ActivityJumpRunnable(this, id));

		}

		@JavascriptInterface
		public void close() {
			UiUtils.runOnUiThread(new FinishAndPostRunnable(this));
		}

		/**
		 * Builds a WebsiteInfo from the three strings and posts it to the default EventBus
		 * directly from the calling thread.
		 */
		@JavascriptInterface
		public void setWebsite(String title, String url, String imgUrl) {
			WebsiteInfo info = new WebsiteInfo();
			info.setTitle(title);
			info.setUrl(url);
			info.setImageUrl(imgUrl);
			EventBus.getDefault().post(info);
		}

		@JavascriptInterface
		public void close(String message) {
			UiUtils.runOnUiThread(new FinishWithUrlRunnable(this, message));
		}

	}

	// Pauses the web view and its timers while the screen is hidden. onResume undoes both.
	@Override
	@SuppressLint("NewApi")
	public void onPause() {
		super.onPause();
		webView.onPause();
		webView.pauseTimers();
	}

	@Override
	@SuppressLint("NewApi")
	public void onResume() {
		super.onResume();
		webView.onResume();
		webView.resumeTimers();
		
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	@SuppressLint("NewApi")
	protected void onStop() {
		super.onStop();
		// Asks for a garbage collection each time the screen stops.
		System.gc();
	}

	private class PageWebViewClient extends WebViewClient {

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap bitmap) {
			// Turns JavaScript back on for each new page and makes the web view visible.
			view.getSettings().setJavaScriptEnabled(true);
			webView.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, bitmap);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Marks the page loaded first, then clears the flag if the title is a not-found page.
			// The fail view is updated only when the title is non-empty.
			pageLoaded = true;
			String title = view.getTitle();
			Log.e("tag", "loading finish=========>" + title);
			webSettings.setBlockNetworkImage(false);
			if (!TextUtils.isEmpty(title)) {

				if ("找不到网页".equals(title)|| "Webpage not available".equalsIgnoreCase(title)) {
					pageLoaded = false;
				}
				updateFailView(view);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Any reported load error marks the page failed and shows the fail view.
			pageLoaded = false;
			updateFailView(view);
			Log.e("tag", "failurl==>" );
		}

		/**
		 * Always returns true, so the web view never navigates by itself. Plain web URLs are
		 * loaded here by hand with view.loadUrl. Other schemes, such as tel: or intent:, are
		 * parsed into an Intent and opened in another app with only the BROWSABLE category and no
		 * fixed component. A URI that contains this app's package name is started for result with
		 * request code 203. Parse and launch failures are ignored.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url != null && !url.toLowerCase().startsWith("http:")&& !url.toLowerCase().startsWith("https:")
					&& !url.startsWith("js-m-action:")) {
				try {
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
					if(url.contains(getPackageName())){
						startActivityForResult(intent, 203);
					}else {
						startActivity(intent);
					}
				} catch (Exception e) {
				}
			} else {
				if(url.contains(newWebViewParam)){
					Intent intent = new Intent(UiUtils.getAppContext(),IntegralActivity.class);
					intent.putExtra("url", url);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_left);
				}else {
					// the remaining page actions are consumed without loading
					if(url.startsWith(newWebViewAction)){

					}else if(url.startsWith(backToLastViewAction)){
						// The back command closes this screen.
						onBackPressed();
					}else if(url.startsWith(goToViewAction)){
					}else if(url.startsWith(backToNotWebViewAction)){
					}else if(url.startsWith(shareWebdataAction)){
					}else {
						// An ordinary http or https URL loads in this web view.
						view.loadUrl(url);
					}

				}
			}
			return true;
		}
	}
}
