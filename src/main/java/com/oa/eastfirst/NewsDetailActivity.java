/*
 * Shows one news article, whose URL comes from the launching intent, in an embedded web view with
 * a title bar for back, close, font size, share and favourite. onCreate binds the views, reads the
 * intent extras, adds the URL to a comma-joined id cache, then builds the web view and starts the
 * load behind a loading dialog that the page's JS bridge dismisses. The web clients feed the page
 * title into history and the favourite icon, send non-http links to intents, and pass file-chooser
 * callbacks to onActivityResult through request code 2. newsUrl, webSettings and webView are the
 * state all of these share.
 */
package com.oa.eastfirst;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.customshare.CustomShare;

import com.ds.greenbrowser.R;
import com.mob.MobSDK;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.Setting;
import com.miraria.view.statusbar.StatusBarHelper;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.database.FavoritesDao;
import com.oa.eastfirst.database.HistoryBookmarkStore;
import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.entity.NewsCompleteInfo;
import com.oa.eastfirst.entity.RecomendNewsInfo;
import com.oa.eastfirst.home.ThreadPools;
import com.oa.eastfirst.setting.FontSizePrefs;
import com.oa.eastfirst.ui.widget.CustomToast;
import com.oa.eastfirst.ui.widget.FontSizePopupWindow;
import com.oa.eastfirst.ui.widget.LoadingProgressDialog;
import com.oa.eastfirst.ui.widget.X5WebView;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.ActivityStack;
import com.oa.eastfirst.util.CacheUtil;
import com.oa.eastfirst.util.EventLogger;
import com.oa.eastfirst.util.EventTracker;
import com.oa.eastfirst.util.JsonParser;
import com.oa.eastfirst.util.NetworkUtil;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.TopNewsOpener;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.VersionUtil;
import com.oa.eastfirst.view.NewsDetailWebView;
import com.oa.eastfirst.view.browser.ContextMenuHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebSettings.TextSize;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class NewsDetailActivity extends BaseXINActivity  {
	// Static, so it is shared by every instance; onBackPressed sets it back to 0 whenever a web
	// view exists.
	public static int index = 0;
	private FrameLayout videoContainer;
	private LinearLayout contentLayout;
	private NewsDetailWebView webView;
	private View titleBar;
	private View titleLine;
	private RelativeLayout shareLayout;
	private ImageView shareButton;
	private RelativeLayout rootView;
	private Bitmap wallpaperBitmap;

	private ValueCallback<Uri[]> filePathCallback;
	public ValueCallback<Uri> mUploadMessage;
	private ImageView backButton;
	private ImageView closeButton;
	private ImageView fontButton;
	private FontSizePopupWindow overlayPopup;
	LoadingProgressDialog loadingView;
	private String loadedUrl = "";
	private WebSettings webSettings;
	// A compile-time constant, so textSizeForIndex can use it as a case label for index 3.
	private final int largestTextIndex = 3;
	private final int largerTextIndex = 2;
	private boolean pageLoaded;
	// Created with the activity, so its posts run on the main looper; onStart uses it to delay the
	// share callback.
	Handler handler = new Handler();
	// Stays null when the intent has no "newsType" extra; every comparison calls equals on the
	// constant, so null only counts as "not that type".
	private String newsType = "";//新闻的类型
	private String imageUrl = "";
	private String contentText = "";//内容
	String newsUrl;
	private StatusBarHelper statusBarHelper;
	private ContextMenuHelper contextMenuHelper;
	TopNewsOpener shareHelper;
	CustomShare customShare;
	NewsCompleteInfo completeInfo;
	ImageView favoriteButton;
	// Read from "new_nopicture_toggle" in initWebView. With 0, images always load after a page
	// finishes; with 1, they load only while NetworkHelper.mobileNetworkOk is true; any other
	// value leaves them blocked.
	private int noPictureMode=0;
	// Maps a font popup index to a UiUtils size constant. 0, 1, 2 and 3 give small, normal, large
	// and largest, and any other index falls back to normal, e.g. 5 gives textSizeNormal.
	private int textSizeForIndex(int i) {
		int textSizeType = UiUtils.textSizeNormal;
		switch (i) {
		case 0:
			textSizeType = UiUtils.textSizeSmall;
			break;
		case 1:
			textSizeType = UiUtils.textSizeNormal;
			break;
		case 2:
			textSizeType = UiUtils.textSizeLarge;
			break;
		case largestTextIndex:
			textSizeType = UiUtils.textSizeLargest;
			break;
		default:
			break;
		}
		return textSizeType;
	}

	// Runs only on tablets and needs bindViews and initWebView to have run first. A custom
	// wallpaper is loaded at screen size unless the stored path is the default marker "mrbz". It
	// is kept in wallpaperBitmap so onDestroy can recycle it, and the web view is made transparent
	// so the wallpaper shows through.
	private void applyTheme() {
		if (BaseApplication.isTablet) {
			titleBar.
				setBackgroundResource(R.color.transparent_10);
			titleLine.setBackgroundResource(R.color.line_color_theme);
			shareButton.
				setImageResource(R.drawable.share_theme);
			favoriteButton
				.setImageResource(R.drawable.introduce_theme);
			String path = Setting.getString(this,"DecorCurrentWallpaper", "mrbz");
			if (!path.equals("mrbz")) {
				wallpaperBitmap = Setting.loadBitmap(path, BaseApplication.screenWidth,
						BaseApplication.screenHeight);
				if (wallpaperBitmap != null) {
					rootView.setBackgroundDrawable(new BitmapDrawable(wallpaperBitmap));
				}
			}
			if (webView != null) {
				webView.setBackgroundResource(R.
						color.transparent);
				webView.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
		Uri[] results = null;
		if (resultCode == -1) {
			if (intent == null) {
			} else {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); ++i) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}

				if (dataString != null)
					results = new Uri[] { Uri.parse(dataString) };
			}
		}

		filePathCallback.onReceiveValue(results);
		filePathCallback = null;
	}

	@TargetApi(19)
	private static void setTranslucentStatus(Activity activity, boolean on) {
		Window window = activity.getWindow();
		WindowManager.LayoutParams winParams = window.getAttributes();
		int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		window.setAttributes(winParams);
	}

	// -1 is MATCH_PARENT for both width and height; the view is added last, so it draws above the
	// existing children.
	private void addToRootView(View view) {
		RelativeLayout.LayoutParams rootLayout = new RelativeLayout.LayoutParams(
				-1, -1);
		view.setLayoutParams(rootLayout);
		rootView.addView(view);
	}

	// Must assign webSettings before applyTextSize at the end, which dereferences it. When online
	// the cache mode is LOAD_DEFAULT; when offline it is LOAD_CACHE_ELSE_NETWORK, so a cached
	// article can still open. The app cache is capped at 80 MiB (83,886,080 bytes). Network images
	// start blocked, and onPageFinished unblocks them according to noPictureMode.
	private void configureWebSettings(final X5WebView webview) {
		webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		boolean cacheOK = NetworkUtil.isNetworkAvailable(this);
		if (cacheOK) {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAppCacheMaxSize(1024 * 1024 * 80);
		String appCachePath = getApplicationContext().getDir("cache", 0).getPath();
		webSettings.setAllowFileAccess(true);
		webSettings.setBlockNetworkImage(true);
		webSettings.setAppCachePath(appCachePath);
		webSettings.setAppCacheEnabled(true);
		String databasePath = webview.getContext().getDir("database", 0).getPath();
		webSettings.setDatabasePath(databasePath);
		
		// The stored "text_size" wins; the current UiUtils value is only the fallback when nothing
		// has been saved yet.
		UiUtils.currentTextSize = PrefsUtil.getInt(
				UiUtils.getAppContext(), "text_size",
				UiUtils.currentTextSize);
		applyTextSize(UiUtils.currentTextSize);
	}

	// Records nothing when the "nohistory_toggle" preference is on or the title is empty.
	// Otherwise it stores the title, the URL and the current time in milliseconds as a string.
	private void saveHistory(final String url, final String title) {
		if (PrefsUtil.getBoolean(UiUtils.getAppContext(),
				"nohistory_toggle", false)) {
			return;
		}
		if (TextUtils.isEmpty(title)) {
			return;
		}
		final WebsiteInfo item = new WebsiteInfo();
		item.setTitle(title);
		item.setTime(System.currentTimeMillis() + "");
		item.setUrl(url);
		new HistoryBookmarkStore(this, false).save(item);
	}

	// Keeps a comma-joined list of opened URLs under "news_ids_cache", with "2015" returned while
	// the key is absent. An empty stored value is replaced by the current URL. Otherwise the URL
	// is appended only when the string does not already contain it: stored "a,b" with newsUrl "c"
	// becomes "a,b,c", while newsUrl "b" leaves it unchanged.
	private void saveNewsId() {
		String news_ids_str = CacheUtil.getString(
				UiUtils.getAppContext(), "news_ids_cache", "2015");
		String currentNewsId = newsUrl;
		if (TextUtils.isEmpty(news_ids_str)) {
			CacheUtil.putString(UiUtils.getAppContext(),
					"news_ids_cache", currentNewsId);
		} else {
			if (!TextUtils.isEmpty(currentNewsId) && !TextUtils.isEmpty(news_ids_str)) {
				if (!news_ids_str.contains(currentNewsId)) {
					String new_id_str = news_ids_str + "," + currentNewsId;
					CacheUtil.putString(UiUtils.getAppContext(),
							"news_ids_cache", new_id_str);
				}
			}
		}
	}

	@SuppressLint("NewApi")
	private void applyTextSize(int textWidthType) {
		if (textWidthType == UiUtils.textSizeSmall) {
			webSettings.setTextSize(TextSize.SMALLEST);
		} else if (textWidthType == UiUtils.textSizeNormal) {
			webSettings.setTextSize(TextSize.NORMAL);
		} else if (textWidthType == UiUtils.textSizeLarge) {
			webSettings.setTextSize(TextSize.LARGER);
		} else {
			webSettings.setTextSize(TextSize.LARGEST);
		}
	}

	// getStringExtra returns null for a missing key, so absent extras replace the "" defaults with
	// null. Sliding defaults to enabled when "AllowSlide" is not given.
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			newsUrl = intent.getStringExtra("url");
			newsType = intent.getStringExtra("newsType");
			imageUrl = intent.getStringExtra("ImageUrl");
			contentText = intent.getStringExtra("ContentText");
			boolean isAllowSliding = intent.getBooleanExtra("AllowSlide", true);
			mSildingFinishLayout.setSlidingEnabled(isAllowSliding);
		}
	}

	@SuppressLint("NewApi")
	private void initWebView() {
		noPictureMode=PrefsUtil.
				getInt(UiUtils.getAppContext(), "new_nopicture_toggle", 0);
		
		if (webView == null) {
			webView = new NewsDetailWebView(this);
			registerForContextMenu(contentLayout);
			
			contentLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			configureWebSettings(webView);
	
			try {
	
				webView.setWebChromeClient(new FileChooserChromeClient());
				webView.setWebViewClient(new PageWebViewClient());
				webView.setDownloadListener(new FileDownloadListener());
			} catch (Exception e) {
			}
	
			if (BaseApplication.netAvailable) {
				BaseApplication.netAvailable = false;
			}
		}
		pageLoaded = true;
		loadedUrl = newsUrl;
		if (BaseApplication.cacheEnabled) {
			webView.switchNightMode(true);
		}else{
			webView.switchNightMode(false);
		}

		// Page scripts reach NewsDetailJsBridge under the name "NewsDetail"; its webLoadComplete
		// is what hides the dialog shown next.
		webView.addJavascriptInterface(new NewsDetailJsBridge(), "NewsDetail");
		loadingView.show();
		webView.loadUrl(newsUrl);
	}
	//弹窗的效果
	final void showOverlay() {
		// The popup is sized to the full screen width (held in h) and height. The
		// Integer.MIN_VALUE constructor sizes are overwritten by setSize before showCenter.
		final View anchorView = getWindow().getDecorView();
		int h = VersionUtil.getScreenWidth(this);
		final int menuHeight = VersionUtil.getScreenHeight(this);
		overlayPopup = new FontSizePopupWindow(this, anchorView,
				Integer.MIN_VALUE,
				Integer.MIN_VALUE);
		overlayPopup.setSize(h, menuHeight);
		
		overlayPopup.showCenter();
		overlayPopup.setOnDismissListener(new NewsDetailDismissListener(this));
	}

	// A negative index from FontSizePrefs means no choice is stored, and nothing changes.
	// Otherwise the mapped size is saved to "text_size", which configureWebSettings reads next
	// time, put into the global UiUtils value, and applied to the page at once.
	final void showTextSizeDialog() {
		FontSizePrefs fontSize = new FontSizePrefs(NewsDetailActivity.this);
		int index = fontSize.getFontSize();
		if (index >= 0) {
			PrefsUtil.setInt(UiUtils.getAppContext(), "text_size", textSizeForIndex(index));
			UiUtils.currentTextSize = textSizeForIndex(index);
			applyTextSize(UiUtils.currentTextSize);
		}
	}

	// Must follow setContentView; each listener gets the activity so it can call back into methods
	// such as showOverlay or toggleFavorite.
	private void bindViews(){
		rootView = (RelativeLayout) findViewById(R.id.root_view1);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		titleBar = findViewById(R.id.title_bar);
		titleLine = findViewById(R.id.line);
		shareLayout = (RelativeLayout) findViewById(R.id.ll_ib_titlebar_share);
		backButton = (ImageView) findViewById(R.id.back);
		closeButton = (ImageView) findViewById(R.id.iv_close);
		fontButton = (ImageView) findViewById(R.id.iv_font);
		shareButton = (ImageView) findViewById(R.id.ib_titlebar_share);
		favoriteButton = (ImageView) findViewById(R.id.iv_titlebar_favorite);
		backButton.
			setOnClickListener(new NewsDetailBackListener(this));
		closeButton.
			setOnClickListener(new NewsDetailCloseListener(this));
		
		fontButton.
			setOnClickListener(new NewsDetailMenuListener(this));
		
		shareLayout.
			setOnClickListener(new NewsDetailShareListener(this));
		
		favoriteButton.
			setOnClickListener(new NewsDetailCollectListener(this));
	}

	
	// Builds the share payload from the URL, the page title as it is at call time (possibly empty
	// before a title arrives), contentText as the source, and imageUrl. onStart checks the stored
	// shareHelper and customShare.
	final void initShare() {
		// 根据分享的内容
		TopNewsInfo newsInfo = new TopNewsInfo();
		newsInfo.setUrl(newsUrl);
		newsInfo.setTopic(getPageTitle());
		newsInfo.setSource(contentText);
		newsInfo.setImageUrl(imageUrl);
		shareHelper = new TopNewsOpener(this);
		customShare = shareHelper.createShare(newsInfo);
	}

	// Created lazily on first request and then reused, so repeated calls never add a second
	// container.
	private void ensureVideoContainer() {
		if (videoContainer == null) {
			videoContainer = new FrameLayout(this);
			addToRootView(videoContainer);
		}
	}

	// Called from onResume. It reveals the share and favourite controls unless the type is
	// TYPE_NO_TOOLBAR. When offline it marks the page as not loaded and refreshes the favourite
	// icon through onLoadFinished.
	private void updateToolbarState() {

		if (!AppConfig.TYPE_NO_TOOLBAR.equals(newsType)) {
			shareLayout.setVisibility(View.VISIBLE);
			favoriteButton.setVisibility(View.VISIBLE);
			refreshFavorite();
		}

		if (!VersionUtil
				.isOnline(this)) {
			pageLoaded = false;
			
			
			onLoadFinished();
		}
	}

	// Needs a live webView; before a title is received it can be empty, which is why callers fall
	// back to newsUrl.
	private String getPageTitle() {
		return webView.getTitle();
	}


	// Checks favourites by (title, url), with an empty title replaced by the URL. toggleFavorite
	// uses the same fallback, so both compute the same key. A saved article gets the saved icon;
	// otherwise the icon depends on whether the device is a tablet or a phone.
	private void updateFavoriteIcon() {
		if (!AppConfig.TYPE_NO_TOOLBAR.equals(newsType)) {
			favoriteButton.setVisibility(View.VISIBLE);
			shareLayout.setVisibility(View.VISIBLE);
		}
	
		String title = getPageTitle();
		String url = newsUrl;
		if (TextUtils.isEmpty(title)) {
			title = newsUrl;
		}
		FavoritesDao controller = new FavoritesDao(
				getApplicationContext());
		boolean isFavorite = controller.isFavorite(title, url);
		if (isFavorite) {
			favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.video_saved_night));
		} else {
			if (BaseApplication.isTablet) {
				favoriteButton
					.setImageResource(R.drawable.introduce_theme);
			} else {
				favoriteButton.setImageDrawable(getResources().getDrawable(
					R.drawable.introduce));
			}
		}
	}

	private void refreshFavorite() {
		updateFavoriteIcon();
	}

	// Decides between adding and removing from the (title, url) key, with the title falling back
	// to the URL. The DAO's current item gets the raw page title and the URL before saveCurrent
	// stores it under the key title. Event "3" is logged on add and "4" on removal, and the icon
	// is refreshed afterwards in both cases.
	final void toggleFavorite() {
		FavoritesDao historyController = new FavoritesDao(
				getApplicationContext());
		String url = newsUrl;
		String title = getPageTitle();
		if (TextUtils.isEmpty(title)) {
			title = url;
		}
		boolean isFavorite = historyController.isFavorite(title, url);
		TopNewsInfo mFavorite = historyController.getTopNews();
		if (mFavorite == null) {
			// A new DAO holds no item yet: the article on screen is the one to save.
			mFavorite = new TopNewsInfo();
			historyController.setTopNews(mFavorite);
		}
		if (mFavorite != null) {
			mFavorite.setTopic(getPageTitle());
			mFavorite.setUrl(url);
		}
		if (!isFavorite) {
			EventLogger.logEvent("3", null);
			boolean success = historyController.saveCurrent(title);
			if (success) {
				CustomToast.
					showToast(this, getString(R.string.favor_success), Toast.LENGTH_SHORT,true);
			} else {
				CustomToast.
					showToast(this, getString(R.string.favor_failed), Toast.LENGTH_SHORT,true);
			}
		} else {
			EventLogger.logEvent("4", null);
			historyController.removeFavorite(title, url);
			CustomToast.showToast(this, getString(R.string.cancel_success), Toast.LENGTH_SHORT,true);
		}
		updateFavoriteIcon();
	}
	
	public NewsDetailWebView getNewsDetailWebView() {
		return webView;
	}
	// Creates and attaches the container on the first call, so callers always get a view that is
	// already in rootView.
	public FrameLayout getWebViewVedioView() {
		ensureVideoContainer();
		return videoContainer;
	}
	// On API 19+ the status bar is made translucent first. The helper is created once and reused
	// across calls, and any exception is ignored, so a status-bar failure cannot stop onCreate.
	public void initSystemBar(Activity act, int id, boolean isDark) {
		try {
			if (Build.VERSION.SDK_INT >= 19) {
				setTranslucentStatus(act, true);
			}
			if (statusBarHelper == null) {
				statusBarHelper = new StatusBarHelper(act);
			}
			statusBarHelper.setDarkMode(isDark);
			statusBarHelper.setTintResource(id);
			statusBarHelper.apply(false, act);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2) {
			if ((mUploadMessage == null) && (filePathCallback == null)) {
				return;
			}
			if (filePathCallback != null) {
				handleFileChooserResult(requestCode, resultCode, data);
			} else if (mUploadMessage != null) {
				Uri uri = null;
				if ((data != null) && (resultCode == -1)) {
					uri = data.getData();
				}
				mUploadMessage.onReceiveValue(uri);
				mUploadMessage = null;
			}
		} else if (requestCode == 3) {
		} else if (requestCode == 666) {
			ViewGroup.LayoutParams layoutParams = this.rootView.getLayoutParams();
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			this.rootView.setLayoutParams(layoutParams);
			this.rootView.requestLayout();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Web history is used first. When it is exhausted, for a "messageservice" article with
	// settings not initialized, "is_first_open_notify" is decremented with a floor of 0. Whether
	// to finish uses the value read before the decrement: stored 1 becomes 0 and finish is called,
	// while stored 3 becomes 2 and it is not.
	public void onBackPressed() {
		if (webView == null) {
			super.onBackPressed();
			return;
		}
		index = 0;
		if ((this.webView != null) && (this.webView.canGoBack())) {
			this.webView.goBack();
		}else {
			int is_first_open_notify = PrefsUtil
					.getInt(UiUtils.getAppContext(), "is_first_open_notify", 0);
			if (!BaseApplication.settingsInitialized && "messageservice".equals(this.newsType)) {
				int k = PrefsUtil.getInt(
						UiUtils.getAppContext(), "is_first_open_notify",
						0) - 1;
				if (k <= 0) {
					PrefsUtil.setInt(UiUtils.getAppContext(),
							"is_first_open_notify", 0);
				} else {
					PrefsUtil.setInt(UiUtils.getAppContext(),
							"is_first_open_notify", k);
				}
			}
			if ((!BaseApplication.settingsInitialized) && ("messageservice".equals(this.newsType)) && (is_first_open_notify <= 1)) {
				finish();
			}
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			super.onBackPressed();
		}
	}

	// Width below height means portrait, which gets the white status bar background with dark mode
	// off. Landscape gets a transparent one with dark mode on.
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		if (metrics.widthPixels < metrics.heightPixels) {
		this.initSystemBar(this, R.drawable.bg_white_xml, false);
		} else {
		this.initSystemBar(this, R.color.transparent, true);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (contextMenuHelper == null) {
			contextMenuHelper = new ContextMenuHelper(this);
		}
		return contextMenuHelper.handleContextItem(item);
	}

	// The order is required: bindViews gives contentLayout, the dialog must exist before
	// initWebView shows it, readIntentExtras sets newsUrl for saveNewsId and initWebView, and
	// applyTheme needs the web view in order to make it transparent.
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_news);
		MobclickAgent.onEvent(this, "newsdetail");
		initSystemBar(this, R.drawable.bg_white_xml, true);
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		MobSDK.init(getApplicationContext(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
		ActivityStack.pushActivity(this);
		setNeedBackGesture(true);
		bindViews();
		// Shown while the article loads; the page's webLoadComplete call dismisses it.
		loadingView = LoadingProgressDialog.create(this);
		readIntentExtras();
		saveNewsId();
		initWebView();
		applyTheme();
		EventTracker.track(this, "news_detail", 1, "");
	}

	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		if (contextMenuHelper == null) {
			contextMenuHelper = new ContextMenuHelper(this);
		}
		contextMenuHelper.buildContextMenu(menu, webView, menuInfo);
	}

	// webView is set to null after destroy, so the page client's null checks turn later callbacks
	// into no-ops. Exceptions during teardown are ignored. The wallpaper is detached from rootView
	// before it is recycled, so the view never draws a recycled bitmap.
	protected void onDestroy() {
		try {
			if (this.webView != null) {
				this.webView.setVisibility(View.INVISIBLE);
				this.webView.stopLoading();
				this.webView.removeAllViews();
				this.webView.destroy();
				this.webView = null;
			}
		} catch (Exception e) {
		}
		if (this.wallpaperBitmap != null) {
			this.rootView.setBackgroundDrawable(null);
			if (!this.wallpaperBitmap.isRecycled()) {
				this.wallpaperBitmap.recycle();
			}
			this.wallpaperBitmap = null;
		}
		super.onDestroy();
	}

	// Public hook used after loads, errors and offline checks; all it does is bring the favourite
	// icon up to date with the current title.
	public void onLoadFinished() {
		this.refreshFavorite();
	}

	@SuppressLint("NewApi")
	public void onPause() {
		super.onPause();
		if (this.webView != null) {
			this.webView.onPause();
			this.webView.pauseTimers();
		}
	}

	// Only restores into a web view that already exists; onCreate builds it before the framework
	// calls this.
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (this.webView != null) {
			this.webView.restoreState(savedInstanceState);
		}
	}

	@SuppressLint("NewApi")
	public void onResume() {
			super.onResume();
			try {
			updateToolbarState();
			updateFavoriteIcon();
			if (this.webView != null) {
				this.webView.onResume();
				this.webView.resumeTimers();
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (this.webView != null) {
			this.webView.saveState(outState);
		}
	}

	// Fires only after initShare has filled customShare and shareHelper. The callback is posted
	// 500 ms later on handler.
	protected void onStart() {
		super.onStart();
		if ((this.customShare != null) && (this.shareHelper != null)) {
			this.handler.postDelayed(new NewsDetailShareCallback(this),500L);
		}
	}

	// Sends only the download URL to a pooled runnable, so the work stays off the UI thread; the
	// other download details are ignored.
	class FileDownloadListener implements DownloadListener {
		final NewsDetailActivity activity = NewsDetailActivity.this;

		private FileDownloadListener() {
		}

		public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
			ThreadPools.getPool().execute(new NewsDetailUrlRunnable(this, downloadUrl));
		}
	}

	private class FileChooserChromeClient extends WebChromeClient {
		private View progressView;

		private FileChooserChromeClient() {
		}

		/**
		 * Inflated once and cached, so every request gets the same progress view.
		 */
		public View getVideoLoadingProgressView() {
			if (this.progressView == null) {
				this.progressView = LayoutInflater.from(NewsDetailActivity.this).inflate(R.layout.layout_progress, null);
			}
			return this.progressView;
		}

		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}

		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		/**
		 * Updates the icon unless the type is TYPE_NO_TOOLBAR, and records history under newsUrl,
		 * the URL first opened, paired with the title just received.
		 */
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (!AppConfig.TYPE_NO_TOOLBAR.equals(newsType)) {
				updateFavoriteIcon();
			}
			if (!TextUtils.isEmpty(title)) {
				saveHistory(newsUrl, title);
			}
		}

		/**
		 * Keeps the callback for onActivityResult and opens a chooser for any openable type with
		 * request 2. Returning true tells the web view the app will answer through that callback.
		 */
		public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
			filePathCallback = callback;
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.addCategory("android.intent.category.OPENABLE");
			intent.setType("*/*");
			NewsDetailActivity.this.startActivityForResult(Intent.createChooser(intent, "File Browser"),2);
			return true;
		}

		/**
		 * Single-URI path: stores mUploadMessage and offers only images, with the same request
		 * code 2.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			mUploadMessage = uploadMsg;
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.addCategory("android.intent.category.OPENABLE");
			intent.setType("image/*");
			NewsDetailActivity.this.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 2);
		}
	}

	class PageWebViewClient extends WebViewClient {
		final NewsDetailActivity activity = NewsDetailActivity.this;

		private PageWebViewClient(){
		}

		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		/**
		 * Does nothing once the activity is destroyed (webView is null). It unblocks images
		 * according to noPictureMode, then treats a title equal to the no_internet string or
		 * "Webpage not available" (any case) as a failed load. Any non-empty title refreshes the
		 * favourite icon.
		 */
		public void onPageFinished(WebView view, String url) {
			if (webView != null) {
				// images load unless no-picture mode applies to the current network
				if(noPictureMode == 0 ||
					(noPictureMode == 1&& NetworkHelper.mobileNetworkOk)){
					webSettings.setBlockNetworkImage(false);
				}
				view.getSettings().setJavaScriptEnabled(true);
				super.onPageFinished(view, url);
				pageLoaded = true;
				String title = view.getTitle();
				if (!TextUtils.isEmpty(title)) {
					if (!getString(R.string.no_internet).equals(title)
							&& !"Webpage not available"
									.equalsIgnoreCase(title))
					{
					}else{
						pageLoaded = false;
					}
					onLoadFinished();
				}
			}
		}

		/**
		 * Makes sure the web view is visible whenever a load begins, unless it has already been
		 * destroyed.
		 */
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (webView != null){
				if (view != null) {
					view.getSettings().setJavaScriptEnabled(true);
				}
				if (webView != null) {
					webView.setVisibility(View.VISIBLE);
				}
				super.onPageStarted(view, url, favicon);
			}
		}

		/**
		 * Dismisses the loading dialog, which would otherwise stay up until webLoadComplete, and
		 * marks the load as failed.
		 */
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			if (loadingView != null) {
				loadingView.dismiss();
			}
			pageLoaded = false;
			onLoadFinished();
		}

		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		/**
		 * Always returns true, so navigation never falls through to default handling. http and
		 * https links ending in ".apk" go to a pooled runnable, and other http and https links
		 * load in this view. Other schemes are parsed as intent URIs with component and selector
		 * cleared and the browsable category added. URIs containing this package name start for
		 * result with code 203. Parse or launch failures are ignored.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if ((url == null)
					|| ((url.toLowerCase().startsWith("http:")) || (url
							.toLowerCase().startsWith("https:")))) {
				if ((url != null) && (url.endsWith(".apk"))) {
					ThreadPools.getPool().execute(new NewsDetailLoadRunnable(this, url));
				} else {
					view.loadUrl(url);
				}
			} else {
				try{
					Intent intent = Intent.parseUri(url,
							Intent.URI_INTENT_SCHEME);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
						intent.setSelector(null);
					}
					if (url.contains(getPackageName())){
						startActivityForResult(intent, 203);
					} else {
						startActivity(intent);
					}
				} catch (Exception e) {
				}
			}

			return true;
		}
	}
	

	
	// Web view callbacks arrive off the UI thread, so anything that touches views is posted
	// through UiUtils.runOnUiThread.
	public class NewsDetailJsBridge {
		final NewsDetailActivity activity = NewsDetailActivity.this;
		
		@JavascriptInterface
		public void effectiveReading() {
		}
		@JavascriptInterface
		public void relateNews(String jsonData) {
			RecomendNewsInfo itemNewsInfo = JsonParser.
				parse(RecomendNewsInfo.class, jsonData);
			UiUtils.runOnUiThread(new NewsDetailOpenRunnable(this,itemNewsInfo));
		}
		@JavascriptInterface
		public void webLoadComplete(String jsonData) {
			completeInfo = JsonParser
					.parse(NewsCompleteInfo.class, jsonData);
			if(loadingView!=null)
			UiUtils.runOnUiThread(new NewsDetailDismissRunnable(this));
		}
	}
	
	
	   
}
