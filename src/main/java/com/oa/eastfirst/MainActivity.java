package com.oa.eastfirst;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.ixrinix.ConfigPrefs;
import com.miraria.control.FontedTextView;
import com.miraria.mobiletool.ParseUtils;
import com.miraria.mobiletool.Setting;
import com.miraria.ui.statusbar.StatusBarTint;
import com.oa.eastfirst.account.PushNotifier;
import com.oa.eastfirst.activity.home.HomeContainer;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseActivity;
import com.oa.eastfirst.e.Task;
import com.oa.eastfirst.database.HistoryBookmarkStore;
import com.oa.eastfirst.domain.PageHolder;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.domain.WindowInfo;
import com.oa.eastfirst.home.ThreadPools;
import com.oa.eastfirst.util.ActivityStack;
import com.oa.eastfirst.util.BlurUtil;
import com.oa.eastfirst.util.EventTracker;
import com.oa.eastfirst.util.JsonParser;
import com.oa.eastfirst.util.LoadingOverlay;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.ToastUtils;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.UpdateChecker;
import com.oa.eastfirst.util.VersionUtil;
import com.oa.eastfirst.util.ViewSnapshots;
import com.oa.eastfirst.view.BottomBarView;
import com.oa.eastfirst.view.ScrollWebView;
import com.oa.eastfirst.view.WebSearchPanel;
import com.oa.eastfirst.view.browser.ContextMenuHelper;
import com.oa.eastfirst.view.browser.WebViewHelper;
import com.songheng.framework.utils.TypeConverter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Main browser screen: hosts the bottom toolbar, the paged home container, wallpaper layers, the
 * menu mask and the speech dialog. It implements the speech listeners and the toolbar callbacks
 * itself.
 */
@SuppressLint({"ShowToast", "ResourceAsColor", "NewApi"})
public class MainActivity extends BaseActivity implements SynthesizerPlayerListener,
        RecognizerDialogListener, BottomBarView.ToolbarCallback, Serializable {

    // Set in initRootView only on KitKat and above, and stays 0 below that. initWelcomeView reads
    // it for the top margin, so it has to be assigned before the welcome view is built.
    public static int statusBarHeight = 0;

    // Window in milliseconds for the second back press that closes the activity. A gap longer than
    // this shows the toast again and restarts the wait.
    private static final long TIMEOUT_BACK_TO_EXIT = 2000;

    public static int REQUEST_ADD_WEBSITE = 0x4;

    private static final String SPEECH_APPID = "appid=YOUR_APP_ID";
    public static final int REQUEST_OPEN_URL = 0xc;
    // Reset before each speech session so that onResults handles only the first batch of results,
    // even when the recognizer calls back more than once.
    private boolean resultHandled;

    // Static, so it outlives this instance. handleIntent fills it from the incoming Uri and clears
    // it for URLs that contain the app's own package name.
    public static String pendingUrl = null;
    // Static list of window snapshots shared with StackViewActivity. It stays null until
    // openStackView first fills it, and releaseWindowInfos recycles its bitmaps and sets it back
    // to null.
    public static ArrayList<WindowInfo> windowInfos = null;
    // Brightness read in onCreate, before any saved setting is applied. restoreScreenLight and the
    // "system" option write this value back.
    public static int screenBrightness = -1;
    private RecognizerDialog speechDialog;
    public boolean isActive = false;
    public boolean stackViewOpened = false;
    private long startTime = -1;
    // Set by the receiver when the home key closes system dialogs. onResume uses it once to apply
    // the saved brightness again, then clears it.
    public static boolean homeKeyPressed = false;
    // Raised just before WebView.goBack(). The onBackPressed path posts a runnable that runs 1000
    // ms later, and the bottom-bar back path posts nothing.
    public static boolean backNavigating = false;
    int novelItemPosition = 0;
    public Handler handler = new MainHandler(this);

    FrameLayout rootView;
    private BitmapDrawable frontWallpaper;
    private ImageView wallpaperView;
    private BitmapDrawable backWallpaper;
    private Intent pendingIntent;
    View maskView;
    private LoadingOverlay overlayPopup;
    private FrameLayout overlayLayout;
    BottomBarView mainPageView;
    private NetChangeOrUnlockReceiver unlockReceiver;
    public HomeContainer pageController;
    private ContextMenuHelper contextMenuHelper;
    private WebViewHelper menuWindow;
    private UpdateChecker fullscreenHelper;
    private AppInitializer eventHelper;
    private FrameLayout welcomeView;
    private final String TAG = "MainActivity";
    private long lastBackPressTime = 0;
    public static int REQUEST_WALLPAPER = 0xd;
    private boolean fullscreenMode = false;
    private StatusBarTint mTintManager;

    // Drops both wallpaper layers and recycles their bitmaps. The drawable is detached from its
    // view before the bitmap is recycled, so the view never draws a recycled bitmap. Each layer is
    // skipped when it was never set.
    private void recycleWallpaper() {
        if (wallpaperView != null && frontWallpaper != null) {
            wallpaperView.setBackgroundDrawable(null);
            if (frontWallpaper.getBitmap() != null && !frontWallpaper.getBitmap().isRecycled()) {
                frontWallpaper.getBitmap().recycle();
            }
            frontWallpaper = null;
            wallpaperView.setVisibility(View.GONE);
        }
        if (rootView != null && backWallpaper != null) {
            rootView.setBackgroundDrawable(null);
            if (backWallpaper.getBitmap() != null && !backWallpaper.getBitmap().isRecycled()) {
                backWallpaper.getBitmap().recycle();
            }
            backWallpaper = null;
        }
    }

    // Acts only when the current intent carries data. handleIntent then clears that data, so a
    // later onResume does not open the same URL again.
    private void handleIntentData() {
        if (getIntent().getData() != null) {
            handleIntent(this.getIntent());
        }
    }

    // The bottom bar is added after the views already in the layout, so it draws on top of them.
    // The welcome view is added after the bar and covers it until dismissWelcome runs.
    private void initRootView() {
        rootView = (FrameLayout) findViewById(R.id.root_view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Chained assignment: the status bar height goes into both the static field and
            // BaseApplication.sdkVersion.
            BaseApplication.sdkVersion = statusBarHeight = VersionUtil.getStatusBarHeight(this);
        }
        mainPageView = new BottomBarView(this);
        mainPageView.addToolbarCallback(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;

        rootView.addView(mainPageView.getRootView(), rootView.getChildCount(), layoutParams);

        initWelcomeView();
        fullscreenMode = PrefsUtil.getBoolean(UiUtils.getAppContext(), "fullscreen_toggle", false);
    }

    // Forces the root to MATCH_PARENT when its measured height differs from the cached screen
    // height. The cache is refreshed in a post() because the new height is only known after the
    // next layout pass.
    private void adjustRootLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        if (BaseApplication.screenHeight != rootView.getMeasuredHeight()) {
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(layoutParams);
            rootView.requestLayout();
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    int rootH = rootView.getMeasuredHeight();
                    if (BaseApplication.screenHeight != rootH) {
                        BaseApplication.screenHeight = rootH;
                    }
                }
            });
        }

    }

    // Built lazily at child index 0, behind every other child of the root. Its touch listener sits
    // on a view that is not clickable.
    private void ensureFrontWallpaperView() {
        if (wallpaperView == null) {
            wallpaperView = new ImageView(this);
            wallpaperView.setClickable(false);
            wallpaperView.setOnTouchListener(new TouchBlockListener(this));
            addFullscreenViewAt(wallpaperView, 0);
        }
    }

    // Full-screen welcome layer with a skip label in the top right corner. Its touch listener
    // keeps touches from reaching the views beneath it. The skip label's margins are derived from
    // ad_buttom: half of it at the top and a third on the right. For example, 90 px gives 45 px
    // and 30 px.
    private void initWelcomeView() {
        welcomeView = (FrameLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_welcome, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.bottomMargin = this.getResources()
                .getDimensionPixelSize(R.dimen.ad_buttom);
        params.topMargin = statusBarHeight;
        params.gravity = Gravity.BOTTOM;
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(params);
        welcomeView.addView(relativeLayout);
        welcomeView.setOnTouchListener(new TouchConsumeListener(this));
        TextView tvJump = new FontedTextView(this);
        tvJump.setText(R.string.text_jump);
        tvJump.setTextColor(Color.WHITE);
        tvJump.setTextSize(18);
        tvJump.setBackgroundResource(R.drawable.bg_comm_corner_jump);
        FrameLayout.LayoutParams paramJump = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        paramJump.gravity = Gravity.TOP | Gravity.RIGHT;
        int padding = this.getResources().getDimensionPixelSize(
                R.dimen.ss_platform_margin_bottom);
        tvJump.setPadding(padding, 10, padding, 10);
        paramJump.topMargin = this.getResources().getDimensionPixelSize(
                R.dimen.ad_buttom) / 2;
        paramJump.rightMargin = this.getResources().getDimensionPixelSize(
                R.dimen.ad_buttom) / 3;
        welcomeView.addView(tvJump, paramJump);
        tvJump.setOnClickListener(new MainToggleClickListener(this));
        rootView.addView(welcomeView);
        FrameLayout.LayoutParams paramsWelcomeView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        welcomeView.setLayoutParams(paramsWelcomeView);

    }

    // The mask is created invisible with alpha 0 and fades in on demand. On every call the mask
    // and then the bottom bar are brought to the front, so the bar always ends up above the mask.
    private void ensureMaskView() {
        if (maskView == null) {
            maskView = new View(this);
            maskView.setBackgroundColor(0x90000000);
            maskView.setOnClickListener(new MainDrawerClickListener(this));
            ViewCompat.setAlpha(maskView, 0);
            maskView.setVisibility(View.INVISIBLE);
            addFullscreenView(maskView);
        }
        maskView.bringToFront();
        mainPageView.getRootView().bringToFront();
    }

    private void ensureOverlayLayout() {
        if (overlayLayout == null) {
            overlayLayout = new FrameLayout(this);
            addFullscreenView(overlayLayout);
        }
    }

    // 还原默认亮度
    private void restoreScreenLight() {
        String vedio_save_flow_value = Setting.getString(this, "setScreenLight", "");
        boolean is_system = ParseUtils.parseBoolean(Setting.getFlag(this, "setScreenLight_system", false));
        if (!TextUtils.isEmpty(vedio_save_flow_value) && !is_system) {
            JsonParser.setScreenBrightness(this, screenBrightness);
        }

    }

    // Home key: hides the crash reporter flag, posts the next push, marks homeKeyPressed and
    // restores brightness. Lock: only clears the flag. The custom "action_ConfigurationChanged"
    // broadcast triggers a root layout check.
    public class NetChangeOrUnlockReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction() is dereferenced without a check, so every broadcast this receives must
            // carry an action.
            final String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");

                if (TextUtils.equals(reason, "homekey")) {
                    BaseApplication.crashReportEnabled = false;
                    PushNotifier.showNext(context);
                    homeKeyPressed = true;
                    restoreScreenLight();
                } else if (TextUtils.equals(reason, "recentapps")) {
                } else if (TextUtils.equals(reason, "lock")) {
                    BaseApplication.crashReportEnabled = false;
                }

            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            } else {
                if (action.equals("action_vedio_collect")) {

                } else if (action.equals("action_ConfigurationChanged")) {
                    adjustRootLayout();
                }
            }

        }
    }

    // Registers at most once per instance and uses the same field that unregisterUnlockReceiver
    // reads. Failures are swallowed, so a failed registration leaves the activity running without
    // the receiver.
    private void registerUnlockReceiver() {
        try {
            if (unlockReceiver == null) {
                unlockReceiver = new NetChangeOrUnlockReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_USER_PRESENT);
                filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                filter.addAction("action_vedio_collect");
                filter.addAction("action_ConfigurationChanged");
                registerReceiver(unlockReceiver, filter);
            }

        } catch (Exception e) {
        }
    }

    private void unregisterUnlockReceiver() {
        try {
            if (unlockReceiver != null) {
                unregisterReceiver(unlockReceiver);
            }

        } catch (Exception e) {
        }
    }

    // The dialog is created once and reused. Resetting resultHandled re-arms onResults for the new
    // session.
    private void startSpeechRecognition() {
        if (speechDialog == null) {
            speechDialog = new RecognizerDialog(this, SPEECH_APPID);
            speechDialog.setListener(this);
        }
        resultHandled = false;
        showSpeechDialog();
    }

    private void showSpeechDialog() {
        speechDialog.setEngine("sms", "", null);
        speechDialog.setSampleRate(SpeechConfig.RATE.rate16k);
        speechDialog.show();
    }

    // Appends JsonParser's suffix to the URL as given. The context argument is not read.
    public static String appendUniqueSuffix(String url, Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(url).append(JsonParser.getUrlSuffix());
        return sb.toString();
    }

    // Toggles only FLAG_TRANSLUCENT_STATUS and keeps every other window flag. Callers guard it
    // with a KitKat check.
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void addFullscreenViewAt(View view, int position) {
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        rootView.addView(view, position);
    }

    /**
     * 当url可下载时返回true，否则返回false。
     */
    public static boolean isDownloadable(Context context, final String url) {
        boolean result = false;
        boolean urlReadable = false;
        URL _url = null;
        try {
            _url = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) _url.openConnection();
            conn.setRequestMethod("GET");
            // Header names are case-insensitive, but the map of getHeaderFields keeps the server's
            // spelling on some platforms ("Content-type"), so each header is asked for by name.
            String mime = conn.getHeaderField("Content-Type");
            // For example, "text/html; charset=utf-8" still matches "text/html".
            if (mime != null && !mime.contains("text/html")) {
                urlReadable = true;
            } else {
                urlReadable = false;
            }

            String contentDisposition = conn.getHeaderField("Content-Disposition");
            if (contentDisposition != null) {
                JsonParser.recordContentDisposition(url, contentDisposition);
            }

            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (urlReadable) {
            result = true;
            UiUtils.runOnUiThread(new NetworkCheckRunnable(context, url));
        }
        return result;
    }

    // The data is cleared from the intent before it is processed, so the same Uri is never handled
    // twice. Processing of the URL continues on the shared thread pool.
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            pendingUrl = uri.toString();
            intent.setData(null);
            if (pendingUrl != null && pendingUrl.contains("com.ds.greenbrowser")) {
                pendingUrl = null;
            } else {
                ThreadPools.getPool().execute(new MainPendingRunnable(this));
            }

        }

    }

    // With no stored value, brightness is left alone. With the "system" flag on, the startup
    // brightness is used. Otherwise the stored string is converted to an int and applied.
    private void applyScreenLight() {
        String vedio_save_flow_value = Setting.getString(this, "setScreenLight", "");
        boolean is_system = ParseUtils.parseBoolean(Setting.getFlag(this, "setScreenLight_system", false));
        if (!TextUtils.isEmpty(vedio_save_flow_value)) {
            if (is_system) {
                JsonParser.setScreenBrightness(this, screenBrightness);
            } else {
                JsonParser.setScreenBrightness(this, TypeConverter.toInt(vedio_save_flow_value));
            }
        }
    }

    // A "Para" extra such as "DecorCurrentFont_X" stores "X" as the current font. The exact value
    // "DecorCurrentFont_Delete" stores an empty string instead.
    private void applyFontFromIntent() {
        String decor = getIntent().getStringExtra("Para");
        if (decor != null && decor.startsWith("DecorCurrentFont_")) {
            Setting.putString(
                    this,
                    "DecorCurrentFont",
                    decor.equals("DecorCurrentFont_Delete") ? "" : decor
                            .substring("DecorCurrentFont_".length()));
        }
    }

    public void refreshPages() {
        pageController.showVideoChannel();
    }

    // cacheEnabled is set true only in night mode in this class, so it selects the night tab color
    // here.
    @SuppressWarnings("deprecation")
    public void applyTitleBarStyle(Activity activity) {
        if (BaseApplication.cacheEnabled) {
            applyStatusBarStyle(activity, R.color.night_tab_background, true);
        } else {
            applyStatusBarStyle(activity, R.color.bg_titlebar, true);
        }
    }

    // Every step runs inside a catch that swallows errors, so a failed tint leaves the status bar
    // as it was. The tint manager is created only once, for the first activity passed in.
    public void applyStatusBarStyle(Activity activity, int color,
                                    boolean adjustRoot) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(activity, true);
            }
            if (mTintManager == null) {
                mTintManager = new StatusBarTint(activity);
            }
            mTintManager.setTintEnabled(true);
            mTintManager.setTintResource(color);
            mTintManager.apply(adjustRoot, activity);
            adjustRootLayout();
        } catch (Exception e) {
        }

    }

    public void setPendingIntent(Intent intent) {
        this.pendingIntent = intent;
    }

    public void addFullscreenView(View view) {
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        rootView.addView(view);
    }

    public void addWebsite(WebsiteInfo websiteInfo) {
        pageController.applyWebsite(websiteInfo);
    }

    @SuppressLint("NewApi")
    public void applyDayTheme(Task callback) {
        applyTitleBarStyle(this);
        recycleWallpaper();
        mainPageView.applyDayTheme();
        rootView.setBackgroundResource(R.color.white);

    }

    public void openUrlInNewWebView(String url) {
        Intent intentNew = new Intent("com.dftt.addwebview");
        intentNew.putExtra("url", url);
        this.sendBroadcast(intentNew);
    }

    @SuppressWarnings("deprecation")
    public void applyFullscreen(boolean enable) {
        if (fullscreenHelper == null) {
            this.fullscreenHelper = new UpdateChecker();
        }
        fullscreenHelper
                .apply(this, enable);
    }

    public void closeSubPage() {
        pageController.showNewsChannel();
    }

    // Returns early for the default path "mrbz", when a wallpaper was already applied, or when the
    // file is missing. Otherwise it decodes the file twice: a blurred copy for the front view and
    // a sharp copy for the root background.
    @SuppressWarnings("deprecation")
    public void applyWallpaper(Task callback) {
        String currentPath = Setting.getString(this,
                "DecorCurrentWallpaper", "mrbz");
        File wallpaperFile = new File(currentPath);
        if (currentPath.equals("mrbz")
                || Setting.wallpaperApplied) {
            return;
        }
        if (!wallpaperFile.exists()) {
            return;
        }
        applyTitleBarStyle(this);
        mainPageView.applyNightTheme();
        Bitmap bitmap = Setting.decodeBitmap(currentPath, BaseApplication.screenWidth, BaseApplication.screenHeight);
        if (bitmap != null) {
            ensureFrontWallpaperView();
            BaseApplication.isTablet = true;
            frontWallpaper = new BitmapDrawable(BlurUtil.blurBitmap(bitmap));

            wallpaperView.setBackgroundDrawable(frontWallpaper);
            // On the inner home page the blurred layer is kept transparent, so the sharp root
            // background shows through.
            if (PageHolder.sIsHomeInner) {
                ViewCompat.setAlpha(wallpaperView, 0);
            } else {
                ViewCompat.setAlpha(wallpaperView, 1.0f);
            }
            wallpaperView.setVisibility(View.VISIBLE);
            backWallpaper = new BitmapDrawable(Setting.decodeBitmap(
                    currentPath, BaseApplication.screenWidth, BaseApplication.screenHeight));

            rootView.setBackgroundDrawable(backWallpaper);
            applyStatusBarStyle(this, R.color.transparent_10, true);
            PrefsUtil.setString(UiUtils.getAppContext(), "mode", "day");
            BaseApplication.cacheEnabled = false;
            getMainPageView().applyNightTheme();
            pageController.resetState();
            if (callback != null) {
                callback.execute();
            }

            // Set only after a successful decode, so a failed decode lets a later call try again.
            Setting.wallpaperApplied = true;
        }
    }

    // Full screen removes the pager's bottom margin. Otherwise the margin keeps the pager clear of
    // the bottom bar's height.
    public void setBottomMargin(boolean isFullScreen) {

        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.magin_bottom_height);
        if (isFullScreen) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pageController.getViewPager().getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            params.bottomMargin = 0;
            pageController.getViewPager().setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pageController.getViewPager().getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            params.bottomMargin = dimensionPixelSize;
            pageController.getViewPager().setLayoutParams(params);
        }
    }

    public ScrollWebView getWebView() {
        return pageController.getCurrentWebView();
    }

    public void applyNightTheme(Task task) {
        applyTitleBarStyle(this);
        recycleWallpaper();
        mainPageView.applyDarkTheme();
        rootView.setBackgroundResource(R.color.white_night);
    }

    /**
     * Toggle bottom bar for WebView content. Bottom bar should never hide if
     * current position is on the main page.
     */
    public void animateBottomBar(boolean toggleEnabled) {
        if (mainPageView == null || pageController.getWebViewPage() == null) {
            return;
        }
        if (toggleEnabled) {
            if (mainPageView.getRootView().getVisibility() == View.GONE
                    || !pageController.isOnLastPage()) {
                setBottomMargin(toggleEnabled);
                pageController.getWebViewPage().adjustWebViewOffset();
                return;
            }
            pageController.getWebViewPage().showFullscreenButton();
            setBottomMargin(toggleEnabled);
        } else {
            if (mainPageView.getRootView().getVisibility() == View.VISIBLE) {
                setBottomMargin(toggleEnabled);
                pageController.getWebViewPage().adjustWebViewOffset();
                return;
            }
            pageController.getWebViewPage().hideFullscreenButton();
            mainPageView.getRootView().bringToFront();
            mainPageView.getRootView().setVisibility(View.VISIBLE);
            pageController.getWebViewPage().getSearchBar()
                    .setVisibility(View.VISIBLE);
            if (pageController.isOnLastPage() && fullscreenMode) {
                // do not resize
            } else {

                setBottomMargin(toggleEnabled);
            }
        }
        pageController.getWebViewPage().adjustWebViewOffset();


        int bottom = getResources().getDimensionPixelSize(R.dimen.magin_bottom_height);
        // The animation runs from 0 to the bar height when hiding and from the bar height to 0
        // when showing. For example, a bar of 48 px animates 0→48 or 48→0.
        final int init1 = toggleEnabled ? 0 : bottom;
        final int init2 = toggleEnabled ? bottom : 0;

        ValueAnimator animator = ValueAnimator.ofInt(init1, init2);
        animator.addUpdateListener(new MainMenuAnimationUpdateListener(this));

        animator.addListener(new MainMenuAnimationListener(this, toggleEnabled));

        animator.setDuration(300);
        animator.start();
    }

    // isOpen means the menu is currently open and should close. Opening is posted to the popup
    // view, so it runs after layout. Closing slides the popup down by its own height and fades the
    // mask over 250 ms.
    public void toggleUserCenter(boolean isOpen) {

        ensureMaskView();
        if (!isOpen) {
            getMainPageView().getPopupView().post(new ShowMenuRunnable(this));

        } else {
            // hide
            getMainPageView().fadeIn();
            ViewCompat.animate(getMainPageView().getPopupView())
                    .translationY(getMainPageView().getPopupView().getHeight())
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(250);
            ViewCompat.animate(maskView).alpha(0).setDuration(250)
                    .setListener(new HideMenuAnimatorListener(this));

        }

    }

    public boolean isSubPageShown() {
        return pageController.isOnLastPage();
    }

    public BottomBarView getMainPageView() {
        return mainPageView;
    }

    // Detaches the welcome layer and drops the reference, so repeated calls only bring the bar to
    // the front again.
    public void dismissWelcome() {
        if (welcomeView != null) {
            welcomeView.setVisibility(View.GONE);
            rootView.removeView(welcomeView);
            welcomeView.removeAllViews();
            welcomeView = null;
            if (!BaseApplication.isTablet) {
                applyTitleBarStyle(MainActivity.this);
            }
            applyFullscreen(false);
        }
        mainPageView.getRootView().bringToFront();
    }

    @Override
    public void finish() {
        super.finish();
    }

    public FrameLayout getOverlayLayout() {
        ensureOverlayLayout();
        return overlayLayout;
    }

    // The overlay is created once, at the index just below the current top child, which at that
    // moment is usually the bottom bar.
    public void showPopup() {
        if (overlayPopup == null) {
            overlayPopup = new LoadingOverlay(this, rootView,
                    rootView.getChildCount() - 1);
        }
        if (overlayPopup != null) {
            overlayPopup.showLoading();
        }
    }

    public void hidePopup() {
        if (overlayPopup != null) {
            overlayPopup.hideLoading();
        }
    }

    public LoadingOverlay getPopup() {
        if (overlayPopup == null) {
            overlayPopup = new LoadingOverlay(this, rootView,
                    rootView.getChildCount() - 1);
        }
        return overlayPopup;
    }

    public View getEmptyView() {
        return null;
    }


    // Recycles every snapshot and then drops the list. It also removes all pending handler
    // callbacks, including the delayed flag resets.
    public void releaseWindowInfos() {
        if (windowInfos != null) {

            for (WindowInfo windowInfo : windowInfos) {
                if (windowInfo != null && windowInfo.bitmap != null && !windowInfo.bitmap.isRecycled()) {
                    windowInfo.bitmap.recycle();
                }
                // A null entry passes the check above, but this assignment still dereferences it,
                // so the list must not contain null.
                windowInfo.bitmap = null;
            }
            windowInfos.clear();
            windowInfos = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void initMenuWindow() {
        if (menuWindow == null) {
            menuWindow = new WebViewHelper(this);
        }
    }

    public WebViewHelper getMenuWindow() {
        return menuWindow;
    }

    // The first press shows a toast and starts a 2000 ms window. A second press inside that window
    // finishes the activity.
    public void exitOnDoubleBack() {
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > TIMEOUT_BACK_TO_EXIT) {
            ToastUtils.showLongToast(this, R.string.touch_to_exit);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The OK branches read extras from data without a null check.
        if (requestCode == REQUEST_ADD_WEBSITE) {
            if (resultCode == RESULT_OK) {
                Bundle mBundle = data.getExtras();
                String title = mBundle.getString("title");
                String url = mBundle.getString("url");

                WebsiteInfo websiteInfo = new WebsiteInfo();
                websiteInfo.setTitle(title);
                websiteInfo.setTime(System.currentTimeMillis() + "");
                websiteInfo.setUrl(url);
                new HistoryBookmarkStore(this, true)
                        .save(websiteInfo);
            }
        } else if (requestCode == REQUEST_OPEN_URL) {
            if (resultCode == RESULT_OK) {
                Bundle mBundle = data.getExtras();
                String url = mBundle.getString("result");
                Intent intentNew = new Intent("com.dftt.addwebview");
                intentNew.putExtra("url", url);
                this.sendBroadcast(intentNew);

            }
        } else if (requestCode == 11) {
        } else if (requestCode == REQUEST_WALLPAPER) {
            String currentPath = Setting.getString(
                    this,
                    "DecorCurrentWallpaper",
                    "mrbz");

            // Returning from the wallpaper picker with the default "mrbz" selected resets the
            // bar's wallpaper, choosing the variant by cacheEnabled. Any other choice is applied
            // only if none was applied yet.
            if (BaseApplication.isTablet
                    && currentPath.equals("mrbz")) {
                if (!BaseApplication.cacheEnabled) {
                    mainPageView.resetWallpaper();
                } else {
                    mainPageView.applyDefaultWallpaper();
                }
            } else if (!Setting.wallpaperApplied) {
                applyWallpaper(null);
            }
        } else if (requestCode == 202 && resultCode == 201) {
            // The weather screen's "auto location": forget the chosen place and locate again.
            pageController.topSearchBar.refreshLocation(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        try {
            if (PageHolder.sIsShowMenu) {
                sendBroadcast(new Intent("com.dftt.CLOSEMENU"));
            } else if (!pageController.pendingPageSwitch) {
                if (pageController.getWebViewPage() == null || pageController.getCurrentWebView() == null
                        || !pageController.isOnLastPage()
                        || !(pageController.getWebViewPage().isSearchActive() || pageController
                        .getCurrentWebView().canGoBack())) {
                    // The pager steps left until it reaches item 0, and only then does the
                    // double-press exit apply.
                    if (pageController.getViewPager().getCurrentItem() > 0) {
                        pageController.getViewPager().setCurrentItem(pageController.getViewPager()
                                .getCurrentItem() - 1);
                    } else {
                        exitOnDoubleBack();
                    }
                } else {
                    if (pageController.getWebViewPage().isSearchActive()) {
                        pageController.getWebViewPage().hideSearchPanel();
                    } else {
                        backNavigating = true;
                        pageController.getCurrentWebView().goBack();
                        handler.postDelayed(new MainFlagResetRunnable(this), 1000);
                    }
                }
            } else {
                if (pageController.canSwitchPage()) {
                    if (pageController.isInVideoChannel()) {
                        pageController.showNewsChannel();
                    }
                    mainPageView.resetTabs();
                    pageController.refreshChannels();
                }
            }
        } catch (final Exception e) {
            exitOnDoubleBack();
        }
    }


    @Override
    public void onBufferPercent(int percent, int beginPos, int endPos) {
    }

    // Portrait gets the title bar color and landscape a transparent status bar, decided by
    // comparing the display's width and height.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (dm.widthPixels < dm.heightPixels) {
            applyStatusBarStyle(this, R.color.bg_titlebar, true);
        } else {
            applyStatusBarStyle(this, R.color.transparent, true);
        }
        adjustRootLayout();

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (contextMenuHelper == null) {
            contextMenuHelper = new ContextMenuHelper(this);

        }
        return contextMenuHelper.handleContextItem(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Saved fragments are cleared and super receives null, so the old fragment state is never
        // restored.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getFragments() != null) {
                fm.getFragments().clear();
            }

        }
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getWindow().setBackgroundDrawable(null);
        // The theme must be set before super.onCreate and setContentView. cacheEnabled records the
        // night mode that other methods read.
        String mode = PrefsUtil.getString(UiUtils.getAppContext(), "mode", "");
        if (mode.equals("night")) {
            BaseApplication.cacheEnabled = true;
            setTheme(R.style.MainNightTheme);

        } else {
            BaseApplication.cacheEnabled = false;
            setTheme(R.style.MainDayTheme);

        }
        super.onCreate(null);
        // The startup brightness is read before applyScreenLight changes it, so it can be restored
        // later.
        screenBrightness = JsonParser.getScreenBrightness(this);
        applyScreenLight();
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_main);
        novelItemPosition = ParseUtils.parseInt(ConfigPrefs.getValue(this, "novelItmePosition"));
        applyFontFromIntent();
        Setting.init(this);
        BaseApplication.settingsInitialized = true;
        eventHelper = new AppInitializer(this);

        MobclickAgent.openActivityDurationTrack(false);
        // The root view, bottom bar and welcome layer must exist before HomeContainer is built.
        initRootView();
        pageController = new HomeContainer(this);


        registerUnlockReceiver();
        EventTracker.track(this, "rrhome", 1, "");
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        if (pageController.getCurrentWebView() != null) {
            if (contextMenuHelper == null) {
                contextMenuHelper = new ContextMenuHelper(this);
            }
            contextMenuHelper.buildContextMenu(menu, pageController.getCurrentWebView(),
                    menuInfo);
        }
    }

    // Each cleanup step runs inside one try block, so an exception skips every step after it.
    // super.onDestroy still runs.
    @Override
    protected void onDestroy() {
        try {
            restoreScreenLight();
            PushNotifier.showNext(this);

            Setting.wallpaperApplied = false;
            pageController.destroy();
            mainPageView.unregisterEventBus();

            unregisterUnlockReceiver();
            PrefsUtil.setInt(UiUtils.getAppContext(), "is_first_open_notify", 0);

            releaseWindowInfos();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onEnd(SpeechError error) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "type" extra of TYPE_TOLIST acts like a home-bar press and leaves the current intent
        // unchanged.
        Bundle params = intent.getExtras();
        if (params != null) {
            String view = params.getString("type");
            if (view != null) {
                if (view.equals("TYPE_TOLIST")) {
                    onHomeBarClick();
                    return;
                }
            }
        }
        setIntent(intent);
        handleIntentData();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onPause() {
        super.onPause();

        if (menuWindow != null) {
            menuWindow.stopTabMedia();

        }

    }

    @Override
    public void onPlayBegin() {
    }

    @Override
    public void onPlayPaused() {
    }

    @Override
    public void onPlayPercent(int percent, int beginPos, int endPos) {
    }

    @Override
    public void onPlayResumed() {
    }

    // Concatenates every result's text into a single string and broadcasts it as the URL to open.
    @Override
    public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
        if (!resultHandled) {
            resultHandled = true;
            StringBuilder sb = new StringBuilder();
            for (RecognizerResult result : results) {
                sb.append(result.text);
            }
            String url = sb.toString();
            try {
                Intent intentNew = new Intent("com.dftt.addwebview");
                intentNew.putExtra("url", url);
                this.sendBroadcast(intentNew);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (homeKeyPressed) {
            homeKeyPressed = false;
            applyScreenLight();

        }
        if (menuWindow != null) {
            menuWindow.resumeWebView();
        }
        handleIntentData();
        ActivityStack.clearActivities();
    }

    // Left empty on purpose: nothing is saved, and onCreate ignores saved state anyway.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    // Rereads the preference each time, so the stored toggle decides whether the bar hides.
    public void toggleFullscreen() {
        fullscreenMode = PrefsUtil.getBoolean(UiUtils.getAppContext(), "fullscreen_toggle", false);
        animateBottomBar(fullscreenMode);

    }

    public boolean isFullscreen() {
        return fullscreenMode;
    }

    public void startSpeech() {

        startSpeechRecognition();

    }

    @Override
    public void onBackBarClick() {
        if (pageController.pendingPageSwitch) {
            if (pageController.isInVideoChannel()) {
                mainPageView.setVideoTabSelected(false);
                closeSubPage();
            } else {
                pageController.resumeNewsChannel();
            }
        } else {
            WebSearchPanel webViewPage = pageController.getWebViewPage();
            if (webViewPage == null || !isSubPageShown()
                    || webViewPage.getWebView() == null || !webViewPage.getWebView().canGoBack()) {
                if (pageController.getViewPager() != null
                        && pageController.getViewPager().getCurrentItem() > 0) {
                    pageController.getViewPager().setCurrentItem(pageController.getViewPager().getCurrentItem() - 1);
                } else {
                    this.onBackPressed();
                }
            } else {
                backNavigating = true;
                webViewPage.getWebView().goBack();
            }
        }
        EventTracker.track(this, "bottom_bar", 2, "bottom_bar_news");
    }


    @Override
    public void onForwardBarClick() {
        if (pageController.pendingPageSwitch) {
            if (pageController.isInVideoChannel()) {
                pageController.refreshVideoChannel();
            } else {
                refreshPages();
                mainPageView.setVideoTabSelected(true);
            }
        } else {
            // A pending intent takes priority over forward navigation and is started without the
            // event being tracked.
            if (pendingIntent != null) {
                startActivity(pendingIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            } else {
                WebSearchPanel webViewPage = pageController.getWebViewPage();
                if (webViewPage != null
                        && webViewPage.getWebView() != null
                        && isSubPageShown()
                        && webViewPage.getWebView().canGoForward()) {
                    webViewPage.getWebView().goForward();
                } else {
                    // Jumps to the last child of the pager when the WebView cannot go forward.
                    pageController.getViewPager().setCurrentItem(pageController.getViewPager().getChildCount() - 1, true);
                }
            }
        }
        EventTracker.track(this, "bottom_bar", 2, "bottom_bar_video");
    }

    // Guarded for 1000 ms by the flag that ResetMenuFlagRunnable clears. The first call builds the
    // list from the current window. Later calls refresh titles and snapshots, where position 2 is
    // the web page.
    @Override
    public void openStackView() {
        if (stackViewOpened) {
            return;
        }
        pageController.pauseChannels();

        stackViewOpened = true;
        handler.postDelayed(new ResetMenuFlagRunnable(this), 1000);
        Bitmap windowSnapshot = ViewSnapshots.capture(this, rootView);
        if (windowInfos == null) {
            windowInfos = new ArrayList<WindowInfo>();
            WindowInfo newWindowInfo = pageController.getCurrentWindow();
            // For the web page a second capture is taken, because windowSnapshot is kept for the
            // other branch.
            if (newWindowInfo.position == 2 && newWindowInfo.webViewPage != null) {
                newWindowInfo.title = newWindowInfo.webViewPage.getWebView().getTitle();
                if (TextUtils.isEmpty(newWindowInfo.title)) {
                    newWindowInfo.title = newWindowInfo.webViewPage.getWebView().getUrl();
                }
                newWindowInfo.bitmap = ViewSnapshots.capture(this, rootView);
            } else {
                newWindowInfo.title = getString(R.string.toutiao);
                newWindowInfo.bitmap = windowSnapshot;
            }
            windowInfos.add(pageController.getCurrentWindow());
        } else {
            for (WindowInfo windowInfo1 : windowInfos) {

                if (pageController.getViewPager().getCurrentItem() == 2) {
                    if (windowInfo1.isSelected && windowInfo1.position == 2 && windowInfo1.webViewPage != null) {
                        windowInfo1.title = windowInfo1.webViewPage.getWebView().getTitle();
                        if (TextUtils.isEmpty(windowInfo1.title)) {
                            windowInfo1.title = windowInfo1.webViewPage.getWebView().getUrl();
                        }
                        windowInfo1.bitmap = windowSnapshot;
                    }
                } else {

                    if (windowInfo1.position != 2) {
                        windowInfo1.title = getString(R.string.toutiao);
                        // The old bitmap is recycled before the shared snapshot replaces it. The
                        // same snapshot can end up in several entries.
                        if (windowInfo1.bitmap != null) {
                            if (!windowInfo1.bitmap.isRecycled()) {
                                windowInfo1.bitmap.recycle();
                                windowInfo1.bitmap = null;
                            }
                        }
                        windowInfo1.bitmap = windowSnapshot;
                        windowInfo1.position = pageController.getViewPager().getCurrentItem();
                    }
                }
            }
        }
        startActivityForResult(new Intent(this, StackViewActivity.class), 1);
        overridePendingTransition(0, 0);
        EventTracker.track(this, "bottom_bar", 2, "bottom_bar_open");
    }

    @Override
    public void onHomeBarClick() {
        pageController.pauseChannels();
        if (pageController.pendingPageSwitch) {
            if (pageController.canSwitchPage()) {
                if (pageController.isInVideoChannel()) {
                    pageController.showNewsChannel();
                }
                mainPageView.resetTabs();
                pageController.refreshChannels();
            }
        } else {
            // Item 1 moves to 0 with animation, and deeper pages jump there without it. At item 0,
            // the pager moves to item 1.
            if (pageController.getViewPager().getCurrentItem() != 0) {
                if (pageController.getViewPager().getCurrentItem() == 1) {
                    pageController.getViewPager().setCurrentItem(0, true);
                } else {
                    pageController.getViewPager().setCurrentItem(0, false);
                }
            } else {
                pageController.getViewPager().setCurrentItem(1, true);
            }
        }
        EventTracker.track(this, "bottom_bar", 2, "bottom_bar_back_home");
    }

    @Override
    public void onUserBarClick() {
        pageController.pauseChannels();
        BottomBarView mainPageView = getMainPageView();
        if (mainPageView != null) {
            mainPageView.syncNightMode();
        }
        if (!PageHolder.sIsShowMenu) {
            toggleUserCenter(false);
            mainPageView.updateFullscreenItem();
        } else {
            toggleUserCenter(true);
        }

        EventTracker.track(this, "bottom_bar", 2, "bottom_bar_user_center");

    }

    public ImageView getWallpaperView() {
        return wallpaperView;
    }

}
