/*
 * Builds and drives the browser's home screen inside the activity's root FrameLayout. It sets up a
 * top search bar, a loading view below it, and a pager whose pages list holds the channel frame at
 * index 0, the home grid at 1 and an optional web page at 2. News and video fragments are swapped
 * inside the channel frame with hide and show, so each keeps its state. Broadcasts, EventBus
 * strings and WebsiteInfo posts, and the pager listener all call into it. animateToWebPage and
 * returnToHome slide the channel frame and top bar between two positions, guarded by
 * isTransitioning, while currentWebViewPage and currentWindow track the open tab.
 */
package com.oa.eastfirst.activity.home;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.e.ResultListener;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.domain.WindowInfo;
import com.oa.eastfirst.fragemnt.NewsChannelFragment;
import com.oa.eastfirst.adapter.MyPagerAdapter;
import com.oa.eastfirst.fragemnt.VideoChannelFragment;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.ui.widget.AnimationView;
import com.oa.eastfirst.ui.widget.CustomFrameLayout;
import com.oa.eastfirst.ui.widget.RuleViewPager;
import com.oa.eastfirst.view.HomePageView;
import com.oa.eastfirst.view.HomePartView;
import com.oa.eastfirst.view.ScrollWebView;
import com.oa.eastfirst.view.WebSearchPanel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeContainer {
    /**
     * Pixel offset of the current pager scroll, written by HomePageChangeListener.onPageScrolled
     * on each scroll callback; being static, it is shared by all instances.
     */
    public static int scrollOffset;
    private final HomePageView homePageView;
    private MyPagerAdapter pagerAdapter;
    /**
     * Pager pages in fixed order: channel frame, home grid, then at most one web page;
     * MyPagerAdapter is handed this list again after every change.
     */
    public ArrayList<View> pages = new ArrayList<>();
    public final HomePartView topSearchBar;
    float initialOffset = -1.11F;
    float scrollBase = 0.0F;
    private float totalHeaderHeight = 0.0F;
    final FrameLayout rootView;
    private Resources resources;
    final RuleViewPager viewPager;
    private BroadcastReceiver receiver;
    /**
     * While either flag is set, HomePageChangeListener skips its top-bar and web view updates;
     * ReturnToHomeListener clears both when the return animation ends, and pendingPageSwitch also
     * makes select_window defer its page jump.
     */
    public boolean suppressPageEvents = false;
    public boolean pendingPageSwitch = false;
    boolean transitionLocked = false;
    /**
     * Last pager index reported by onPageSelected.
     */
    protected int currentPage;
    protected int minTranslation;
    protected int topOffset = 0;
    MainActivity activity;
    protected int weatherHeight;
    int titleHeight = 100;
    /**
     * -1 marks the value as not yet read, so initDimensions fills it only once.
     */
    protected float baseTitleHeight = -1.0F;
    private float shrinkRatio = 0.9F;

    /**
     * The web page shown at pager index 2, or null when there is none.
     */
    WebSearchPanel currentWebViewPage;
    /**
     * Window record of the visible tab; onPageSelected writes the pager position into it, and the
     * window messages replace it.
     */
    WindowInfo currentWindow;

    int searchBarHeight;
    NewsChannelFragment newsChannelFragment;
    VideoChannelFragment videoChannelFragment;

    /**
     * Fragment shown in the channel frame; both show methods compare against it to skip a switch
     * to the fragment already shown.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    boolean inVideoChannel;
    boolean channelReady = true;
    final CustomFrameLayout sdkFrame;

    CustomFrameLayout sdkLayout;
    final AnimationView animationView;

    Handler handler = new Handler();
    private boolean unusedFlag;
    float maxOffset;
    float bottomIconSize;
    float hiddenTranslation;
    int collapsedHeight;
    private float topOffsetY;
    private float zeroOffsetY;
    private float topHiddenY;
    float shownY;
    float bottomMargin;
    float bottomMarginDouble;
    float bottomTranslationA;
    float bottomTranslationB;
    float restTranslation;
    /**
     * Set by animateToWebPage and returnToHome, so a call made while a transition is running does
     * nothing.
     */
    public boolean isTransitioning;
    private ValueAnimator titleAnimator;

    /**
     * The receivers are registered first. The views are then added in z-order: top bar first,
     * then the loading bar below it. EventBus registration comes last, because a sticky string
     * message is delivered during registration and its handler uses the pager.
     */
    public HomeContainer(MainActivity activity) {
        unusedFlag = false;
        this.activity = activity;
        registerReceivers();
        resources = this.activity.getResources();
        topSearchBar = new HomePartView(this.activity);
        rootView = (FrameLayout) this.activity.findViewById(R.id.root_view);
        FrameLayout.LayoutParams topLayoutParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(R.dimen.top_search_layout_height));
        rootView.addView(topSearchBar.getRootView(), topLayoutParams);
        currentWindow = new WindowInfo();
        currentWindow.position = 0;
        currentWindow.isSelected = true;
        currentWindow.title = this.activity.getString(R.string.toutiao);

        animationView = new AnimationView(this.activity);
        // The loading view's colour pair depends on BaseApplication.cacheEnabled; resetState later
        // replaces both colours.
        if (BaseApplication.cacheEnabled) {
            animationView.setFillColor(-13619152);
            animationView.setBackColor(-14540254);
        } else {
            animationView.setBackColor(Color.WHITE);
            animationView.setFillColor(-11359003);
        }
        animationView.setSize(30, 30);
        animationView.setSpeed(2);
        FrameLayout.LayoutParams sdkLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, 0);
        sdkLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.top_search_layout_height);
        rootView.addView(animationView, sdkLayoutParams);
        sdkLayout = (CustomFrameLayout) View.inflate(this.activity, R.layout.toutitiaosdk_layout, null);
        sdkFrame = (CustomFrameLayout) sdkLayout.findViewById(R.id.fl_sdk);

        FrameLayout.LayoutParams sdkFrameLayoutParams =
                (FrameLayout.LayoutParams) sdkFrame.getLayoutParams();
        sdkFrameLayoutParams.topMargin =
                resources.getDimensionPixelSize(R.dimen.top_search_layout_height);
        sdkFrameLayoutParams.height = BaseApplication.screenHeight - BaseApplication.sdkVersion;

        sdkFrame.setLayoutParams(sdkFrameLayoutParams);
        homePageView = new HomePageView(this.activity);
        viewPager = (RuleViewPager) rootView.findViewById(R.id.viewpager);
        // The channel frame becomes page 0; initDimensions then appends the home grid as page 1.
        pages.add(sdkLayout);
        setupPager();
        initDimensions();
        // Posted so the fragment transaction runs on a later main-loop turn, after the constructor
        // finishes; it also assigns fragmentManager, which showVideoChannel relies on.
        viewPager.post(new ShowNewsChannelTask(this));
        sdkLayout.setTouchListener(touchListener);
        sdkFrame.setTouchListener(touchListener);
        EventBus.getDefault().register(this);
    }

    /**
     * Loads url in the web page slot and selects it, then clears the activity's pending intent and
     * the static pending URL once the load has started.
     */
    void openWebPage(String url) {
        MobclickAgent.onEvent(activity, "addWebView");
        activity.initMenuWindow();

        addWebPage(url, true);
        if (activity != null) activity.setPendingIntent((Intent) null);
        MainActivity.pendingUrl = null;
    }

    /**
     * A new WebSearchPanel is made only when exactly the channel frame and home grid are present;
     * otherwise currentWebViewPage is reused, and addPageView adds nothing once three pages exist.
     * The page is bound to currentWindow before loading, and select moves the pager to the last
     * page only when a third page is present.
     */
    private void addWebPage(String url, boolean select) {
        if (pages.size() == 2) {
            currentWebViewPage = new WebSearchPanel(activity);
        }
        addPageView(currentWebViewPage.getRootView());
        currentWindow.webViewPage = currentWebViewPage;
        currentWebViewPage.loadUrl(url);
        if (pages.size() == 3 && select) selectPage(pages.size() - 1);
    }

    /**
     * Slides the top bar and loading view up by one search bar height, shrinks the loading view to
     * zero height and fades the back and go buttons. It then moves the channel frame to
     * hiddenTranslation, and WebPageTransitionListener receives showPage when that animation ends.
     * isTransitioning is set here and is not cleared in this method.
     */
    void animateToWebPage(boolean showPage) {
        float overshoot = 2.0f;
        if (!isTransitioning) {
            isTransitioning = true;
            // Reorders the children so the pager, then the channel frame, then the main page view
            // are drawn on top during the slide.
            rootView.bringChildToFront(viewPager);
            sdkFrame.bringToFront();
            rootView.bringChildToFront(activity.getMainPageView().getRootView());

            ViewCompat.animate(getTopBarView()).translationY(topHiddenY)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(400L)
                    .start();
            ViewCompat.animate(animationView).translationY(topHiddenY)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(400L)
                    .start();

            // Skipped when the view is already zero high, since there is nothing to shrink.
            if (animationView.getHeight() != 0) {
                titleAnimator = ValueAnimator.ofFloat(animationView.getHeight(), 0.0F);
                titleAnimator.addUpdateListener(new AnimationHeightUpdater(this));
                titleAnimator.start();
            }

            // the further the frame was pulled down, the stronger the overshoot
            float translationY = ViewCompat.getTranslationY(sdkFrame);
            // Overshoot stays at 2 unless the frame sits below rest by more than a quarter of the
            // search bar height; in that case translationY / maxOffset * 4 is used if it reaches
            // 2. For example, with maxOffset 200, translationY 150 gives 3.0, while translationY
            // 40 gives 0.8 and the overshoot stays at 2.
            float limit = -hiddenTranslation;
            if (!(translationY <= restTranslation) && translationY > limit / 4.0F) {
                float ratio = translationY / maxOffset * 4.0f;
                if (!(ratio < 2.0f)) {
                    overshoot = ratio;
                }
            }

            ViewCompat.animate(activity.getMainPageView().getBackButton()).alpha(0.0F).setDuration(400L);
            ViewCompat.animate(activity.getMainPageView().getGoButton()).alpha(0.0F).setDuration(400L);
            ViewCompat.animate(activity.getMainPageView().getVideoText()).translationY(bottomTranslationA).setDuration(400L);
            ViewCompat.animate(activity.getMainPageView().getHeadlinesText()).translationY(bottomTranslationB).setDuration(400L);

            ViewCompat.animate(sdkFrame).translationY(hiddenTranslation)
                    .setInterpolator(new OvershootInterpolator(overshoot))
                    .setDuration(400L)
                    .setListener(new WebPageTransitionListener(this, showPage))
                    .start();
        }
    }

    /**
     * Acts only in fullscreen. On the last page (index 2, from getPageCount) it shows the web
     * page's fullscreen button and calls animateBottomBar(true); on any other page it calls
     * animateBottomBar(false). currentWebViewPage must be non-null when index 2 is reached.
     */
    final void onPageSettled(int index) {
        if (activity.isFullscreen()) {
            if (index == getPageCount() - 1) {
                currentWebViewPage.showFullscreenButton();
                activity.animateBottomBar(true);
            } else {
                activity.animateBottomBar(false);
            }
        }
    }

    private void setupPager() {
        pagerAdapter = new MyPagerAdapter(pages);
        // An offscreen limit of 2 keeps all three possible pages alive, so neither the web page
        // nor the channel frame is torn down when swiped away.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
    }

    /**
     * Reads every layout size from resources. topOffset is still 0 here, so minTranslation equals
     * title_height and totalHeaderHeight equals the search bar height.
     */
    private void initDimensions() {
        searchBarHeight = resources.getDimensionPixelSize(R.dimen.top_search_layout_height);
        weatherHeight = resources.getDimensionPixelSize(R.dimen.top_weather_height);
        collapsedHeight = resources.getDimensionPixelSize(R.dimen.title_height) + weatherHeight;
        titleHeight = resources.getDimensionPixelSize(R.dimen.title_height);
        if (baseTitleHeight == -1.0F) {
            baseTitleHeight = resources.getDimensionPixelSize(R.dimen.title_height);
        }

        minTranslation = -(topOffset - resources.getDimensionPixelSize(R.dimen.title_height));
        totalHeaderHeight = searchBarHeight + topOffset;

        if (activity != null) {
            activity.dismissWelcome();
        }

        // Adds the home grid as page 1 only when the channel frame is alone, so a repeated call
        // adds nothing.
        if (pages.size() == 1) {
            pages.add(homePageView.getView());
            pagerAdapter.setViews(pages);
        }

        restTranslation = 0.0F;
        // The channel frame's hidden position is one search bar height above its rest position of
        // 0.
        hiddenTranslation = -resources.getDimensionPixelSize(R.dimen.top_search_layout_height);
        maxOffset = resources.getDimensionPixelSize(R.dimen.max_offset);
        bottomIconSize = resources.getDimensionPixelSize(R.dimen.main_buttom_icon_size);
        zeroOffsetY = 0.0F;
        topOffsetY = -resources.getDimensionPixelSize(R.dimen.top_search_layout_height);
        shownY = 0.0F;
        topHiddenY = -resources.getDimensionPixelSize(R.dimen.top_search_layout_height);
        bottomMargin = resources.getDimensionPixelSize(R.dimen.magin_bottom_height);
        bottomMarginDouble = resources.getDimensionPixelSize(R.dimen.magin_bottom_height) * 2;
        bottomTranslationA = 0.0F;
        bottomTranslationB = 0.0F;
    }

    /**
     * Puts the top bar into the state onPageScrolled reaches at full offset: collapsed height,
     * pushed up by its height, search background and grid hidden, and layout2 scaled to 1.08. The
     * check skips this work when the bar is already pushed up by its current height.
     */
    final void collapseTopBar() {
        if (ViewCompat.getTranslationY(getTopBarView()) != -getTopBarView().getHeight()) {
            ViewGroup.LayoutParams layoutParams = getTopBarView().getLayoutParams();
            layoutParams.height = collapsedHeight;

            getTopBarView().setLayoutParams(layoutParams);
            ViewCompat.setTranslationY(getTopBarView(), -getTopBarView().getHeight());
            ViewCompat.setAlpha(topSearchBar.getSearchBg(), 0.0F);
            ViewCompat.setScaleX(topSearchBar.getLayout2(), 1.08f);
            ViewCompat.setScaleY(topSearchBar.getLayout2(), 1.08f);
            ViewCompat.setAlpha(topSearchBar.getGridView(), 0.0F);
        }
    }

    final View getTopBarView() {
        return topSearchBar.getRootView();
    }

    private void registerReceivers() {
        // Exceptions are swallowed here and in unregisterReceivers, so a failed registration stops
        // neither construction nor destroy.
        try {
            receiver = new HomeActionReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.dftt.CLOSEMENU");
            filter.addAction("com.dftt.WEATHER");
            filter.addAction("com.dftt.save_url_to_home_icon");
            filter.addAction("com.dftt.addwebview");
            activity.registerReceiver(receiver, filter);
        } catch (Exception e) {
        }
    }

    public ScrollWebView getCurrentWebView() {
        return currentWebViewPage != null ? currentWebViewPage.getWebView() : null;
    }

    /**
     * Jumps without animation; onPageSettled is then called with the last page index.
     */
    public void selectPage(int index) {
        viewPager.requestLayout();
        viewPager.setCurrentItem(index, false);
        onPageSettled(pages.size() - 1);
    }

    /**
     * Ignored once three pages exist. If only the channel frame is present, the home grid is
     * inserted first, which keeps the new view at index 2.
     */
    public void addPageView(View view) {
        if (pages.size() < 3) {
            if (pages.size() == 1) {
                pages.add(homePageView.getView());
            }
            pages.add(view);
            pagerAdapter.setViews(pages);
        }
    }

    public void applyWebsite(WebsiteInfo info) {
        homePageView.addWebsite(info);
    }

    /**
     * A page's setWebsite (the points page's bridge) posts its site; it joins the home grid as
     * the menu's "add to home" does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(WebsiteInfo info) {
        applyWebsite(info);
    }

    /**
     * Restores the top bar and its children at once to the expanded, opaque, unscaled state, turns
     * interception back on for the channel frame and animates the buttons and labels back. If the
     * channel frame is away from rest, it animates back over 300 ms, and ReturnToHomeListener
     * clears the flags and runs callback when it ends; otherwise the flags are cleared here and
     * swiping is turned back on.
     */
    public void returnToHome(ResultListener callback) {
        if (!isTransitioning) {
            isTransitioning = true;
            activity.applyTitleBarStyle(activity);

            if (ViewCompat.getAlpha(topSearchBar.getLayout2()) != 1.0F) {
                ViewCompat.setAlpha(topSearchBar.getLayout2(), 1.0F);
                ViewCompat.setAlpha(topSearchBar.getLayout1(), 1.0F);
                ViewCompat.setAlpha(topSearchBar.getGridView(), 1.0F);
            }

            if (ViewCompat.getAlpha(topSearchBar.getPullLayout()) != 0.0F) {
                ViewCompat.setAlpha(topSearchBar.getPullLayout(), 0.0F);
            }

            ViewCompat.setScaleX(topSearchBar.getLayout2(), 1.0F);
            ViewCompat.setScaleX(topSearchBar.getLayout1(), 1.0F);
            ViewCompat.setScaleX(topSearchBar.getGridView(), 1.0F);
            ViewCompat.setTranslationY(topSearchBar.getLayout2(), 0.0F);
            ViewCompat.setTranslationY(topSearchBar.getLayout1(), 0.0F);
            ViewCompat.setTranslationY(topSearchBar.getGridView(), 0.0F);
            ViewCompat.setTranslationY(topSearchBar.getPullLayout(), 0.0F);
            ViewCompat.setTranslationY(getTopBarView(), shownY);
            ViewCompat.setTranslationY(animationView, shownY);

            if (animationView.getLayoutParams().height != 0) {
                animationView.getLayoutParams().height = 0;
                animationView.requestLayout();
            }

            sdkFrame.setIntercepting(true);
            ViewCompat.animate(activity.getMainPageView().getBackButton()).alpha(1.0F).setDuration(300L);
            ViewCompat.animate(activity.getMainPageView().getGoButton()).alpha(1.0F).setDuration(300L);
            ViewCompat.animate(activity.getMainPageView().getVideoText()).translationY(bottomMarginDouble).setDuration(300L);
            ViewCompat.animate(activity.getMainPageView().getHeadlinesText()).translationY(bottomMargin).setDuration(300L);

            if (ViewCompat.getTranslationY(sdkFrame) != restTranslation) {
                ViewCompat.animate(sdkFrame).translationY(restTranslation)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(300L)
                        .setListener(new ReturnToHomeListener(this, callback))
                        .start();
            } else {
                pendingPageSwitch = false;
                isTransitioning = false;
                viewPager.setSwipeEnabled(true);
            }
        }
    }

    /**
     * Makes panel the web page at index 2. With fewer than three pages it is appended, after
     * adding the home grid if needed; otherwise the old web page's view is removed and panel's
     * view is added at the end. With three pages, currentWebViewPage must be non-null.
     */
    public void setWebViewPage(WebSearchPanel panel) {
        if (pages.size() < 3) {
            if (pages.size() == 1) {
                pages.add(homePageView.getView());
            }
            pages.add(panel.getRootView());
            pagerAdapter.setViews(pages);
        } else {
            pages.remove(currentWebViewPage.getRootView());
            pages.add(panel.getRootView());
            pagerAdapter.setViews(pages);
        }
        currentWebViewPage = panel;
    }

    public WebSearchPanel getWebViewPage() {
        return currentWebViewPage != null ? currentWebViewPage : null;
    }

    public boolean isOnLastPage() {
        return viewPager.getCurrentItem() == 2;
    }

    /**
     * Releases the web page, then detaches from broadcasts and EventBus so no further messages
     * reach this instance.
     */
    public void destroy() {
        if (currentWebViewPage != null) {
            currentWebViewPage.releaseMemory();
        }
        unregisterReceivers();
        EventBus.getDefault().unregister(this);
    }

    public void unregisterReceivers() {
        try {
            activity.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing unless a web page sits at index 2; afterwards currentWebViewPage is null and
     * the pager holds two pages.
     */
    public void removeWebViewPage() {
        if (pages.size() == 3) {
            pages.remove(currentWebViewPage.getRootView());
            currentWebViewPage = null;
            pagerAdapter.setViews(pages);
        }
    }

    /**
     * Field initializers run before the constructor body, so these already exist when the
     * constructor attaches touchListener.
     */
    View.OnTouchListener touchListener = new HomeTouchListener(this);
    Runnable loadNewsTask = new LoadNewsTask(this);

    /**
     * Fixed at 3 whatever the size of pages; onPageSettled uses it to find the web page's index.
     */
    public int getPageCount() {
        return 3;
    }

    /**
     * Called when the pager settles on page 0. It runs returnToHome without a callback, and both
     * fragments hide their tab bars.
     */
    public void refreshChannels() {
        returnToHome(null);
        if (newsChannelFragment != null) {
            newsChannelFragment.hideTabBar();
        }
        if (videoChannelFragment != null) {
            videoChannelFragment.hideTabBar();
        }
    }

    /**
     * Switches back to the news fragment, which does nothing if it is already shown. It then
     * selects the first tab, resumes the page and hides the tab bar; ReturnToHomeListener calls
     * this at the end of the return animation.
     */
    public void reloadNewsChannel() {
        if (newsChannelFragment != null) {
            showNewsChannel();
            newsChannelFragment.selectFirstTab();
            newsChannelFragment.resumeCurrentPage();
            newsChannelFragment.hideTabBar();
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Clears the theme of each part that exists; the loading view gets fixed colours in place of
     * the constructor's pair.
     */
    public void resetState() {
        if (homePageView != null) {
            homePageView.clearBackground();
        }
        if (currentWebViewPage != null) {
            currentWebViewPage.applyNoTheme();
        }
        if (topSearchBar != null) {
            topSearchBar.applyNightTheme(null);
        }
        if (animationView != null) {
            animationView.setBackColor(0);
            animationView.setFillColor(536870912);
        }
    }

    public void resumeNewsChannel() {
        if (newsChannelFragment != null) {
            newsChannelFragment.reloadCurrentPage();
        }
    }

    /**
     * Shows the video fragment in the channel frame and hides whichever fragment was current. The
     * fragment is added to R.id.fl_sdk on first use and only shown after that. It uses the
     * fragmentManager set by showNewsChannel; any exception, including a null manager, is
     * swallowed. pauseChannels runs and the flags are set even when the video fragment is already
     * current.
     */
    public void showVideoChannel() {
        try {
            pauseChannels();
            inVideoChannel = true;
            channelReady = true;

            transaction = fragmentManager.beginTransaction();
            if (currentFragment != null) {
                if (currentFragment == videoChannelFragment) {
                    return;
                }
                transaction.hide(currentFragment);
            }

            if (videoChannelFragment == null) {
                videoChannelFragment = new VideoChannelFragment();
                transaction.add(R.id.fl_sdk, videoChannelFragment);
            } else {
                transaction.show(videoChannelFragment);
            }

            currentFragment = videoChannelFragment;
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Sticky, so the last posted string is delivered again on registration. Handled strings:
     * cookie removal reloads the web view, clear_homedata reloads the home grid, create_window and
     * select_window switch tabs, and the refresh message updates the login state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void message(String message) {
        if (message.equals(AppConfig.MESSAGE_CHECK_LOGIN)) {
            if (UserSession.isLoggedIn(activity)) {
            }
        } else if (message.equals("removeAllCookie")) {
            if (currentWebViewPage != null && currentWebViewPage.getWebView() != null) {
                currentWebViewPage.getWebView().reload();
            }
        } else if (message.equals("clear_homedata")) {
            if (homePageView != null) {
                homePageView.reload();
            }
        } else if (message.equals("create_window")) {
            // For create_window, every window is deselected, a fresh selected record at position 0
            // becomes current, the web page is dropped and page 0 is shown. The new record is not
            // added to windowInfos here.
            Iterator iterator = MainActivity.windowInfos.iterator();
            while (iterator.hasNext()) {
                WindowInfo info = (WindowInfo) iterator.next();
                info.isSelected = false;
            }
            WindowInfo newInfo = new WindowInfo();
            newInfo.position = 0;
            newInfo.isSelected = true;
            newInfo.title = activity.getString(R.string.toutiao);
            currentWindow = newInfo;
            removeWebViewPage();
            viewPager.setCurrentItem(0, false);
            // Posted so the root view is captured on a later main-loop turn, after the jump to
            // page 0.
            viewPager.post(new WindowSnapshotTask(this, newInfo));
        } else if (message.startsWith("select_window")) {
            // For select_window, the first window marked selected is taken; if none is marked, the
            // method returns.
            Iterator iterator = MainActivity.windowInfos.iterator();

            while (true) {
                WindowInfo info;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    info = (WindowInfo) iterator.next();
                } while (!info.isSelected);

                int position = info.position;
                currentWindow = info;
                // Installs the window's web page or removes the current one, so the pager matches
                // that window.
                if (info.webViewPage != null) {
                    setWebViewPage(info.webViewPage);
                } else {
                    removeWebViewPage();
                }

                // During a pending switch, the pager moves only after the return animation ends,
                // through PageSelectCallback; otherwise it jumps at once.
                if (pendingPageSwitch) {
                    returnToHome(new PageSelectCallback(this, position));
                } else {
                    viewPager.setCurrentItem(position, false);
                }
                break;
            }
        } else {
            if (!message.equals(AppConfig.MESSAGE_NO_ACTION)) {
                if (message.equals(AppConfig.MESSAGE_REFRESH_MAIN_PAGE)) {
                    activity.getMainPageView().refreshLoginState();
                }
            }
        }
    }

    /**
     * Does the same fragment swap as showVideoChannel, for the news fragment. It also fetches the
     * activity's support FragmentManager, which showVideoChannel then reuses.
     */
    public void showNewsChannel() {
        try {
            pauseChannels();
            inVideoChannel = false;
            channelReady = true;
            fragmentManager = activity.getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            if (currentFragment != null) {
                if (currentFragment == newsChannelFragment) {
                    return;
                }
                transaction.hide(currentFragment);
            }

            if (newsChannelFragment == null) {
                newsChannelFragment = new NewsChannelFragment();
                transaction.add(R.id.fl_sdk, newsChannelFragment);
            } else {
                transaction.show(newsChannelFragment);
            }

            currentFragment = newsChannelFragment;
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Runs before each channel switch: it reloads the video fragment's page and refreshes the news
     * fragment's channel, for whichever fragments exist.
     */
    public void pauseChannels() {
        if (videoChannelFragment != null) {
            videoChannelFragment.reloadCurrentPage();
        }
        if (newsChannelFragment != null) {
            newsChannelFragment.refreshCurrentChannel();
        }
    }

    public boolean isInVideoChannel() {
        return inVideoChannel;
    }

    public boolean canSwitchPage() {
        return true;
    }

    public void refreshVideoChannel() {
        if (videoChannelFragment != null) {
            videoChannelFragment.refreshCurrentChannel();
        }
    }

    public WindowInfo getCurrentWindow() {
        return currentWindow;
    }
}
