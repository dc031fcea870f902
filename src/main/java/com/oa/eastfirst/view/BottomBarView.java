/*
 * Builds the browser's bottom toolbar from a layout and drives it, together with a pop-up
 * user-centre menu that is inflated from a ViewStub the first time getPopupView runs. The
 * constructor binds the bar's buttons, hands their clicks to small listener classes and registers
 * with EventBus, whose string messages update the window count and the login header. Menu taps
 * arrive in onClick, which usually broadcasts the close-menu intent and then starts an activity or
 * calls into MainActivity. Social login runs from authorize through the ShareSDK callbacks, which
 * post message codes to handler, while loginWithSocial sends the profile to the server. Theme
 * methods recolour the bar and, once the popup exists, its background and divider.
 */
package com.oa.eastfirst.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ds.greenbrowser.R;
import com.miraria.mobiletool.Setting;
import com.oa.eastfirst.FavoritesActivity;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.SettingActivity;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.database.HistoryBookmarkStore;
import com.oa.eastfirst.domain.PageHolder;
import com.oa.eastfirst.domain.SaveUrlBO;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.entity.LoginData;
import com.oa.eastfirst.entity.UserInfo;
import com.oa.eastfirst.message.IntegralActivity;
import com.oa.eastfirst.net.OkHttpManager;
import com.oa.eastfirst.ui.widget.LoadingProgressDialog;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.EventLogger;
import com.oa.eastfirst.util.EventTracker;
import com.oa.eastfirst.util.ImageLoader;
import com.oa.eastfirst.util.JsonParser;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.ToastUtils;
import com.oa.eastfirst.util.UiUtils;
import com.songheng.framework.util.DeviceIdUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 底部控制栏
 */
public class BottomBarView implements View.OnClickListener, PlatformActionListener, BottomSavePopup.SavePopupListener {


    FrameLayout windowButton;

    ImageView homeButton;
    ImageView mainButton;
    /**
     * Faded out and in together with the home and window buttons by fadeOut and fadeIn.
     */
    private final View firstGroup;
    private final View secondGroup;

    TextView videoText;
    private ImageView goButton;
    TextView headlinesText;
    View rootView;
    LoadingProgressDialog loadingDialog;
    private ImageView backButton;
    /**
     * Set only by syncNightMode from MainActivity.isSubPageShown. When false, the save and
     * fullscreen menu items are shown at half alpha and onHomePageClick does nothing.
     */
    private boolean canFavorite;

    /**
     * Cast to Activity and MainActivity in many methods, so a context of any other kind fails at
     * the first such cast.
     */
    Context context;
    private ImageView wechatAvatar;
    private ImageView qqAvatar;
    private TextView loginText;
    /**
     * Null until initPopup inflates the stub. Callers that touch popup views check this field or
     * popupRoot first.
     */
    private View popupView;
    private LinearLayout item1;
    private ImageView icon1;
    private TextView title1;
    private LinearLayout item2;
    private ImageView icon2;
    private TextView title2;
    private RelativeLayout popupRoot;
    private View dividerLine;
    private LinearLayout item3;
    private ImageView icon3;
    private TextView title3;
    private LinearLayout menuRow2;
    private LinearLayout item4;
    private ImageView mainIcon;
    private TextView mainTitle;
    private LinearLayout item5;
    private ImageView icon5;
    private TextView title5;
    private LinearLayout item6;
    private ImageView icon6;
    private TextView title6;
    private LinearLayout item7;
    private ImageView icon7;
    private TextView title7;
    private LinearLayout item8;
    private ImageView icon8;
    private TextView title8;
    /**
     * Cached by refreshLoginState on the first logged-in refresh and cleared on a logged-out one.
     */
    UserInfo userInfo;
    /**
     * Receives what codes 2 (cancel), 3 (error) and 4 (profile received) from the ShareSDK
     * callbacks below.
     */
    private Handler handler = new AuthHandler(this);

    /**
     * Refreshed from the "fullscreen_toggle" preference each time updateFullscreenItem runs.
     */
    boolean isFullscreen;
    /**
     * Written only by the sticky window-count branch of message().
     */
    private final TextView windowCountText;
    private LinearLayout bottomBar;
    //回调接口
    ArrayList<ToolbarCallback> callbacks = new ArrayList<ToolbarCallback>();


    // The bar's buttons, in the names of the MainActivity handlers that they run.
    public interface ToolbarCallback {
        public void onBackBarClick();

        public void onForwardBarClick();

        public void openStackView();

        public void onHomeBarClick();

        public void onUserBarClick();
    }

    /**
     * Starts true. It picks the home icon, when true, or the top icon, when false, in showControls
     * and switchHomeIcon.
     */
    private boolean isHomeAtBottom = true;
    public List<Map<String, Object>> entries = new ArrayList<Map<String, Object>>();
    /**
     * Built on the first tap of menu item 4 while canFavorite is true, anchored on homeButton, and
     * reused after that.
     */
    BottomSavePopup favorPopup;
    /**
     * The context must be a MainActivity. Click handlers and callbacks cast it to Activity and
     * MainActivity, and registering here means unregisterEventBus must be called once this bar is
     * discarded. Registration comes after the views are bound, because a sticky string message is
     * delivered during registration and its handler sets the window count.
     */
    public BottomBarView(Context context) {
        this.context = context;

        // Inflated with no parent, so the caller must add getRootView() to its own layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.brower_bottom_bar, null);
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        firstGroup = rootView.findViewById(R.id.fl_first);
        secondGroup = rootView.findViewById(R.id.fl_second);
        homeButton = (ImageView) rootView.findViewById(R.id.home);
        windowButton = (FrameLayout) rootView.findViewById(R.id.window);
        windowCountText = (TextView) rootView.findViewById(R.id.tv_window);
        goButton = (ImageView) rootView.findViewById(R.id.iv_go);
        headlinesText = (TextView) rootView.findViewById(R.id.tv_refresh);
        videoText = (TextView) rootView.findViewById(R.id.tv_vedio);
        bottomBar = (LinearLayout) rootView.findViewById(R.id.brower_bottom);

        // One pixel size serves as both width and height bounds, so the two tab icons are square
        // and match each other.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.main_buttom_icon_size_normal);
        videoText.setCompoundDrawables(JsonParser.getBoundedDrawable(context, R.drawable.video_normal_day, dimensionPixelSize, dimensionPixelSize), null, null, null);
        headlinesText.setCompoundDrawables(JsonParser.getBoundedDrawable(context, R.drawable.menu_toutiao, dimensionPixelSize, dimensionPixelSize), null, null, null);

        // Posting delays the task to a later main-thread pass, after the view has been queued for
        // attachment, instead of running it inside the constructor.
        headlinesText.post(new BottomViewOffsetTask(this,context));

        mainButton = (ImageView) rootView.findViewById(R.id.main);
        mainButton.setOnClickListener(new MenuToggleClickListener(this));
        firstGroup.setOnClickListener(new HideMenuClickListener(this));
        secondGroup.setOnClickListener(new ShowMenuClickListener(this));
        windowButton.setOnClickListener(new FadeOutClickListener(this));
        homeButton.setOnClickListener(new MenuActionClickListener(this));
        EventBus.getDefault().register(this);
    }

    /**
     * Runs its body only once, because after the first inflate the ViewStub is replaced and
     * popupView is no longer null. The context parameter is not read; the field is used.
     */
    private void initPopup(Context context) {

        if (null == popupView) {
            ViewStub viewstubPopWindow = (ViewStub) rootView.findViewById(R.id.viewstub_pop_window);
            viewstubPopWindow.setLayoutResource(R.layout.pop_up_setting);
            popupView = viewstubPopWindow.inflate();
            popupView.setVisibility(View.INVISIBLE);
            popupRoot = (RelativeLayout) rootView.findViewById(R.id.linear);
            dividerLine = rootView.findViewById(R.id.line);

            // popupRoot and dividerLine end up bound to the views inside the inflated popup,
            // whatever the lookups above returned.
            popupRoot = (RelativeLayout) popupView.findViewById(R.id.linear);
            item1 = (LinearLayout) popupView.findViewById(R.id.itme_01);
            icon1 = (ImageView) popupView.findViewById(R.id.icon01);
            title1 = (TextView) popupView.findViewById(R.id.title01);
            item2 = (LinearLayout) popupView.findViewById(R.id.itme_02);
            icon2 = (ImageView) popupView.findViewById(R.id.icon02);
            title2 = (TextView) popupView.findViewById(R.id.title02);
            item3 = (LinearLayout) popupView.findViewById(R.id.itme_03);
            icon3 = (ImageView) popupView.findViewById(R.id.icon03);
            title3 = (TextView) popupView.findViewById(R.id.title03);
            dividerLine = popupView.findViewById(R.id.line);
            menuRow2 = (LinearLayout) popupView.findViewById(R.id.ll_2);
            item4 = (LinearLayout) popupView.findViewById(R.id.itme_04);
            mainIcon = (ImageView) popupView.findViewById(R.id.icon04);
            mainTitle = (TextView) popupView.findViewById(R.id.title04);
            item5 = (LinearLayout) popupView.findViewById(R.id.itme_05);
            icon5 = (ImageView) popupView.findViewById(R.id.icon05);
            title5 = (TextView) popupView.findViewById(R.id.title05);
            item6 = (LinearLayout) popupView.findViewById(R.id.itme_06);
            icon6 = (ImageView) popupView.findViewById(R.id.icon06);
            title6 = (TextView) popupView.findViewById(R.id.title06);
            item7 = (LinearLayout) popupView.findViewById(R.id.itme_07);
            icon7 = (ImageView) popupView.findViewById(R.id.icon07);
            title7 = (TextView) popupView.findViewById(R.id.title07);
            item8 = (LinearLayout) popupView.findViewById(R.id.itme_08);
            icon8 = (ImageView) popupView.findViewById(R.id.icon08);
            title8 = (TextView) popupView.findViewById(R.id.title08);
            wechatAvatar = (ImageView) popupView.findViewById(R.id.head1);
            qqAvatar = (ImageView) popupView.findViewById(R.id.head2);
            loginText = (TextView) popupView.findViewById(R.id.tv_login);
            item1.setOnClickListener(this);
            item2.setOnClickListener(this);
            item3.setOnClickListener(this);
            item4.setOnClickListener(this);
            item5.setOnClickListener(this);
            item6.setOnClickListener(this);
            item7.setOnClickListener(this);
            item8.setOnClickListener(this);
            wechatAvatar.setOnClickListener(this);
            qqAvatar.setOnClickListener(this);
            // Must follow the bindings above, because refreshLoginState writes to wechatAvatar,
            // qqAvatar and loginText.
            refreshLoginState();
            // Theme calls made before the popup existed skipped its null views, so the tablet
            // theme is applied again here to the fresh popup.
            if (BaseApplication.isTablet) {
                applyNightTheme();
            }
        }
    }

    /**
     * One loading dialog is created lazily and shown again on each attempt. showUser(null) asks
     * for the authorised user's own profile, and the outcome comes back through onComplete,
     * onError or onCancel because this object is set as the listener.
     */
    private void authorize(Platform plat) {
        if (loadingDialog == null) {
            loadingDialog = LoadingProgressDialog.create(context);
        }
        loadingDialog.show();
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }




    /**
     * Hides every control except mainButton, which switches to the down icon, and sets the shared
     * PageHolder.sIsShowMenu flag to true. fadeOut calls it directly on API levels below 11.
     */
    final void hideControls() {
        goButton.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        homeButton.setVisibility(View.INVISIBLE);
        mainButton.setImageResource(R.drawable.down);
        windowButton.setVisibility(View.INVISIBLE);
        PageHolder.sIsShowMenu = true;
    }

    /**
     * Reverses hideControls. Themed or plain drawables are chosen by BaseApplication.isTablet, and
     * the home slot shows home or top according to isHomeAtBottom. The shared flag is then
     * cleared.
     */
    final void showControls() {
        if (BaseApplication.isTablet) {
            backButton.setImageResource(R.drawable.back_quick1_theme);
            mainButton.setImageResource(R.drawable.main_quick_theme);
        } else {
            backButton.setImageResource(R.drawable.back_quick1);
            mainButton.setImageResource(R.drawable.main_quick);
        }

        // Example: isHomeAtBottom false and isTablet true selects top_quick_theme.
        int homeResId = 0;
        if (isHomeAtBottom) {
            homeResId = BaseApplication.isTablet ? R.drawable.home_quick_theme : R.drawable.home_quick;
        } else {
            homeResId = BaseApplication.isTablet ? R.drawable.top_quick_theme : R.drawable.top_quick;
        }
        homeButton.setImageResource(homeResId);

        goButton.setVisibility(View.VISIBLE);
        windowButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        homeButton.setVisibility(View.VISIBLE);
        PageHolder.sIsShowMenu = false;
    }


    /**
     * Returns both tabs to the neutral 0xFF555555 text colour with their unselected icons, unlike
     * setVideoTabSelected, which always highlights one of them.
     */
    public void resetTabs() {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.main_buttom_icon_size_normal);
        videoText.setText("视频");
        videoText.setTextColor(0xFF555555);
        headlinesText.setTextColor(0xFF555555);
        headlinesText.setText("头条");
        videoText.setCompoundDrawables(JsonParser.getBoundedDrawable(context, R.drawable.video_normal_day, dimensionPixelSize, dimensionPixelSize), null, null, null);
        headlinesText.setCompoundDrawables(JsonParser.getBoundedDrawable(context, R.drawable.menu_toutiao, dimensionPixelSize, dimensionPixelSize), null, null, null);
    }


    /**
     * Appends without a duplicate check, so adding the same listener twice stores it twice.
     */
    public void addToolbarCallback(ToolbarCallback listener) {
        callbacks.add(listener);
    }


    /**
     * Any platform other than QQ.NAME, including null, is sent to the WeChat endpoint, because the
     * equals call is made on the constant. The nickname and avatar are also handed to
     * LoginCallback for use with the reply.
     */
    public void loginWithSocial(String openId, String nickName, final String avatar, final String platform) {
        Map<String, String> params = new HashMap<>();
        params.put("open_id", openId);
        params.put("nickname", nickName);
        params.put("avatar", avatar);
        String url;
        if (QQ.NAME.equals(platform)) {
            url = "https://api.service.example/auth/qqLogin";
        } else {
            url = "https://api.service.example/auth/weixinLogin";
        }
        OkHttpManager.getInstance().requestOnMainThread(url, params, LoginData.class, new LoginCallback(this, nickName, avatar));
    }


    /**
     * true highlights the video tab in 0xFF5EB2E9 and resets the headlines tab to gray; false does
     * the opposite. Both labels are rewritten each time.
     */
    public void setVideoTabSelected(boolean hasFocus) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.main_buttom_icon_size_normal);
        if (hasFocus) {
            videoText.setText("视频");
            videoText.setTextColor(0xFF5EB2E9);
            headlinesText.setTextColor(0xFF555555);
            headlinesText.setText("头条");
            videoText.setCompoundDrawables(JsonParser.getBoundedDrawable(context, R.drawable.video_normal_day_select, dimensionPixelSize, dimensionPixelSize), null, null, null);
            headlinesText.setCompoundDrawables(JsonParser.getBoundedDrawable(context, R.drawable.menu_toutiao, dimensionPixelSize, dimensionPixelSize), null, null, null);
        } else {
            headlinesText.setText("头条");
            videoText.setText("视频");
            headlinesText.setTextColor(0xFF5EB2E9);
            videoText.setTextColor(0xFF555555);
            headlinesText.setCompoundDrawables(JsonParser.getBoundedDrawable(context, R.drawable.menu_toutiao_select, dimensionPixelSize, dimensionPixelSize), null, null, null);
            videoText.setCompoundDrawables(JsonParser.getBoundedDrawable(context, R.drawable.video_normal_day, dimensionPixelSize, dimensionPixelSize), null, null, null);
        }

    }

    public TextView getVideoText() {
        return videoText;
    }

    /**
     * Both branches run a 400 ms float animation whose update listener receives the icon size.
     * true runs 1 → -1 → 1 through RefreshTextUpdateListener and resets the headlines tab at once.
     * false runs 1 → 0 → 1 through RefreshButtonUpdateListener and resets the video tab at once.
     */
    public void animateTabSwitch(boolean hasFocus) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.main_buttom_icon_size_normal);
        ValueAnimator valueAnimator;
        if (hasFocus) {
            valueAnimator = ValueAnimator.ofFloat(new float[]{1.0f, -1.0f, 1.0f});
            valueAnimator.setDuration(400L);
            valueAnimator.addUpdateListener(new RefreshTextUpdateListener(this, dimensionPixelSize));
            valueAnimator.start();
            headlinesText.setTextColor(0xFF555555);
            headlinesText.setText("头条");
            headlinesText.setCompoundDrawables(JsonParser.getBoundedDrawable(context, R.drawable.menu_toutiao, dimensionPixelSize, dimensionPixelSize), null, null, null);
        } else {
            valueAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f, 1.0f});
            valueAnimator.setDuration(400L);
            valueAnimator.addUpdateListener(new RefreshButtonUpdateListener(this, dimensionPixelSize));
            valueAnimator.start();
            videoText.setText("视频");
            videoText.setTextColor(0xFF555555);
            videoText.setCompoundDrawables(JsonParser.getBoundedDrawable(context, R.drawable.video_normal_day, dimensionPixelSize, dimensionPixelSize), null, null, null);
        }
    }

    public TextView getHeadlinesText() {
        return headlinesText;
    }

    /**
     * The early return keeps a repeated call with the same value from replaying the animation. The
     * offset uses integer division before widening, so a 47 px button moves up -23 px and back
     * when switching to home, and down 23 px and back when switching to top.
     */
    public void switchHomeIcon(boolean isShowNavigationIcon) {
        if (isHomeAtBottom == isShowNavigationIcon) {
            return;
        }
        isHomeAtBottom = isShowNavigationIcon;
        int currentResId = 0;
        float translationY = 0;
        if (isShowNavigationIcon) {
            currentResId = BaseApplication.isTablet ? R.drawable.home_quick_theme : R.drawable.home_quick;
            translationY = -homeButton.getHeight() / 2;
        } else {
            currentResId = BaseApplication.isTablet ? R.drawable.top_quick_theme : R.drawable.top_quick;
            translationY = homeButton.getHeight() / 2;
        }

        ObjectAnimator translateY = ObjectAnimator.ofFloat(homeButton, "TranslationY", 0, translationY, 0);
        // The alpha animation's update listener carries the new resource id, so the icon swap is
        // driven by the same 400 ms animation that fades the button out and back in.
        ObjectAnimator animator = ObjectAnimator.ofFloat(homeButton, "Alpha", 1f, 0f, 1f);
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ImageResourceUpdateListener(this, currentResId));
        translateY.setDuration(400);
        animator.setDuration(400);

        AnimatorSet set = new AnimatorSet();
        // The set's duration overrides both children, so the 400 ms set on each one above has no
        // further effect.
        set.setDuration(400);
        set.play(translateY).with(animator);
        set.start();
    }


    /**
     * userInfo is read from UserSession only the first time a logged-in state is seen. Later calls
     * reuse that cached object for the avatar and nickname, until a logged-out state drops it.
     */
    public void refreshLoginState() {
        // Needs initPopup to have run, because it writes to popup views without checking them.
        // message() guards this with popupView != null.
        if (UserSession.isLoggedIn(context)) {
            if (null == userInfo) {
                userInfo = UserSession.loadUser(context);
            }
            wechatAvatar.setVisibility(View.GONE);
            // When logged in, the WeChat slot is hidden and the QQ slot shows the user's avatar,
            // cropped to a circle, with the line colour as a placeholder while it loads.
            Glide.with(context).load(userInfo.getAvatar())
                    .placeholder(R.color.line)
                    .transform(new BitmapTransformation[]{new ImageLoader.CircleCropTransform(context)}).into(qqAvatar);
            loginText.setText(userInfo.getNickName());
        } else {
            // Dropped so that the next login shows its own user.
            userInfo = null;
            wechatAvatar.setVisibility(View.VISIBLE);
            qqAvatar.setImageResource(R.drawable.qq_share);
            loginText.setText(context.getText(R.string.go_login));
        }
    }


    public View getBackButton() {
        return backButton;
    }

    public View getRootView() {
        return rootView;
    }

    public View getGoButton() {
        return goButton;
    }

    /**
     * The first call inflates the popup, so any code that touches item views must call this before
     * it does.
     */
    public View getPopupView() {
        initPopup(context);
        return popupView;
    }

    /**
     * Requires the popup to be inflated, because item4 and item7 are used without checks. The 0.5
     * alpha set here is what onClick tests for item 7, so the two must stay in step.
     */
    public void updateFullscreenItem() {
        if (canFavorite) {
            ViewCompat.setAlpha(item4, 1);
            ViewCompat.setAlpha(item7, 1);

        } else {
            ViewCompat.setAlpha(item4, 0.5f);
            ViewCompat.setAlpha(item7, 0.5f);
        }
        // Reads the preference default of false, so a device that has never toggled fullscreen
        // shows the enter-fullscreen icon and text.
        isFullscreen = PrefsUtil.getBoolean(UiUtils.getAppContext(), "fullscreen_toggle", false);
        if (isFullscreen) {
            icon7.setImageResource(R.drawable.ic_menu_fullscreen_unfullscreen);
            title7.setText(context.getString(R.string.text_fullscreen_cancel));
        } else {
            icon7.setImageResource(R.drawable.ic_menu_fullscreen);
            title7.setText(context.getString(R.string.text_fullscreen));
        }
    }

    /**
     * Below API 11, property animators are not available, so the controls are hidden at once.
     * Otherwise the home button, window button and both groups fade linearly to alpha 0 over 150
     * ms while mainButton stays visible, and FirstAnimationEndListener handles the end of the
     * fade.
     */
    public void fadeOut() {
        if (Build.VERSION.SDK_INT < 11) {
            hideControls();
        } else {
            ObjectAnimator buttonFade = ObjectAnimator.ofFloat(homeButton, "alpha", new float[]{0f});
            ObjectAnimator windowFade = ObjectAnimator.ofFloat(windowButton, "alpha", new float[]{0f});
            ObjectAnimator firstFade = ObjectAnimator.ofFloat(firstGroup, "alpha", new float[]{0f});
            ObjectAnimator secondFade = ObjectAnimator.ofFloat(secondGroup, "alpha", new float[]{0f});
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new LinearInterpolator());
            set.setDuration(150L);
            buttonFade.setDuration(150);
            windowFade.setDuration(150);
            firstFade.setDuration(150);
            secondFade.setDuration(150);
            set.play(buttonFade).with(windowFade).with(firstFade).with(secondFade);
            set.addListener(new FirstAnimationEndListener(this));
            set.start();
        }
    }

    /**
     * Mirrors fadeOut, but it also brings mainButton to alpha 1 and sets no linear interpolator,
     * so the set uses its default timing. SecondAnimationEndListener runs when the fade ends.
     */
    public void fadeIn() {
        if (Build.VERSION.SDK_INT < 11) {
            showControls();
        } else {
            ObjectAnimator buttonFade = ObjectAnimator.ofFloat(homeButton, "alpha", new float[]{1f});
            ObjectAnimator windowFade = ObjectAnimator.ofFloat(windowButton, "alpha", new float[]{1f});
            ObjectAnimator firstFade = ObjectAnimator.ofFloat(firstGroup, "alpha", new float[]{1f});
            ObjectAnimator secondFade = ObjectAnimator.ofFloat(secondGroup, "alpha", new float[]{1f});
            ObjectAnimator mainFade = ObjectAnimator.ofFloat(mainButton, "alpha", new float[]{1f});
            buttonFade.setDuration(150);
            windowFade.setDuration(150);
            firstFade.setDuration(150);
            secondFade.setDuration(150);
            mainFade.setDuration(150);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(150L);
            set.play(buttonFade).with(windowFade).with(firstFade).with(secondFade).with(mainFade);
            set.addListener(new SecondAnimationEndListener(this));
            set.start();
        }
    }

    /**
     * Clears the tablet flag that selects the themed icons, closes the menu, and writes the same
     * marker value under both wallpaper keys. The day-mode switch is posted 200 ms later on
     * rootView.
     */
    public void resetWallpaper() {
        BaseApplication.isTablet = false;
        context.sendBroadcast(new Intent("com.dftt.CLOSEMENU"));
        Setting.putString(context, "DecorCurrentWallpaper", "mrbz");
        Setting.putString(context, "DecorCurrentWallpaperImageUrl", "mrbz");
        rootView.postDelayed(new SwitchToDayModeTask(this), 200);
    }


    /**
     * Unlike resetWallpaper, only the wallpaper key is written, caching is enabled, and the 200 ms
     * delayed task is the night-mode switch.
     */
    public void applyDefaultWallpaper() {
        BaseApplication.isTablet = false;
        BaseApplication.cacheEnabled = true;
        Setting.putString(context, "DecorCurrentWallpaper", "mrbz");
        context.sendBroadcast(new Intent("com.dftt.CLOSEMENU"));
        rootView.postDelayed(new SwitchToNightModeTask(this), 200);
    }


    /**
     * Because the subscription is sticky, the most recent string posted is delivered as soon as
     * the constructor registers, and every later one is delivered on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void message(String message) {
        if (!message.equals(AppConfig.IGNORED_EVENT) && message.equals(AppConfig.WINDOW_COUNT_EVENT)) {
            // A missing or empty window list is shown as "1", so the counter never reads 0. With
            // three windows it shows "3".
            if (MainActivity.windowInfos == null || MainActivity.windowInfos.size() == 0) {
                windowCountText.setText("1");
                return;
            }
            windowCountText.setText("" + MainActivity.windowInfos.size() + "");
        } else if ((message.equals(AppConfig.EVENT_LOGIN) || message.equals(AppConfig.EVENT_LOGOUT)) && popupView != null) {
            // A login or logout elsewhere (login screen, settings) shows in the user-centre header.
            refreshLoginState();
        }
    }

    /**
     * A white bar and a near-opaque white popup, with 0xEE as the alpha, plus the plain icon set.
     */
    public void applyDayTheme() {
        bottomBar.setBackgroundColor(0xFFFFFFFF);
        if (null != popupRoot) {
            popupRoot.setBackgroundColor(0xEEFFFFFF);
        }
        // The divider exists only once the menu was opened, as in applyNightTheme.
        if (null != dividerLine) {
            dividerLine.setBackgroundColor(0xFFE0E0E0);
        }
        backButton.setImageResource(R.drawable.back_quick1);
        goButton.setImageResource(R.drawable.go_quick1);
        mainButton.setImageResource(R.drawable.main_quick);
        homeButton.setImageResource(R.drawable.home_quick);
    }


    /**
     * Does nothing unless BaseApplication.isTablet is set. It gives the bar a 0x20 alpha black
     * background, makes the divider fully transparent and switches to the themed icons.
     */
    public void applyNightTheme() {
        if (BaseApplication.isTablet) {
            bottomBar.setBackgroundColor(0x20000000);
            if (null != popupRoot) {
                popupRoot.setBackgroundColor(0xEEFFFFFF);
            }
            if (null != dividerLine) {
                dividerLine.setBackgroundColor(0x00000000);
            }
            backButton.setImageResource(R.drawable.back_quick1_theme);
            goButton.setImageResource(R.drawable.go_quick1_theme);
            mainButton.setImageResource(R.drawable.main_quick_theme);
            homeButton.setImageResource(R.drawable.home_quick_theme);
        }
    }


    /**
     * Only a cancel of the user-info action is forwarded. Cancels of any other action are ignored.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Most items broadcast the close-menu intent before acting. Items 4, 7 (when enabled) and the
     * two login heads do not.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itme_01:
                context.sendBroadcast(new Intent("com.dftt.CLOSEMENU"));
                EventLogger.logEvent("8", null);
                Activity activity = (Activity) context;
                Intent mapititent = new Intent(context, FavoritesActivity.class);
                activity.startActivity(mapititent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                EventTracker.track(context, "user_center", 2, "collect_detail");

                break;
            // Opens the menu page first, then applies the slide transition to the activity in
            // context.
            case R.id.itme_02:
                JsonParser.openMenuPage(context);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                context.sendBroadcast(new Intent("com.dftt.CLOSEMENU"));
                break;
            case R.id.itme_03:
                context.sendBroadcast(new Intent("com.dftt.CLOSEMENU"));
                // The integral page URL is passed as the "url" extra.
                Intent intent = new Intent(context, IntegralActivity.class);
                intent.putExtra("url", AppConfig.INTEGRAL_URL);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                EventTracker.track(context, "user_center", 2, "novel");

                break;
            case R.id.itme_04:
                // While canFavorite is false, the item only shows a tip. Either way a "collect"
                // event is tracked.
                if (canFavorite) {
                    if (favorPopup == null && homeButton != null) {
                        favorPopup = new BottomSavePopup(homeButton, context, this);
                    }
                    favorPopup.showPopup();
                    ((MainActivity) context).toggleUserCenter(true);
                } else {
                    ToastUtils.showShortToast(context, R.string.favor_website);
                }
                EventTracker.track(context, "user_center", 2, "collect");

                break;
            // Opens the same activity as item 1, but with position 2 in the intent.
            case R.id.itme_05:
                context.sendBroadcast(new Intent("com.dftt.CLOSEMENU"));
                EventLogger.logEvent("8", null);
                Activity activitys = (Activity) context;
                Intent histint = new Intent(context, FavoritesActivity.class);
                histint.putExtra("position", 2);
                activitys.startActivity(histint);
                activitys.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                MobclickAgent.onEvent(context, "menu_history");
                EventTracker.track(context, "user_center", 2, "history_detail");

                break;
            case R.id.itme_06:
                context.sendBroadcast(new Intent("com.dftt.CLOSEMENU"));
                Activity activitys1 = (Activity) context;
                Intent settingint = new Intent(context, SettingActivity.class);
                // Started for a result, which comes back to the activity's onActivityResult with
                // request code 10.
                activitys1.startActivityForResult(settingint, 10);
                activitys1.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.itme_07:
                // Any alpha other than 1 means updateFullscreenItem disabled the item, so a tip is
                // shown. Otherwise the toggle runs 200 ms after the menu-close broadcast.
                if (ViewCompat.getAlpha(v) != 1) {
                    ToastUtils.showLongToast(context, R.string.no_fullscreen_tips);
                } else {
                    context.sendBroadcast(new Intent("com.dftt.CLOSEMENU"));
                    v.postDelayed(new ToggleFullscreenTask(this), 200);
                }
                break;
            case R.id.itme_08:
                context.sendBroadcast(new Intent("com.dftt.CLOSEMENU"));
                ((MainActivity) context).finish();
                break;
            case R.id.head1:
                // The login flow starts only when no one is logged in, but the tracking event is
                // logged on every tap.
                if (!UserSession.isLoggedIn(context)) {
                    authorize(ShareSDK.getPlatform(Wechat.NAME));
                }
                EventTracker.track(context, "user_center", 2, "login_Wechat");
                break;
            case R.id.head2:
                if (!UserSession.isLoggedIn(context)) {
                    authorize(ShareSDK.getPlatform(QQ.NAME));
                }
                EventTracker.track(context, "user_center", 2, "login_QQ");
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hash) {
        // The platform name and the returned profile map are packed into one Object[] and handed
        // to handler, so the follow-up runs on the handler's looper instead of inside the
        // callback.
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 4;
            msg.obj = new Object[]{platform.getName(), hash};
            handler.sendMessage(msg);
        }
    }

    /**
     * Sends code 3 only for the user-info action, but prints the stack trace for every failed
     * action.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (i == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(3);
        }
        throwable.printStackTrace();
    }

    /**
     * 应用夜间模式
     */
    public void applyDarkTheme() {
        // Dark colors: a 0xFF303030 bar and a translucent popup of the same gray. The popup's views
        // exist only once the menu was opened.
        bottomBar.setBackgroundColor(0xFF303030);
        if (null != popupRoot) {
            popupRoot.setBackgroundColor(0xEE303030);
        }
        if (null != dividerLine) {
            dividerLine.setBackgroundColor(0xFF363636);
        }
        // Dark mode keeps the same plain icon set as applyDayTheme; only the colours differ.
        backButton.setImageResource(R.drawable.back_quick1);
        goButton.setImageResource(R.drawable.go_quick1);
        mainButton.setImageResource(R.drawable.main_quick);
        homeButton.setImageResource(R.drawable.home_quick);
    }

    /**
     * Copies MainActivity.isSubPageShown into canFavorite. The comparison makes no difference to
     * the result, since the field ends up equal to that value either way. Call it before
     * updateFullscreenItem so the alpha reflects the current page.
     */
    public void syncNightMode() {
        boolean subPageShown = ((MainActivity) context).isSubPageShown();
        if (subPageShown != canFavorite) {
            canFavorite = subPageShown;
        }
    }

    /**
     * Called when the save popup's bookmark choice is picked. It saves the current page's title,
     * URL and the current time in milliseconds as a string. With no menu window or no current URL,
     * nothing is saved and no toast appears.
     */
    @Override
    public void onBookmarkClick() {
        if (((MainActivity) context).getMenuWindow() != null) {
            SaveUrlBO saveUrlBO = ((MainActivity) context).getMenuWindow().getCurrentSaveUrl();
            if (null != saveUrlBO) {
                WebsiteInfo info = new WebsiteInfo();
                info.setTitle(saveUrlBO.getTitle());
                info.setTime("" + System.currentTimeMillis());
                info.setUrl(saveUrlBO.getUrl());
                new HistoryBookmarkStore(context, true).save(info);
                UiUtils.showToastOnUiThread(context, context.getString(R.string.add_book_success));
            }
        }
    }

    /**
     * Only canFavorite is checked. The page's title and URL are passed to MainActivity.addWebsite,
     * without a time.
     */
    @Override
    public void onHomePageClick() {
        if (canFavorite) {
            SaveUrlBO bo = ((MainActivity) context).getMenuWindow().getCurrentSaveUrl();
            WebsiteInfo websiteInfo = new WebsiteInfo();
            websiteInfo.setTitle(bo.getTitle());
            websiteInfo.setUrl(bo.getUrl());
            ((MainActivity) context).addWebsite(websiteInfo);
        }
    }

    /**
     * Adds a launcher shortcut that uses the current page's title and URL. It does nothing if
     * there is no menu window or no current URL.
     */
    @Override
    public void onHomeIconClick() {
        if (((MainActivity) context).getMenuWindow() != null) {
            SaveUrlBO bo = ((MainActivity) context).getMenuWindow().getCurrentSaveUrl();
            if (null != bo) {
                DeviceIdUtils.addHomeShortcut(context, bo.getTitle(), bo.getUrl());
            }
        }
    }

    /**
     * The title and URL go to EditNeturlActivity in a bundle, and the result returns under
     * MainActivity.REQUEST_ADD_WEBSITE. Nothing is launched when there is no current URL.
     */
    @Override
    public void onEditClick() {
        if (((MainActivity) context).getMenuWindow() != null) {
            Intent intent = new Intent();
            intent.setClass(context, EditNeturlActivity.class);
            Bundle bundle = new Bundle();
            SaveUrlBO bo = ((MainActivity) context).getMenuWindow().getCurrentSaveUrl();
            if (null != bo) {
                bundle.putString("title", bo.getTitle());
                bundle.putString("url", bo.getUrl());
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, MainActivity.REQUEST_ADD_WEBSITE);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /**
     * Matches the registration in the constructor. Once this runs, window-count and login messages
     * no longer reach this bar.
     */
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
