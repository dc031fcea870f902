/*
 * Shows one news channel as a pull-to-refresh list and, on the home tab, as the first page of a
 * horizontal pager whose expandable header is dragged and animated by hand. onLoad fetches a batch
 * through TopNewsProtocol, or reuses cachedNewsList for one load; showLoadResult and
 * refreshListView then merge pendingNews into newsItems, the list NewsListAdapter draws. Refreshes
 * are prepended behind a divider row and next pages are appended. handleTouch, showTopView,
 * collapseHeader, restoreTopLayout and restoreHomeState move the list, header, website grid and
 * background by translation, and the static isTransitioning flag refuses touches and new
 * animations until a transition ends. openUrlInList grows the outer pager with a web panel page,
 * up to three pages, while collapseToSinglePage and expandPages park the extra pages in a cache;
 * NewsListAdapter picks a row layout per item and adds a footer that asks for more rows as the end
 * nears.
 */
package com.oa.eastfirst.fragemnt;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.miraria.control.FontedTextView;
import com.miraria.mobiletool.ParseUtils;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.NewsDetailActivity;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseFragment;
import com.oa.eastfirst.database.FavoritesDao;
import com.oa.eastfirst.domain.Image;
import com.oa.eastfirst.domain.NovelInfo;
import com.oa.eastfirst.domain.PageHolder;
import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.entity.AdItem;
import com.oa.eastfirst.entity.RuleItem;
import com.oa.eastfirst.home.AdManager;
import com.oa.eastfirst.home.ThreadPools;
import com.oa.eastfirst.listener.LinkClickSpan;
import com.oa.eastfirst.listener.NoUnderlineSpan;
import com.oa.eastfirst.message.IntegralActivity;
import com.oa.eastfirst.newsdata.NewsListCache;
import com.oa.eastfirst.newsdata.TopNewsProtocol;
import com.oa.eastfirst.newstab.NewsTabController;
import com.oa.eastfirst.e.Task;
import com.oa.eastfirst.ui.widget.AnimationView;
import com.oa.eastfirst.ui.widget.CustomListView;
import com.oa.eastfirst.ui.widget.LoadingPage;
import com.oa.eastfirst.ui.widget.RuleViewPager;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayer;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayerStandard;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.CacheUtil;
import com.oa.eastfirst.util.EventLogger;
import com.oa.eastfirst.util.ImageLoader;
import com.oa.eastfirst.util.PackageUtil;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.ToastUtils;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.VersionUtil;
import com.oa.eastfirst.view.HeaderBannerPanel;
import com.oa.eastfirst.view.HomePageView;
import com.oa.eastfirst.view.HomePartView;
import com.oa.eastfirst.view.PullToRefreshView;
import com.oa.eastfirst.view.WebSearchPanel;
import com.oa.eastfirst.view.browser.WebViewHelper;
import com.songheng.framework.utils.TimeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {
    /**
     * Static, so every NewsFragment instance shares it. handleTouch zeroes it on each ACTION_DOWN
     * and lets a pull move the list only while it is zero or below.
     */
    public static int scrollOffset;
    /**
     * Static guard shared by all instances: showTopView and collapseHeader set it and return at
     * once if it is already set, and handleTouch ignores every event meanwhile. restoreHomeState
     * is where the shown code clears it again, so until that runs, touches and new header
     * animations are refused.
     */
    public static boolean isTransitioning;
    /**
     * Values for loadMoreState; createItemView asks for more rows in the loading and error states,
     * and updateLoadMoreState picks the footer look from them.
     */
    static int STATE_LOADING = 0;
    static int STATE_ERROR = -1;
    static int STATE_NO_MORE = 2;
    /**
     * Static, so the state is shared by every tab's adapter. showLoadResult puts it back to
     * STATE_LOADING after a successful load.
     */
    static int loadMoreState = NewsFragment.STATE_LOADING;
    /**
     * Set once a move has travelled more than 20 px vertically from the down point and further
     * vertically than sideways; reset on each ACTION_DOWN. Static, like scrollOffset.
     */
    public static boolean isPullingDown = false;
    PullToRefreshView pullRefreshView;
    NewsListAdapter newsAdapter;
    TopNewsProtocol dataSource;
    NewsListCache newsListController;
    private String titleName;
    private HomePageView homePageView;
    private int tabIndex;
    AdItem listAdItem;
    boolean userVisible;
    private WebSearchPanel channelMenu;
    WebViewHelper loadingOverlay;
    private LayoutInflater inflater;
    private View headerView;
    boolean hasCachedNews;
    /**
     * Written through a synchronized setter; onLoad sets it while fetching, and onRefresh and
     * refreshOnScroll start no task while it is true.
     */
    private boolean refreshing;
    HomePartView topBarPanel;
    private HeaderBannerPanel headerBannerPanel;
    LinearLayout topLayout;
    int topLayoutHeight;
    int expandedHeight;
    /**
     * Rotation of the pull arrow as first laid out, captured in initTopLayout; handleTouch puts
     * the arrow back to it while the list is pulled past the rest position.
     */
    private float rotationBase;
    private BroadcastReceiver actionReceiver;
    private float listTranslationBase;
    /**
     * Raw Y of the last ACTION_DOWN; handleTouch measures total vertical travel from it.
     */
    private float downTouchY;
    private ViewGroup contentContainer;
    private int screenWidth;
    private View backgroundView;
    RuleViewPager innerViewPager;
    AnimationView pullIndicator;
    private MyPagerAdapter pagerAdapter;
    CustomListView listView;
    private View homeView;
    LinearLayout websiteLayout;
    public RuleViewPager viewPager;
    /**
     * setTopBarPulled moves the top layout up by this many pixels.
     */
    protected int headerHeight;
    protected int itemHeight;
    protected int offsetBase;
    public AdItem topAdItem;
    public long createdTime;
    /**
     * Most recent batch from the data source or the cache; the displayed list is newsItems.
     */
    List<TopNewsInfo> newsList;
    /**
     * Copied into newsList by onLoad when hasCachedNews is set; mergeNewsList drops it on the
     * first next-page merge while usingCache is true.
     */
    List<TopNewsInfo> cachedNewsList;
    NewsTabController pagerListener;
    private final String logTag;
    private List<WebsiteInfo> websiteInfos;
    private List<WebsiteInfo> websiteInfoCache;
    public ArrayList<View> pageViews;
    private ArrayList<View> cachedPageViews;
    private ArrayList<String> channelNames;
    private ArrayList<RuleItem> ruleItems;
    public final int modeNormal;
    public final int modeAlternate;
    /**
     * The list the adapter shows, returned by getNewsList; merges add to this same list object
     * rather than replacing it.
     */
    List<TopNewsInfo> newsItems;
    /**
     * copyNewsToPending writes its text to preferences under the tab's news cache key.
     */
    private StringBuffer idsBuffer;
    /**
     * Batch waiting to be merged into newsItems by mergeNewsList; copyNewsToPending refills it
     * from newsList.
     */
    private List<TopNewsInfo> pendingNews;
    private StringBuffer pendingIds;
    private boolean pendingLoad;
    private List<Boolean> expandedFlags;
    private List<Integer> positions;
    /**
     * Read from preferences in onCreate; the defaults are true and 10.
     */
    private boolean listAdShow;
    private int listAdStep;
    private boolean showTopBanner;
    boolean firstLoad;
    private final Object lock;
    /**
     * Raw Y of the previous event handled by the drag branch of handleTouch; each move's delta is
     * measured from it.
     */
    private float lastMoveY;
    private float downTouchX;
    /**
     * List translation at which the header is fully shown. handleTouch measures pulls against it,
     * and showTopView and restoreTopLayout put the list back at it.
     */
    private float restTranslationY;
    /**
     * Starts true and is set false by restoreHomeState and restoreTopLayout. While true,
     * openUrlInList runs showTopView first and loads the URL from its callback; handleTouch
     * handles a pull only while it is false.
     */
    protected boolean atTop;
    private int pullDistance;
    /**
     * Band in pixels around restTranslationY that counts as near the rest position; also the
     * overscroll distance at which pull progress reaches 1.
     */
    int dragThreshold;
    /**
     * -1 means not read yet; collapseHeader loads it from the title_height dimension on first use.
     */
    protected float titleHeight;
    boolean animateHeader;
    /**
     * Starts true; handleTouch does nothing until something clears it.
     */
    public boolean touchBlocked;
    private ArrayList<AdItem> adItems;
    private boolean usingCache;
    /**
     * Posted 500 ms after the tab becomes visible and removed when it is hidden, so swiping
     * quickly past the tab does not run it.
     */
    Runnable showRunnable;
    String pendingUrl;
    BroadcastReceiver netReceiver;
    /**
     * Set while a drag is past restTranslationY and cleared when it drops below; collapseHeader
     * picks longer slide durations when it is set.
     */
    boolean pulledPastThreshold;
    Handler handler;
    MainActivity mainActivity;
    /** Page the outer pager shows; NewsPageChangeListener keeps it. */
    int currentPage;

    /**
     * No-arg form; mainActivity stays null here and onCreate fills it from getActivity().
     */
    public NewsFragment() {
        this.logTag = "NewsFragment";
        this.websiteInfos = new ArrayList<>();
        this.websiteInfoCache = new ArrayList<>();
        this.pageViews = new ArrayList<>();
        this.cachedPageViews = new ArrayList<>();
        this.channelNames = new ArrayList<>();
        this.ruleItems = new ArrayList<>();
        this.modeNormal = 0;
        this.modeAlternate = 1;
        this.newsItems = new ArrayList<>();
        this.idsBuffer = new StringBuffer();
        this.pendingNews = new ArrayList<>();
        this.pendingIds = new StringBuffer();
        this.pendingLoad = false;
        this.expandedFlags = new ArrayList<>();
        this.positions = new ArrayList<>();
        this.listAdShow = true;
        this.listAdStep = 10;
        this.showTopBanner = true;
        this.firstLoad = true;
        this.lock = new Object();
        this.lastMoveY = -1.11f;
        this.downTouchX = 0.0f;
        this.restTranslationY = 0.0f;
        this.atTop = true;
        this.pullDistance = 0;
        this.dragThreshold = 100;
        this.titleHeight = -1.0f;
        this.animateHeader = false;
        this.touchBlocked = true;
        this.adItems = new ArrayList<>();
        this.usingCache = false;
        this.showRunnable = new LoadingStateTask(this);
        this.pendingUrl = "";
        this.netReceiver = new NetworkReceiver(this);
        this.pulledPastThreshold = false;
        this.handler = new NewsHandler(this);
    }

    /**
     * Same defaults as the no-arg constructor plus the activity stored up front; onCreate still
     * overwrites it with getActivity().
     */
    public NewsFragment(MainActivity activity) {
        this.logTag = "NewsFragment";
        this.websiteInfos = new ArrayList<>();
        this.websiteInfoCache = new ArrayList<>();
        this.pageViews = new ArrayList<>();
        this.cachedPageViews = new ArrayList<>();
        this.channelNames = new ArrayList<>();
        this.ruleItems = new ArrayList<>();
        this.modeNormal = 0;
        this.modeAlternate = 1;
        this.newsItems = new ArrayList<>();
        this.idsBuffer = new StringBuffer();
        this.pendingNews = new ArrayList<>();
        this.pendingIds = new StringBuffer();
        this.pendingLoad = false;
        this.expandedFlags = new ArrayList<>();
        this.positions = new ArrayList<>();
        this.listAdShow = true;
        this.listAdStep = 10;
        this.showTopBanner = true;
        this.firstLoad = true;
        this.lock = new Object();
        this.lastMoveY = -1.11f;
        this.downTouchX = 0.0f;
        this.restTranslationY = 0.0f;
        this.atTop = true;
        this.pullDistance = 0;
        this.dragThreshold = 100;
        this.titleHeight = -1.0f;
        this.animateHeader = false;
        this.touchBlocked = true;
        this.adItems = new ArrayList<>();
        this.usingCache = false;
        this.showRunnable = new LoadingStateTask(this);
        this.pendingUrl = "";
        this.netReceiver = new NetworkReceiver(this);
        this.pulledPastThreshold = false;
        this.handler = new NewsHandler(this);
        this.mainActivity = activity;
    }

    /**
     * Keeps at most one divider row, at the top. The loop removes every divider_flag item and
     * steps i back so the item that slid into slot i is checked too; then a fresh divider goes to
     * index 0. Example: [A, divider, B] becomes [divider, A, B]. mergeNewsList then prepends the
     * new batch, leaving the divider between the new and the older items.
     */
    private void insertDividerFlag() {
        if (getNewsList() != null && getNewsList().size() > 0) {
            boolean add = false;
            for (int i = 0; i < getNewsList().size(); i++) {
                if ("divider_flag".equals(getNewsList().get(i).getType())) {
                    getNewsList().remove(i);
                    i--;
                    add = true;
                }
            }
        }
        TopNewsInfo topNewsInfo = new TopNewsInfo();
        topNewsInfo.setType("divider_flag");
        getNewsList().add(0, topNewsInfo);
    }

    /**
     * Marks the tab's data fresh for 1,200,000 ms (20 minutes) from now, stored under the tab type
     * plus validTime.
     */
    private void saveValidTime() {
        Long currentDate = System.currentTimeMillis() + 1200000L;
        PrefsUtil.setLong(UiUtils.getAppContext(), this.type + "validTime", currentDate.longValue());
    }

    /**
     * Persists a successful fetch: the stored list is cleared and replaced by newsList at position
     * 0, then the valid-until and last-refresh times are stamped. A null or empty newsList changes
     * nothing, so an empty fetch keeps the older stored list.
     */
    final void applyNewData() {
        if (this.newsList != null && this.newsList.size() > 0) {
            if (this.newsListController != null) {
                this.newsListController.clearNewsList();
                this.newsListController.saveNewsList(this.newsList, 0);
            }
            saveValidTime();
            long refreshTime = System.currentTimeMillis();
            PrefsUtil.setLong(UiUtils.getAppContext(), AppConfig.REFRESH_TIME_KEY + this.type, refreshTime);
        }
    }

    /**
     * Hands LoadNewsTask to the shared thread pool instead of running it on the calling thread.
     */
    private void loadDbData() {
        ThreadPools.getPool().execute(new LoadNewsTask(this));
    }

    /**
     * Fetches the page after the last shown item. The last item's rowkey is read before the fetch,
     * so newsItems must not be empty. A non-empty result is inserted after that rowkey in the
     * stored list; null or empty results are returned without touching storage.
     */
    final List<TopNewsInfo> loadNextPage() {
        int last = this.newsItems.size() - 1;
        String rowkey = this.newsItems.get(last).getRowkey();
        this.mCurRefreshType = "next";
        List<TopNewsInfo> newsList = (List) this.dataSource.getData(this.mCurRefreshType, BaseApplication.imei);
        if (newsList != null && newsList.size() > 0) {
            this.newsListController.insertAfter(newsList, rowkey);
        }
        return newsList;
    }

    /**
     * Creates the WebViewHelper lazily, on the first URL open.
     */
    private void ensureLoadingOverlay() {
        if (this.loadingOverlay == null) {
            this.loadingOverlay = new WebViewHelper(this.mainActivity);
        }
    }

    /**
     * Static bridges let helper classes reach the private methods; each forwards its arguments
     * unchanged.
     */
    static void dispatchPageChanged(NewsFragment fragment, int position) {
        fragment.onPageChanged(position);
    }

    static void dispatchOpenUrl(NewsFragment fragment, String url) {
        fragment.openUrl(url);
    }

    private void openUrl(String url) {
        openUrlInList(url, true);
    }

    /**
     * Opens a URL as a pager page. The top-ad flag records whether the URL starts with the top
     * ad's link. Nothing more happens unless the pages, counting cached ones, number at least two.
     * The inner pager is reset to page 0; while atTop is true the header animates in first and
     * DeferredLoadCallback carries the load, otherwise the web panel loads at once. The activity's
     * pending intent and the static pending URL are cleared afterwards.
     */
    private void openUrlInList(String url, boolean openInBackground) {
        if (this.topAdItem != null && this.topAdItem.url != null && url.startsWith(this.topAdItem.url)) {
            PageHolder.sIsOpenTopAd = true;
        } else {
            PageHolder.sIsOpenTopAd = false;
        }
        if (this.cachedPageViews.size() + this.pageViews.size() < 2) {
            return;
        }
        if (this.innerViewPager != null && this.innerViewPager.getCurrentItem() != 0) {
            this.innerViewPager.setCurrentItem(0, false);
        }
        ensureLoadingOverlay();
        if (this.atTop) {
            showTopView(true, new DeferredLoadCallback(this, url, openInBackground));
        } else {
            showChannelMenu(url, openInBackground);
        }
        if (this.mainActivity != null) {
            this.mainActivity.setPendingIntent((Intent) null);
        }
        MainActivity.pendingUrl = null;
    }

    static void dispatchRestoreHomeState(NewsFragment fragment, boolean activateSwipe) {
        fragment.restoreHomeState(activateSwipe);
    }

    /**
     * Builds the WebSearchPanel once and fills it with channel names and rule items; on every call
     * its root view is offered as a page, which addPageView ignores once three pages exist. When
     * pages reach three and the open is a background one, an ErrorViewTask with backward false is
     * posted on topLayout.
     */
    final void showChannelMenu(String url, boolean openInBackground) {
        if (this.channelMenu == null) {
            this.channelMenu = new WebSearchPanel(this.mainActivity);
            this.channelMenu.showSuggestions(this.channelNames);
            this.channelMenu.showRuleItems(this.ruleItems);
            addPageView(this.channelMenu.getRootView());
        } else {
            addPageView(this.channelMenu.getRootView());
        }
        this.channelMenu.loadUrl(url);
        if (this.pageViews.size() == 3 && openInBackground) {
            postStickyUpdate(false);
        }
    }

    private void postStickyUpdate(boolean backward) {
        this.topLayout.post(new ErrorViewTask(this, backward));
    }

    /**
     * Acts only in fullscreen mode: on the last page (index 2, as getMaxPages returns 3) the
     * panel's fullscreen button is shown and the bottom bar animates with true; on any other page
     * it animates with false.
     */
    private void onPageChanged(int position) {
        if (this.mainActivity.isFullscreen()) {
            if (position == getMaxPages() - 1) {
                this.channelMenu.showFullscreenButton();
                this.mainActivity.animateBottomBar(true);
            } else {
                this.mainActivity.animateBottomBar(false);
            }
        }
    }

    /**
     * Ends a header transition. With activateSwipe the list is locked, atTop cleared, swiping
     * moved from the inner pager to the outer one, topLayout raised above its siblings, and
     * NewsScrollTopTask run 50 ms later. Video playback is re-allowed and isTransitioning cleared
     * in both cases.
     */
    private void restoreHomeState(boolean activateSwipe) {
        if (activateSwipe) {
            this.listView.setLocked(true);
            this.pullRefreshView.setLocked(true);
            this.atTop = false;
            this.innerViewPager.setSwipeEnabled(false);
            this.viewPager.setSwipeEnabled(true);
            this.contentContainer.bringChildToFront(this.topLayout);
            this.contentContainer.updateViewLayout(this.topLayout, this.topLayout.getLayoutParams());
            this.handler.postDelayed(new NewsScrollTopTask(this), 50L);
        }
        JCVideoPlayerStandard.allowPlay = true;
        isTransitioning = false;
    }

    /**
     * Row entry animation: each row fades in over 300 ms while sliding in from one full row width
     * to the right over 500 ms. The 0.5 delay starts each next row half an animation later than
     * the one before.
     */
    private LayoutAnimationController createListAnimation() {
        AnimationSet set = new AnimationSet(true);
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(300L);
        set.addAnimation(alpha);
        // Relative to itself, so 1.0f is one full item width.
        Animation right = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        right.setDuration(500L);
        set.addAnimation(right);
        return new LayoutAnimationController(set, 0.5f);
    }

    /**
     * Compares the tab type with a fixed type string; a null type gives false.
     */
    final boolean isChannelSpecial() {
        return this.type != null && this.type.equals("799999");
    }

    /**
     * Picks the divider drawable by theme. Tablet and cacheEnabled themes keep a 1 px divider; the
     * default theme uses half the padding_6 dimension, so 12 px gives 6 px. Does nothing before
     * the list view exists.
     */
    final void updateDivider() {
        if (this.listView != null) {
            int height = 1;
            if (BaseApplication.isTablet) {
                this.listView.setDivider(this.mainActivity.getResources().getDrawable(R.drawable.line_backgroud_theme));
            } else if (BaseApplication.cacheEnabled) {
                this.listView.setDivider(this.mainActivity.getResources().getDrawable(R.drawable.night_line_backgroud));
            } else {
                this.listView.setDivider(this.mainActivity.getResources().getDrawable(R.drawable.line_backgroud));
                height = this.mainActivity.getResources().getDimensionPixelSize(R.dimen.padding_6) / 2;
            }
            this.listView.setDividerHeight(height);
        }
    }

    /**
     * Returns the view LoadingPage shows: the home tab gets a container built once, other tabs get
     * homeView. The home test checks isAdded before getResources, which throws on a detached
     * fragment. The first build offsets the website grid down by top_layout_height, adds the top
     * bar and a zero-height pull indicator to topLayout, hooks the touch listeners, and makes
     * homeView page 0 of the outer pager. Later calls only relock the views and call
     * updatePageStyle.
     */
    private View initTopLayout() {
        View returnView;
        if (this.tabIndex == 0 && isAdded() && this.titleName.equals(getResources().getString(R.string.tab_toutiao))) {
            if (this.contentContainer == null) {
                MainActivity tmpActivity = (MainActivity) getActivity();
                this.websiteLayout = (LinearLayout) this.homeView.findViewById(R.id.ll_website);
                if (isAdded()) {
                    this.topLayoutHeight = getResources().getDimensionPixelSize(R.dimen.top_layout_height);
                    ViewCompat.setTranslationY(this.websiteLayout, this.topLayoutHeight);
                }
                this.backgroundView = tmpActivity.getEmptyView();
                this.topBarPanel = new HomePartView(this.mainActivity);
                this.headerBannerPanel = new HeaderBannerPanel(this.mainActivity);
                // Inflating with attach set to true returns the root passed in, so
                // contentContainer is loadingPage itself with the layout's children added.
                this.contentContainer = (ViewGroup) this.inflater.inflate(R.layout.home_top_content, this.loadingPage, true);
                this.topLayout = (LinearLayout) this.contentContainer.findViewById(R.id.ll_top);
                this.listView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.refresh_bottom_height));
                this.viewPager = (RuleViewPager) this.contentContainer.findViewById(R.id.viewpager);
                // Keeps two pages on each side alive, so from page 0 all three pages (getMaxPages)
                // stay attached.
                this.viewPager.setOffscreenPageLimit(2);
                // Screen width in pixels; handleTouch divides the finger's X by it to place the
                // wave.
                this.screenWidth = ((WindowManager) UiUtils.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                this.topLayout.addView(this.topBarPanel.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.top_layout_height)));
                this.pullIndicator = new AnimationView(this.mainActivity);
                if (BaseApplication.cacheEnabled) {
                    this.pullIndicator.setWaveColor(-13619152);
                    this.pullIndicator.setFillColor(-14540254);
                } else {
                    this.pullIndicator.setFillColor(Color.WHITE);
                    this.pullIndicator.setWaveColor(-11359003);
                }
                this.homePageView = new HomePageView(this.mainActivity);
                this.pullIndicator.setWaveSize(40, 30);
                this.pullIndicator.setWaveCount(1);
                // Full width and zero height: handleTouch grows it while the list is pulled past
                // rest, and both header animations shrink it back to 0.
                this.topLayout.addView(this.pullIndicator, new ViewGroup.LayoutParams(-1, 0));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.top_layout_height));
                this.websiteLayout.addView(this.headerBannerPanel.getGridView(), params);
                ViewGroup.LayoutParams linearParams = this.topLayout.getLayoutParams();
                linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // topLayout sizes to its children.
                linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                this.topLayout.setLayoutParams(linearParams);
                registerActionReceiver();
                this.viewPager.setTouchListener(new PagerTouchForwarder(this));
                this.innerViewPager.setTouchListener(new PagerTouchRelay(this));
                this.pullRefreshView.setOnTouchListener(new NewsTouchListener(this));
                this.rotationBase = ViewCompat.getRotation(this.topBarPanel.getPullImageView());
                // homeView becomes page 0; addPageView appends later pages.
                this.pageViews.add(this.homeView);
                this.pagerAdapter = new MyPagerAdapter(this.pageViews);
                // The views keep their layout but stay hidden until showTopView or
                // restoreTopLayout makes them visible.
                this.topLayout.setVisibility(View.INVISIBLE);
                this.websiteLayout.setVisibility(View.INVISIBLE);
                this.viewPager.setAdapter(this.pagerAdapter);
                this.viewPager.setOnPageChangeListener(new NewsPageChangeListener(this));
            }
            // Runs on every call, so each pass starts with the list locked and swiping off on both
            // pagers.
            lockScrollViews();
            updatePageStyle();
            returnView = this.contentContainer;
        } else {
            returnView = this.homeView;
        }
        return returnView;
    }

    /**
     * Hides the top layout above its own height, with the search background invisible and the
     * second layout scaled to 1.08, unless it already sits at that offset. The height set from
     * expandedHeight applies at the next layout pass, so the translation uses the height measured
     * before it.
     */
    final void collapseTopBar() {
        if (ViewCompat.getTranslationY(this.topLayout) != -this.topLayout.getHeight()) {
            ViewGroup.LayoutParams params = this.topLayout.getLayoutParams();
            params.height = this.expandedHeight;
            this.topLayout.setLayoutParams(params);
            ViewCompat.setTranslationY(this.topLayout, -this.topLayout.getHeight());
            ViewCompat.setAlpha(this.topBarPanel.getSearchBg(), 0.0f);
            ViewCompat.setScaleX(this.topBarPanel.getLayout2(), 1.08f);
            ViewCompat.setScaleY(this.topBarPanel.getLayout2(), 1.08f);
        }
    }

    /**
     * Same steps and same already-hidden test as collapseTopBar.
     */
    final void resetTopBar() {
        if (ViewCompat.getTranslationY(this.topLayout) != -this.topLayout.getHeight()) {
            ViewGroup.LayoutParams params = this.topLayout.getLayoutParams();
            params.height = this.expandedHeight;
            this.topLayout.setLayoutParams(params);
            ViewCompat.setTranslationY(this.topLayout, -this.topLayout.getHeight());
            ViewCompat.setAlpha(this.topBarPanel.getSearchBg(), 0.0f);
            ViewCompat.setScaleX(this.topBarPanel.getLayout2(), 1.08f);
            ViewCompat.setScaleY(this.topBarPanel.getLayout2(), 1.08f);
        }
    }

    /**
     * Like collapseTopBar without the already-hidden test, and it moves the top layout up by
     * headerHeight instead of its full height.
     */
    final void setTopBarPulled() {
        ViewGroup.LayoutParams params = this.topLayout.getLayoutParams();
        params.height = this.expandedHeight;
        this.topLayout.setLayoutParams(params);
        ViewCompat.setTranslationY(this.topLayout, -this.headerHeight);
        ViewCompat.setAlpha(this.topBarPanel.getSearchBg(), 0.0f);
        ViewCompat.setScaleX(this.topBarPanel.getLayout2(), 1.08f);
        ViewCompat.setScaleY(this.topBarPanel.getLayout2(), 1.08f);
    }

    /**
     * Registers NewsActionReceiver on the activity for four custom actions; an exception during
     * registration is caught and dropped.
     */
    private void registerActionReceiver() {
        try {
            this.actionReceiver = new NewsActionReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.dftt.CLOSEMENU");
            filter.addAction("com.dftt.WEATHER");
            filter.addAction("com.dftt.save_url_to_home_icon");
            filter.addAction("com.dftt.addwebview");
            this.mainActivity.registerReceiver(this.actionReceiver, filter);
        } catch (Exception e) {
        }
    }

    /**
     * Folds the outer pager back to the home page. All pages are copied to the cache, the page
     * list is cut to its first view, and the cache's first entry is removed. Example with an empty
     * cache: pages [home, web] become pages [home] and cache [web]. The adapter then redraws and
     * focus passes to the inner pager. Does nothing when detached or with one page; exceptions are
     * printed.
     */
    private void collapseToSinglePage() {
        try {
            if (isAdded() && this.pageViews.size() > 1) {
                this.cachedPageViews.addAll(this.pageViews);
                View homeView = this.pageViews.get(0);
                this.pageViews.clear();
                this.pageViews.add(homeView);
                this.cachedPageViews.remove(0);
                this.viewPager.requestLayout();
                this.pagerAdapter.setViews(this.pageViews);
                this.viewPager.setFocusable(false);
                if (this.innerViewPager != null) {
                    this.innerViewPager.requestLayout();
                    this.innerViewPager.setFocusable(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse of collapseToSinglePage: when only the home page is left, the cached pages are
     * appended after it and the cache is emptied, so [home] with cache [web] gives [home, web];
     * focus returns to the outer pager.
     */
    private void expandPages() {
        try {
            if (this.pageViews.size() == 1) {
                this.pageViews.addAll(this.cachedPageViews);
                this.cachedPageViews.clear();
                this.pagerAdapter.setViews(this.pageViews);
                this.viewPager.requestLayout();
                this.viewPager.setFocusable(true);
                this.innerViewPager.setFocusable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the list and refresh view and turns off swiping on both pagers.
     */
    private void lockScrollViews() {
        this.listView.setLocked(true);
        this.pullRefreshView.setLocked(true);
        this.innerViewPager.setSwipeEnabled(false);
        this.viewPager.setSwipeEnabled(false);
    }

    /**
     * Seeds the refresh time for a tab that has none: a stored 0 means never set, so the current
     * time and its formatted text are saved. A tab that already has a time is left alone.
     */
    private void saveRefreshTimeIfNone() {
        long time = PrefsUtil.getLong(UiUtils.getAppContext(), AppConfig.REFRESH_TIME_KEY + this.type, 0L);
        if (time == 0L) {
            long refreshTime = System.currentTimeMillis();
            String formatTime = UiUtils.refreshTimeText(refreshTime, time);
            PrefsUtil.setLong(UiUtils.getAppContext(), AppConfig.REFRESH_TIME_KEY + this.type, refreshTime);
            PrefsUtil.setString(UiUtils.getAppContext(), "refresh_time_format" + this.type, formatTime);
        }
    }

    /**
     * Refills pendingNews from newsList for mergeNewsList, after clearing it and pendingIds.
     * Inside the loop idsBuffer's text is written under NEWS_CACHE_KEY plus the type. A null
     * newsList leaves pendingNews as it was.
     */
    final void copyNewsToPending() {
        if (this.newsList != null) {
            this.pendingNews.clear();
            this.pendingIds.delete(0, this.pendingIds.length());
            for (TopNewsInfo tn : this.newsList) {
                PrefsUtil.setString(UiUtils.getAppContext(), AppConfig.NEWS_CACHE_KEY + this.type, this.idsBuffer.toString());
                this.pendingNews.add(tn);
            }
        }
    }

    /**
     * Merges pendingNews into newsItems according to mCurRefreshType. For next the batch is
     * appended; if the shown list still came from the cache it is emptied first, so cached items
     * are replaced rather than kept. For any other type the divider moves to the top of the old
     * items and the batch goes in front of it. addBaiduAbTolist receives the batch and half its
     * size, e.g. 8 items gives 4; the refresh branch needs more than one item for that call.
     * Nothing happens while newsList is null.
     */
    private void mergeNewsList() {
        if (this.newsList != null) {
            if (this.mCurRefreshType.equals("next")) {
                if (this.pendingNews != null && this.pendingNews.size() > 0) {
                    addBaiduAbTolist(this.pendingNews, this.pendingNews.size() / 2);
                }
                if (this.usingCache && this.cachedNewsList != null && this.cachedNewsList.size() > 0) {
                    this.cachedNewsList.clear();
                    this.cachedNewsList = null;
                    this.usingCache = false;
                    getNewsList().clear();
                }
                getNewsList().addAll(this.pendingNews);
            } else {
                if (getNewsList() != null && getNewsList().size() > 0) {
                    insertDividerFlag();
                }
                if (this.pendingNews != null && this.pendingNews.size() > 1) {
                    addBaiduAbTolist(this.pendingNews, this.pendingNews.size() / 2);
                }
                getNewsList().addAll(0, this.pendingNews);
            }
        }
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Jumps to a page without animation, then reports pageViews.size() - 1 to onPageChanged rather
     * than the index passed in.
     */
    public void showPage(int index) {
        this.viewPager.requestLayout();
        this.viewPager.setCurrentItem(index, false);
        onPageChanged(this.pageViews.size() - 1);
    }

    /**
     * Drives the pull gesture on the home tab. Events count only when no transition runs, the
     * refresh view is idle and touches are not blocked. A down records start points; a qualifying
     * move slides the list, website grid and background; an up or cancel either brings the header
     * back or collapses it.
     */
    public void handleTouch(MotionEvent event) {
        float maxScale = 1.0f;
        if (!isTransitioning && this.pullRefreshView.isIdle() && !this.touchBlocked) {
            switch (event.getAction()) {
                // ACTION_DOWN: records the start point and resets the pull flag and scrollOffset.
                case 0:
                    isPullingDown = false;
                    this.lastMoveY = event.getRawY();
                    this.downTouchY = event.getRawY();
                    this.downTouchX = event.getRawX();
                    scrollOffset = 0;
                    break;
                // ACTION_UP and ACTION_CANCEL end the gesture.
                case 1:
                case 3:
                    this.downTouchY = 0.0f;
                    this.downTouchX = 0.0f;
                    // A release on page 0, with the list at its top, the header not at top and a
                    // pull in progress, picks an end state. Released within dragThreshold of
                    // restTranslationY, showTopView brings the header back; farther away,
                    // collapseHeader runs. Example: rest 600 and threshold 100 keep the header for
                    // releases strictly between 500 and 700.
                    if (this.viewPager.getCurrentItem() == 0 && scrollOffset <= 0 && !this.atTop && isPullingDown
                            && this.listView.getLocked() && this.viewPager.getCurrentItem() == 0 && scrollOffset <= 0) {
                        if (ViewCompat.getTranslationY(this.pullRefreshView) > this.restTranslationY - this.dragThreshold
                                && ViewCompat.getTranslationY(this.pullRefreshView) < this.restTranslationY + this.dragThreshold) {
                            showTopView(true, null);
                            break;
                        }
                        collapseHeader();
                    }
                    break;
                // ACTION_MOVE: offsetY is the change since the last handled move; offsetX and
                // totalY are measured from the down point.
                case 2: {
                    int offsetY = (int) (event.getRawY() - this.lastMoveY);
                    int offsetX = (int) (event.getRawX() - this.downTouchX);
                    int totalY = (int) (event.getRawY() - this.downTouchY);
                    // Example: moves 10, 15 and 25 px below the down point with little sideways
                    // motion start the pull at 25. lastMoveY is only updated when the drag branch
                    // runs, so the first move it handles gets the whole 25 px as offsetY.
                    if (Math.abs(totalY) > 20 && Math.abs(totalY) > Math.abs(offsetX)) {
                        isPullingDown = true;
                    }
                    if (this.viewPager.getCurrentItem() == 0 && scrollOffset <= 0 && !this.atTop && isPullingDown) {
                        float newY = ViewCompat.getTranslationY(this.pullRefreshView) + offsetY;
                        // 0 when the list sits at titleHeight and 1 at restTranslationY; title
                        // 100, rest 600 and newY 350 give 0.5.
                        float fraction = (newY - this.titleHeight) / (this.restTranslationY - this.titleHeight);
                        // Pull past the rest position: overscroll mode, with the outer pager's
                        // swipe turned off and topLayout raised over the pager.
                        if (newY >= this.restTranslationY) {
                            this.pulledPastThreshold = true;
                            this.contentContainer.bringChildToFront(this.viewPager);
                            this.contentContainer.updateViewLayout(this.viewPager, this.viewPager.getLayoutParams());
                            this.contentContainer.bringChildToFront(this.topLayout);
                            this.contentContainer.updateViewLayout(this.topLayout, this.topLayout.getLayoutParams());
                            if (this.viewPager.isSwipeEnabled()) {
                                this.viewPager.setSwipeEnabled(false);
                            }
                            float yOffset;
                            // Resistance: more than dragThreshold past rest the list follows a
                            // fifth of the finger, otherwise half. offsetY is an int, so the
                            // division truncates: a 12 px move adds 2 px or 6 px.
                            if (newY - this.restTranslationY > this.dragThreshold) {
                                float translationY = ViewCompat.getTranslationY(this.pullRefreshView);
                                yOffset = offsetY / 5 + translationY;
                            } else {
                                float translationY = ViewCompat.getTranslationY(this.pullRefreshView);
                                yOffset = offsetY / 2 + translationY;
                            }
                            // 0 at rest and 1 at dragThreshold beyond it; 50 px past rest with a
                            // threshold of 100 gives 0.5.
                            float delDistance = yOffset - this.restTranslationY;
                            float progress = delDistance / this.dragThreshold;
                            // The background moves only if it is already raised; it goes to -(1 -
                            // progress) times its height, capped at 0. Height 400 and progress
                            // 0.25 give -300.
                            if (ViewCompat.getTranslationY(this.backgroundView) < 0.0f) {
                                float bgY = -((1.0f - progress) * this.backgroundView.getHeight());
                                float clampedY = bgY > 0.0f ? 0.0f : bgY;
                                ViewCompat.setTranslationY(this.backgroundView, clampedY);
                            }
                            // Finger X as a fraction of screen width, which places the wave along
                            // the indicator.
                            float fractx = event.getRawX() / this.screenWidth;
                            // The indicator grows to the pull distance, and the list and grid
                            // follow, only while that distance is below the wave height plus extra
                            // height; beyond it further pulling stops moving them.
                            if (this.pullIndicator.getWaveHeight() + this.pullIndicator.getExtraHeight() > yOffset - this.restTranslationY) {
                                this.pullIndicator.getLayoutParams().height = (int) (yOffset - this.restTranslationY);
                                this.pullIndicator.setWaveOffset(fractx);
                                this.pullIndicator.requestLayout();
                                ViewCompat.setTranslationY(this.pullRefreshView, yOffset);
                                ViewCompat.setTranslationY(this.websiteLayout, yOffset - this.offsetBase);
                            }
                            // When the top bar content trails above the indicator height it is
                            // placed at half that height.
                            if (ViewCompat.getTranslationY(this.topBarPanel.getContentView()) < this.pullIndicator.getLayoutParams().height) {
                                ViewCompat.setTranslationY(this.topBarPanel.getContentView(), this.pullIndicator.getLayoutParams().height / 2);
                            }
                            // The two bar layouts fade as the pull nears dragThreshold, and the
                            // pull arrow grows with it, its scale capped at 1.
                            float alphaProgress = delDistance / this.dragThreshold;
                            ViewCompat.setAlpha(this.topBarPanel.getLayout2(), 1.0f - alphaProgress);
                            ViewCompat.setAlpha(this.topBarPanel.getLayout1(), 1.0f - alphaProgress);
                            if (alphaProgress >= 0.0f) {
                                if (ViewCompat.getRotation(this.topBarPanel.getPullImageView()) != this.rotationBase) {
                                    ViewCompat.setRotation(this.topBarPanel.getPullImageView(), this.rotationBase);
                                }
                                ViewCompat.setScaleX(this.topBarPanel.getPullImageView(), alphaProgress > 1.0f ? 1.0f : alphaProgress);
                                ViewCompat.setScaleY(this.topBarPanel.getPullImageView(), !(alphaProgress > 1.0f) ? alphaProgress : maxScale);
                            }
                            ViewCompat.setAlpha(this.topBarPanel.getPullLayout(), alphaProgress);
                        } else {
                            this.pulledPastThreshold = false;
                            this.contentContainer.bringChildToFront(this.viewPager);
                            this.contentContainer.updateViewLayout(this.viewPager, this.viewPager.getLayoutParams());
                            if (this.dragThreshold < newY - this.restTranslationY && this.viewPager.isSwipeEnabled()) {
                                this.viewPager.setSwipeEnabled(false);
                            }
                            if (this.pullIndicator.getLayoutParams().height != 0) {
                                this.pullIndicator.getLayoutParams().height = 0;
                                this.pullIndicator.requestLayout();
                            }
                            if (ViewCompat.getAlpha(this.topBarPanel.getLayout2()) != 1.0f) {
                                ViewCompat.setAlpha(this.topBarPanel.getLayout2(), 1.0f);
                                ViewCompat.setAlpha(this.topBarPanel.getLayout1(), 1.0f);
                            }
                            if (ViewCompat.getAlpha(this.topBarPanel.getPullLayout()) != 0.0f) {
                                ViewCompat.setAlpha(this.topBarPanel.getPullLayout(), 0.0f);
                            }
                            if (ViewCompat.getTranslationY(this.topBarPanel.getContentView()) != 0.0f) {
                                ViewCompat.setTranslationY(this.topBarPanel.getContentView(), 0.0f);
                            }
                            // Keeps the list from moving above titleHeight.
                            if (newY >= this.titleHeight) {
                                ViewCompat.setTranslationY(this.pullRefreshView, newY);
                            }
                            // The background slides up as fraction grows, over its height plus
                            // BaseApplication.sdkVersion; positive results are not applied.
                            float tTop = -((this.backgroundView.getHeight() + BaseApplication.sdkVersion) * fraction);
                            if (tTop <= 0.0f) {
                                ViewCompat.setTranslationY(this.backgroundView, tTop);
                            }
                            // Grid offset is -(topLayout height - titleHeight) × (1 - fraction),
                            // shifted by listTranslationBase; topLayout 500, title 100 and
                            // fraction 0.5 give -200 before the shift, and fraction 1 leaves it at
                            // listTranslationBase.
                            float websiteY = -((this.topLayout.getHeight() - this.titleHeight) * (1.0f - fraction));
                            ViewCompat.setTranslationY(this.websiteLayout, websiteY + this.listTranslationBase);
                            // A visible wallpaper fades in as the list moves up toward the title
                            // bar.
                            if (this.mainActivity.getWallpaperView() != null && this.mainActivity.getWallpaperView().getVisibility() == View.VISIBLE) {
                                ViewCompat.setAlpha(this.mainActivity.getWallpaperView(), 1.0f - fraction);
                            }
                        }
                        this.lastMoveY = event.getRawY();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Adds a page only while fewer than three exist; further views are dropped.
     */
    public void addPageView(View child) {
        if (this.pageViews.size() < 3) {
            this.pageViews.add(child);
            this.pagerAdapter.setViews(this.pageViews);
        }
    }

    public synchronized void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Animates the header into its expanded rest state: grid to listTranslationBase, list to
     * restTranslationY, topLayout to 0, background raised out of view, indicator shrunk, bar
     * layouts opaque and pull visuals hidden. With animation the cached pages are restored first.
     * Ignored while another transition runs.
     */
    public void showTopView(boolean withAnimation, Task onFinishAction) {
        if (!isTransitioning) {
            if (this.innerViewPager.getCurrentItem() != 0) {
                this.innerViewPager.setCurrentItem(0, false);
            }
            isTransitioning = true;
            JCVideoPlayerStandard.allowPlay = false;
            if (withAnimation) {
                expandPages();
            }
            if (this.websiteLayout != null) {
                this.websiteLayout.setVisibility(View.VISIBLE);
            }
            this.topLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = this.topLayout.getLayoutParams();
            if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                this.topLayout.setLayoutParams(params);
                this.topLayout.requestLayout();
            }
            PageHolder.sIsHomeInner = true;
            if (this.backgroundView == null) {
                this.backgroundView = this.mainActivity.getEmptyView();
            }
            // Duration scales with the distance left: (rest - current) / rest times 350 ms,
            // floored at 100 ms, where 0 or less counts as 1. Rest 600 with the list at 300 gives
            // 175 ms; at 580 it gives 11 ms, raised to 100. Without animation 10 ms is used.
            float dis = (this.restTranslationY - ViewCompat.getTranslationY(this.pullRefreshView)) / this.restTranslationY;
            int animDuration = (int) ((dis <= 0.0f ? 1.0f : dis) * 350.0f);
            if (animDuration < 100) {
                animDuration = 100;
            }
            if (!withAnimation) {
                animDuration = 10;
            }
            // Raises the background by its height plus BaseApplication.sdkVersion.
            ObjectAnimator backgroundAnim = ObjectAnimator.ofFloat(this.backgroundView, "translationY",
                    -this.backgroundView.getHeight() - BaseApplication.sdkVersion);
            ObjectAnimator headerAnim = ObjectAnimator.ofFloat(this.topLayout, "translationY", 0.0f);
            ObjectAnimator arrowXAnim = ObjectAnimator.ofFloat(this.topBarPanel.getPullImageView(), "scaleX", 0.0f);
            ObjectAnimator arrowYAnim = ObjectAnimator.ofFloat(this.topBarPanel.getPullImageView(), "scaleY", 0.0f);
            ObjectAnimator barAnim2 = ObjectAnimator.ofFloat(this.topBarPanel.getLayout2(), "alpha", 1.0f);
            ObjectAnimator barAnim1 = ObjectAnimator.ofFloat(this.topBarPanel.getLayout1(), "alpha", 1.0f);
            ObjectAnimator pullAnim = ObjectAnimator.ofFloat(this.topBarPanel.getPullLayout(), "alpha", 0.0f);
            ObjectAnimator wallpaperAnim = null;
            if (this.mainActivity.getWallpaperView() != null) {
                wallpaperAnim = ObjectAnimator.ofFloat(this.mainActivity.getWallpaperView(), "alpha", 0.0f);
            }
            ObjectAnimator hideTabAnim = ObjectAnimator.ofFloat(this.topBarPanel.getContentView(), "translationY", 0.0f);
            ObjectAnimator hotLineAnim = ObjectAnimator.ofFloat(this.headerBannerPanel.getGridView(), "translationY", 0.0f);
            // Tablets fade the grid and topLayout in through ViewCompat.animate, which starts by
            // itself; other devices snap their alpha to 1.
            if (BaseApplication.isTablet) {
                if (ViewCompat.getAlpha(this.websiteLayout) != 1.0f) {
                    ViewCompat.animate(this.websiteLayout).alpha(1.0f).setInterpolator(new LinearInterpolator()).setDuration(animDuration);
                }
                if (ViewCompat.getAlpha(this.topLayout) != 1.0f) {
                    ViewCompat.animate(this.topLayout).alpha(1.0f).setInterpolator(new LinearInterpolator()).setDuration(animDuration);
                }
            } else {
                if (ViewCompat.getAlpha(this.websiteLayout) != 1.0f) {
                    ViewCompat.setAlpha(this.websiteLayout, 1.0f);
                }
                if (ViewCompat.getAlpha(this.topLayout) != 1.0f) {
                    ViewCompat.setAlpha(this.topLayout, 1.0f);
                }
            }
            ObjectAnimator websitelayoutAnim = ObjectAnimator.ofFloat(this.websiteLayout, "translationY", this.listTranslationBase);
            ObjectAnimator listViewAnim = ObjectAnimator.ofFloat(this.pullRefreshView, "translationY", this.restTranslationY);
            // AnimationEndCallback rides on the grid animator and receives withAnimation and
            // onFinishAction, which is how openUrlInList's deferred load is handed over.
            websitelayoutAnim.addListener(new AnimationEndCallback(this, withAnimation, onFinishAction));
            ValueAnimator indicatorAnim = null;
            // The indicator animates down to 0 only if it has height; ArticleHeightUpdater
            // receives each value.
            if (this.pullIndicator.getHeight() != 0) {
                indicatorAnim = ValueAnimator.ofFloat(this.pullIndicator.getHeight(), 0.0f);
                indicatorAnim.addUpdateListener(new ArticleHeightUpdater(this));
                indicatorAnim.setDuration(animDuration);
            }
            // Every animator plays together and the set gives them all animDuration.
            AnimatorSet animatorSet = new AnimatorSet();
            AnimatorSet.Builder builder = animatorSet.play(backgroundAnim);
            if (indicatorAnim != null) {
                builder.with(headerAnim).with(arrowXAnim).with(arrowYAnim).with(barAnim2).with(barAnim1).with(pullAnim)
                        .with(hideTabAnim).with(hotLineAnim).with(websitelayoutAnim).with(listViewAnim).with(indicatorAnim);
            } else {
                builder.with(headerAnim).with(arrowXAnim).with(arrowYAnim).with(barAnim2).with(barAnim1).with(pullAnim)
                        .with(hideTabAnim).with(hotLineAnim).with(websitelayoutAnim).with(listViewAnim);
            }
            if (wallpaperAnim != null) {
                builder.with(wallpaperAnim);
            }
            animatorSet.setDuration(animDuration);
            animatorSet.start();
        }
    }

    /**
     * Queues NewsRefreshTask on the pool unless a refresh is running; an empty list first shows
     * the refresh-state view.
     */
    public void refreshOnScroll(int offset) {
        if (!isRefreshing()) {
            if (getNewsList().size() == 0) {
                setRefreshStateView();
            }
            ThreadPools.getPool().execute(new NewsRefreshTask(this));
        }
    }

    /**
     * Puts the home header into its expanded rest state without animation, writing each property
     * only when it differs: background raised by its height, topLayout wrap-content, visible and
     * at 0, indicator height 0, grid at listTranslationBase, list at restTranslationY. The list is
     * locked and atTop cleared.
     */
    public void restoreTopLayout(boolean isOnScrolling) {
        if (this.innerViewPager.getCurrentItem() != 0) {
            this.innerViewPager.setCurrentItem(0, false);
        }
        PageHolder.sIsHomeInner = true;
        if (ViewCompat.getTranslationY(this.backgroundView) != -this.backgroundView.getHeight()) {
            ViewCompat.setTranslationY(this.backgroundView, -this.backgroundView.getHeight());
        }
        ViewGroup.LayoutParams params = this.topLayout.getLayoutParams();
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.topLayout.setLayoutParams(params);
            this.topLayout.requestLayout();
        }
        if (this.topLayout != null) {
            this.topLayout.setVisibility(View.VISIBLE);
        }
        if (this.pullIndicator.getMeasuredHeight() != 0) {
            this.pullIndicator.getLayoutParams().height = 0;
            this.pullIndicator.requestLayout();
        }
        // Pivot above the layout: expandedHeight 420 gives pivotY -100, with pivotX at half the
        // screen width.
        float pivotY = -(float) this.expandedHeight / 4.2f;
        if (ViewCompat.getPivotY(this.topBarPanel.getLayout2()) != pivotY) {
            ViewCompat.setPivotX(this.topBarPanel.getLayout2(), BaseApplication.screenWidth / 2);
            ViewCompat.setPivotY(this.topBarPanel.getLayout2(), pivotY);
        }
        if (ViewCompat.getTranslationY(this.websiteLayout) != this.listTranslationBase) {
            ViewCompat.setTranslationY(this.websiteLayout, this.listTranslationBase);
        }
        if (this.websiteLayout != null) {
            this.websiteLayout.setVisibility(View.VISIBLE);
        }
        if (ViewCompat.getTranslationY(this.pullRefreshView) != this.restTranslationY) {
            ViewCompat.setTranslationY(this.pullRefreshView, this.restTranslationY);
        }
        this.listView.setLocked(true);
        this.pullRefreshView.setLocked(true);
        this.atTop = false;
        if (ViewCompat.getTranslationY(this.topLayout) != 0.0f) {
            ViewCompat.setTranslationY(this.topLayout, 0.0f);
        }
        // While scrolling, swipe moves to the outer pager and topLayout is raised.
        if (isOnScrolling) {
            this.innerViewPager.setSwipeEnabled(false);
            this.viewPager.setSwipeEnabled(true);
            this.topLayout.bringToFront();
            this.pullRefreshView.requestLayout();
        }
        // With animateHeader and scrolling, FadeInTask makes topLayout opaque after 1 s; otherwise
        // alpha becomes 1 at once.
        if (ViewCompat.getAlpha(this.topLayout) != 1.0f) {
            if (isOnScrolling && this.animateHeader) {
                this.topLayout.postDelayed(new FadeInTask(this), 1000L);
            } else {
                ViewCompat.setAlpha(this.topLayout, 1.0f);
            }
        }
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    /**
     * Empty here; initTopLayout calls it on each home pass.
     */
    public void updatePageStyle() {
    }

    /**
     * Matches the literal cap of three in addPageView; onPageChanged treats index getMaxPages() -
     * 1 as the last page.
     */
    public int getMaxPages() {
        return 3;
    }

    /**
     * Collapses the header so the list sits under the title bar: extra pages are cached, the pager
     * raised, the list and grid slid to titleHeight, the background dropped to 0, pull visuals
     * hidden and the wallpaper made opaque. Sets the home-inner flag false. Ignored while another
     * transition runs.
     */
    public void collapseHeader() {
        if (!isTransitioning) {
            isTransitioning = true;
            JCVideoPlayerStandard.allowPlay = false;
            collapseToSinglePage();
            this.contentContainer.bringChildToFront(this.viewPager);
            this.contentContainer.updateViewLayout(this.viewPager, this.viewPager.getLayoutParams());
            float dis = ViewCompat.getTranslationY(this.pullRefreshView) / this.restTranslationY;
            int animDuration = (int) ((dis <= 0.0f ? 1.0f : dis) * 400.0f);
            PageHolder.sIsHomeInner = false;
            ValueAnimator indicatorAnim = null;
            // -1 marks titleHeight as unread, so it is loaded from resources here the first time.
            if (this.titleHeight == -1.0f) {
                this.titleHeight = getResources().getDimensionPixelSize(R.dimen.title_height);
            }
            if (this.pullIndicator.getHeight() != 0) {
                indicatorAnim = ValueAnimator.ofFloat(this.pullIndicator.getHeight(), 0.0f);
                indicatorAnim.addUpdateListener(new ArticleHeightUpdateListener(this));
            }
            ObjectAnimator pullViewAnim = ObjectAnimator.ofFloat(this.pullRefreshView, "translationY", this.titleHeight);
            // ArticleAnimationEndListener is attached to the list animator.
            pullViewAnim.addListener(new ArticleAnimationEndListener(this));
            ObjectAnimator arrowXAnim = ObjectAnimator.ofFloat(this.topBarPanel.getPullImageView(), "scaleX", 0.0f);
            ObjectAnimator arrowYAnim = ObjectAnimator.ofFloat(this.topBarPanel.getPullImageView(), "scaleY", 0.0f);
            ObjectAnimator backgroundAnim = ObjectAnimator.ofFloat(this.backgroundView, "translationY", 0.0f);
            ObjectAnimator websitelayoutAnim = ObjectAnimator.ofFloat(this.websiteLayout, "translationY", this.titleHeight);
            ObjectAnimator pullAnim = ObjectAnimator.ofFloat(this.topBarPanel.getPullLayout(), "alpha", 0.0f);
            ObjectAnimator headerAnim = ObjectAnimator.ofFloat(this.topLayout, "translationY", 0.0f);
            ObjectAnimator wallpaperAnim = null;
            if (this.mainActivity.getWallpaperView() != null) {
                wallpaperAnim = ObjectAnimator.ofFloat(this.mainActivity.getWallpaperView(), "alpha", 1.0f);
            }
            pullViewAnim.setInterpolator(new DecelerateInterpolator());
            websitelayoutAnim.setInterpolator(new DecelerateInterpolator());
            // A release past rest uses longer slides: 230 ms for the list and 170 ms for the grid,
            // against 170 and 120 ms, with the background also at 120 ms. Animators given no
            // duration keep the 300 ms default, since the set sets none.
            if (this.pulledPastThreshold) {
                websitelayoutAnim.setDuration(170L);
                pullViewAnim.setDuration(230L);
            } else {
                websitelayoutAnim.setDuration(120L);
                pullViewAnim.setDuration(170L);
                backgroundAnim.setDuration(120L);
            }
            AnimatorSet set = new AnimatorSet();
            AnimatorSet.Builder builder = set.play(arrowXAnim);
            // Tablets also fade the grid and topLayout to 0.
            if (BaseApplication.isTablet) {
                ObjectAnimator websiteAlphaAnim = ObjectAnimator.ofFloat(this.websiteLayout, "alpha", 0.0f);
                ObjectAnimator headerAlphaAnim = ObjectAnimator.ofFloat(this.topLayout, "alpha", 0.0f);
                if (indicatorAnim != null) {
                    builder.with(arrowYAnim).with(backgroundAnim).with(pullAnim).with(headerAnim).with(websitelayoutAnim)
                            .with(websiteAlphaAnim).with(headerAlphaAnim).with(indicatorAnim).with(pullViewAnim);
                } else {
                    builder.with(arrowYAnim).with(backgroundAnim).with(pullAnim).with(headerAnim).with(websitelayoutAnim)
                            .with(websiteAlphaAnim).with(headerAlphaAnim).with(pullViewAnim);
                }
            } else if (indicatorAnim != null) {
                builder.with(arrowYAnim).with(backgroundAnim).with(pullAnim).with(headerAnim).with(websitelayoutAnim)
                        .with(indicatorAnim).with(pullViewAnim);
            } else {
                builder.with(arrowYAnim).with(backgroundAnim).with(pullAnim).with(headerAnim).with(websitelayoutAnim)
                        .with(pullViewAnim);
            }
            if (wallpaperAnim != null) {
                builder.with(wallpaperAnim);
            }
            set.start();
        }
    }

    /**
     * Handles the end of a load. On success: success view, CancelLoadTask after 500 ms, valid time
     * stamped, pendingNews merged and the load-more state reset; a refresh also sends message 0
     * with the update count and message 1 after 1.7 s. On failure with nothing shown the error
     * view appears, DisableLoadTask runs after 2 s and a net_error message goes out the same way.
     * Both paths rebind the adapter and clear refreshing.
     */
    public void showLoadResult() {
        hideLoadingProgress();
        if (this.newsList != null && this.newsList.size() > 0) {
            showSuccessedView(true);
            this.handler.postDelayed(new CancelLoadTask(this), 500L);
            saveValidTime();
            mergeNewsList();
            loadMoreState = STATE_LOADING;
            if (this.mCurRefreshType.equals("refresh")) {
                Message message = this.notifyHandler.obtainMessage();
                message.what = 0;
                message.obj = String.format(UiUtils.getAppContext().getString(R.string.tips_update_count),
                        "" + this.newsList.size());
                this.notifyHandler.sendMessage(message);
                this.notifyHandler.sendEmptyMessageDelayed(1, 1700L);
            }
        } else {
            if (getNewsList() == null || getNewsList().size() == 0) {
                showSuccessedView(false);
                showErrorView(true);
            }
            this.handler.postDelayed(new DisableLoadTask(this), 2000L);
            this.notifyHandler.removeMessages(1);
            Message message = this.notifyHandler.obtainMessage();
            message.what = 0;
            message.obj = UiUtils.getAppContext().getString(R.string.net_error);
            this.notifyHandler.sendMessage(message);
            this.notifyHandler.sendEmptyMessageDelayed(1, 1700L);
        }
        if (this.newsAdapter != null && getNewsList() != null) {
            this.newsAdapter.setNewsData(getNewsList());
        }
        setRefreshing(false);
    }

    public NewsListAdapter getAdapter() {
        return this.newsAdapter;
    }

    @Override
    public ListView getLV() {
        return this.listView;
    }

    @Override
    public PullToRefreshView getLVLayout() {
        return this.pullRefreshView;
    }

    /**
     * Returns newsItems, the displayed list, not the latest batch in newsList.
     */
    public List<TopNewsInfo> getNewsList() {
        return this.newsItems;
    }

    /**
     * Reads the tab's type, title and index; with no arguments bundle they become empty strings
     * and 0. The title also becomes the page name.
     */
    @Override
    public void initArguments() {
        Bundle arguments = getArguments();
        this.type = arguments != null ? arguments.getString("titletype") : "";
        String name;
        if (arguments != null) {
            name = arguments.getString("titleName");
        } else {
            name = "";
        }
        this.titleName = name;
        this.mPageName = name;
        this.tabIndex = arguments != null ? arguments.getInt("index") : 0;
    }

    @Override
    public void initDBData() {
        loadDbData();
    }

    /**
     * The home tab is index 0 with the tab_toutiao title; isAdded is tested before getResources,
     * which throws on a detached fragment.
     */
    @Override
    public boolean isHome() {
        return this.tabIndex == 0 && isAdded() && this.titleName != null
                && this.titleName.equals(getResources().getString(R.string.tab_toutiao));
    }

    /**
     * Each call starts a new NewsListLoaderThread.
     */
    @Override
    public void loadMore() {
        new NewsListLoaderThread(this).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Arguments, the activity, the list ad preferences and the creation time are all set before
     * super.onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initArguments();
        this.mainActivity = (MainActivity) getActivity();
        this.listAdShow = PrefsUtil.getBoolean(UiUtils.getAppContext(), "is_list_ad_show", Boolean.valueOf(true));
        this.listAdStep = PrefsUtil.getInt(UiUtils.getAppContext(), "list_ad_show_step", 10);
        this.createdTime = System.currentTimeMillis();
        setRefreshing(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drop the cached child fragment manager so the fragment can be attached again.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception e) {
            // A failed reflection call is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Produces the first page for LoadingPage. The data source is created once. With
     * hasCachedNews, cachedNewsList is copied into newsList, usingCache set and the flag cleared,
     * so the cache serves one load; otherwise a next-type fetch runs, a non-empty result is saved
     * through applyNewData and an empty one leaves newsList null. A non-empty list goes to check;
     * anything else yields STATE_REFRESH.
     */
    @Override
    public LoadingPage.PageState onLoad(String imei) {
        setRefreshing(true);
        this.mainActivity = (MainActivity) getActivity();
        if (this.dataSource == null) {
            this.dataSource = new TopNewsProtocol(this.pagerListener, this.type, BaseApplication.imei);
        }
        LoadingPage.PageState state;
        if (this.hasCachedNews) {
            if (this.newsList == null) {
                this.newsList = new ArrayList<>();
            } else {
                this.newsList.clear();
            }
            this.newsList.addAll(this.cachedNewsList);
            setRefreshing(false);
            this.usingCache = true;
            this.hasCachedNews = false;
            state = this.newsList != null && this.newsList.size() != 0 ? check(this.newsList) : LoadingPage.PageState.STATE_REFRESH;
        } else {
            this.mCurRefreshType = "next";
            List<TopNewsInfo> newsList = (List) this.dataSource.getData(this.mCurRefreshType, BaseApplication.imei);
            if (newsList != null && newsList.size() > 0) {
                this.newsList = newsList;
                applyNewData();
            } else {
                this.newsList = null;
            }
            setRefreshing(false);
            state = this.newsList != null && this.newsList.size() != 0 ? check(this.newsList) : LoadingPage.PageState.STATE_REFRESH;
        }
        return state;
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoadingProgress();
    }

    /**
     * Queues NewsReloadTask unless a refresh is running; before onLoad has created dataSource it
     * does nothing.
     */
    @Override
    public void onRefresh() {
        if (!isRefreshing() && this.dataSource != null) {
            ThreadPools.getPool().execute(new NewsReloadTask(this));
        }
    }

    /**
     * Builds the list views on the first call and returns the view LoadingPage shows; once
     * pullRefreshView exists it returns null. Home inflates a detached layout and wraps it through
     * initTopLayout; other tabs inflate straight into loadingPage, so homeView and pullRefreshView
     * are one view. Home also gets a 1 px header row, and a non-home tab that is visible now gets
     * the row entry animation. The adapter is set up in a task posted to pullRefreshView.
     */
    @Override
    @SuppressLint("NewApi")
    public View onSuccessedView() {
        View returnView = null;
        saveRefreshTimeIfNone();
        if (this.pullRefreshView == null) {
            if (this.mainActivity == null) {
                this.mainActivity = (MainActivity) getActivity();
            }
            if (this.mainActivity != null) {
                this.inflater = LayoutInflater.from(this.mainActivity);
                if (isHome()) {
                    this.homeView = this.inflater.inflate(R.layout.refresh_listview_layout_home, null, false);
                    this.pullRefreshView = (PullToRefreshView) this.homeView.findViewById(R.id.refresh_layout);
                } else {
                    this.homeView = this.pullRefreshView = (PullToRefreshView) this.inflater.inflate(R.layout.refresh_listview_layout,
                            this.loadingPage, true).findViewById(R.id.refresh_layout);
                }
                this.listView = (CustomListView) this.pullRefreshView.findViewById(R.id.list);
                returnView = initTopLayout();
                if (isHome()) {
                    this.headerView = new View(this.mainActivity);
                    AbsListView.LayoutParams param = new AbsListView.LayoutParams(BaseApplication.screenWidth, 1);
                    this.headerView.setLayoutParams(param);
                    this.listView.addHeaderView(this.headerView);
                }
                this.listView.setOnScrollListener(new NewsScrollListener(this));
                if (this.userVisible && !isHome()) {
                    this.listView.setLayoutAnimation(createListAnimation());
                }
                this.pullRefreshView.post(new NewsAdapterSetupTask(this));
                this.pullRefreshView.setOnRefreshListener(new PullRefreshListener(this));
                this.listView.setOnItemClickListener(new NewsItemClickListener(this));
                setRefreshing(false);
            }
        } else {
            returnView = null;
        }
        return returnView;
    }

    /**
     * Non-home tabs add title_height at top and bottom and tell loadingPage they are not home.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.tabIndex != 0 && isAdded()) {
            int padding = getResources().getDimensionPixelSize(R.dimen.title_height);
            view.setPadding(view.getLeft(), view.getTop() + padding, view.getRight(), padding + view.getBottom());
            this.loadingPage.setIsHomePage(false);
        } else {
            this.loadingPage.setIsHomePage(true);
        }
    }

    /**
     * Jumps to row 0 and starts a refresh through the pull view, with notify.
     */
    @Override
    public void refreshAndScrollToTop() {
        this.listView.setSelection(0);
        this.pullRefreshView.setRefreshingWithNotify(true, true);
    }

    /**
     * Redraws after a batch arrives: newsList is copied to pendingNews and merged by the current
     * refresh type, then the adapter rebinds. While cached items are still shown, message 1 goes
     * to the handler at once.
     */
    @Override
    public void refreshListView() {
        copyNewsToPending();
        mergeNewsList();
        if (this.newsAdapter != null) {
            this.newsAdapter.setNewsData(getNewsList());
        }
        if (this.usingCache && this.cachedNewsList != null && this.cachedNewsList.size() > 0) {
            this.handler.sendEmptyMessageDelayed(1, 0L);
        }
    }

    @Override
    public void setPager(NewsTabController pagerListener) {
        this.pagerListener = pagerListener;
    }

    /**
     * Stores visibility for onSuccessedView's animation choice. Becoming visible schedules
     * showRunnable in 500 ms; becoming hidden cancels it and stops any playing video.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.handler.postDelayed(this.showRunnable, 500L);
        } else {
            this.handler.removeCallbacks(this.showRunnable);
        }
        if (!isVisibleToUser) {
            stopVideo();
        }
    }

    /**
     * Acts only when the adapter reports a playing video: clears the selected row and releases all
     * players.
     */
    @Override
    public void stopVideo() {
        if (this.newsAdapter != null && this.newsAdapter.videoPlaying) {
            this.newsAdapter.selectedPosition = -1;
            this.newsAdapter.videoPlaying = false;
            JCVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * List adapter for a news tab: picks a row type per item, inflates or reuses that layout,
     * applies theme, read-state colour and text size, and loads images. With a fragment and a
     * non-empty list it adds a load-more footer as the last row.
     */
    public static class NewsListAdapter extends BaseAdapter {
        /**
         * Position of the last footer built; createItemView resets it to 0 once a row more than 8
         * away is drawn.
         */
        private int loadMorePosition;
        /**
         * Title size in sp, refreshed by updateTextSize on each notifyDataSetChanged.
         */
        private int textSize;
        private LinearLayout loadMoreLayout;
        private TextView loadMoreErrorText;
        private LinearLayout loadMoreProgress;
        List<TopNewsInfo> newsList = new ArrayList<>();
        /**
         * Image sizes in pixels, -1 until computeImageSizes fills them.
         */
        private int threeImageWidth = -1;
        private int threeImageHeight = -1;
        private int bigImageWidth = -1;
        private int bigImageHeight = -1;
        private int bannerWidth = -1;
        private int bannerHeight = -1;
        private boolean firstShow = true;
        private int wideImageWidth = -1;
        private int wideImageHeight = -1;
        /**
         * Row of the playing video or -1; stopVideo resets this and videoPlaying together.
         */
        public int selectedPosition = -1;
        public boolean videoPlaying = false;
        public String lastPlayState = "";
        BaseFragment fragment;
        Activity activity;
        private LayoutInflater inflater;
        private int timeTextSize;

        /**
         * Image sizes and text size are worked out before any row is bound; time labels use 10 sp.
         */
        public NewsListAdapter(List<TopNewsInfo> newsList, Activity activity, BaseFragment fragment) {
            this.newsList = newsList;
            this.fragment = fragment;
            this.activity = activity;
            computeImageSizes();
            updateTextSize();
            this.inflater = LayoutInflater.from(activity);
            this.timeTextSize = 10;
        }

        /**
         * Inflates a new footer on every call rather than reusing a recycled view. A new footer
         * position is recorded and its layout kept; a repeat at the same position hides the
         * progress bar. updateLoadMoreState then sets the colours and whether progress or error
         * text shows.
         */
        private View createLoadMoreView(int position) {
            View view = this.inflater.inflate(R.layout.load_more, null, false);
            this.loadMoreErrorText = (TextView) view.findViewById(R.id.load_more_error_tv);
            this.loadMoreProgress = (LinearLayout) view.findViewById(R.id.ll_load_more);
            this.loadMoreErrorText.setOnClickListener(new LoadMoreClickListener(this));
            if (this.loadMorePosition != position) {
                this.loadMorePosition = position;
                this.loadMoreLayout = (LinearLayout) view.findViewById(R.id.ll_loadmore);
            } else {
                this.loadMoreProgress.setVisibility(View.GONE);
            }
            updateLoadMoreState();
            return view;
        }

        /**
         * Banner row: the image is bannerWidth by bannerHeight, centred, with equal padding of
         * half the leftover width on every side. Screen 1080 and density 3 give bannerWidth 1017
         * and padding 31. The first website entry's banner URL is loaded when not empty.
         */
        private View getBannerView(View convertView, TopNewsInfo info) {
            ItemHolder holder;
            if (convertView == null) {
                holder = new ItemHolder();
                LinearLayout layout = new LinearLayout(this.activity);
                holder.image = new ImageView(this.activity);
                layout.addView(holder.image);
                int padding = (BaseApplication.screenWidth - this.bannerWidth) / 2;
                layout.setPadding(padding, padding, padding, padding);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.bannerWidth, this.bannerHeight);
                params.gravity = Gravity.CENTER;
                holder.image.setLayoutParams(params);
                holder.root = convertView;
                layout.setTag(holder);
                convertView = layout;
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            String banner = info.getWebSiteInfos().get(0).getBanner();
            if (!TextUtils.isEmpty(banner)) {
                if (this.fragment != null) {
                    ImageLoader.loadFromFragment(this.fragment, banner, holder.image);
                } else {
                    ImageLoader.loadFromActivity(this.activity, banner, holder.image);
                }
            }
            return convertView;
        }

        /**
         * Video row: the player is built at screen width with a 16:9 height, so 1080 wide gives
         * 607 tall by integer division. Binding sets title, source, duration, comment count,
         * favourite icon, theme and read colour, loads the first lbimg as thumbnail, and wires the
         * player callback and four click listeners.
         */
        private View getVideoView(View view, TopNewsInfo info, int position) {
            NewsHolder holder;
            if (view == null) {
                view = this.inflater.inflate(R.layout.item_news_vedio, null, false);
                holder = new NewsHolder();
                holder.title = (TextView) view.findViewById(R.id.txt_toptitle);
                holder.videoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.videoplayer);
                holder.source = (TextView) view.findViewById(R.id.tv_source);
                holder.duration = (TextView) view.findViewById(R.id.tv_duration);
                holder.commentCount = (TextView) view.findViewById(R.id.tv_comment_count);
                holder.favButton = (ImageView) view.findViewById(R.id.iv_fav);
                holder.shareButton = (ImageView) view.findViewById(R.id.iv_share);
                view.setTag(holder);
                ViewGroup.LayoutParams layoutParams = holder.videoPlayer.getLayoutParams();
                layoutParams.width = BaseApplication.screenWidth;
                layoutParams.height = BaseApplication.screenWidth * 9 / 16;
                holder.videoPlayer.setLayoutParams(layoutParams);
            } else {
                holder = (NewsHolder) view.getTag();
            }
            holder.title.setTextSize(this.textSize);
            if (info != null) {
                holder.title.setText(info.getTopic());
            }
            holder.videoPlayer.topContainer.setVisibility(View.GONE);
            if (info.isFav()) {
                holder.favButton.setImageResource(R.drawable.video_saved_night);
            } else {
                holder.favButton.setImageResource(R.drawable.video_save_day);
            }
            holder.source.setText(info.getSource());
            holder.duration.setText(TimeUtils.formatDuration(ParseUtils.toLong(info.getVideoalltime())));
            holder.commentCount.setText("" + info.getComment_count());
            if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                if (BaseApplication.isTablet) {
                    view.setBackgroundResource(R.color.transparent);
                    holder.title.setTextColor(Color.WHITE);
                    ViewCompat.setAlpha(holder.videoPlayer, 1.0f);
                    holder.source.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                    holder.commentCount.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                    holder.duration.setTextColor(this.activity.getResources().getColor(R.color.white));
                } else if (BaseApplication.cacheEnabled) {
                    view.setBackgroundResource(R.drawable.night_listview_item_backgroud);
                    holder.title.setTextColor(this.activity.getResources().getColor(R.color.night_tv_topic));
                    ViewCompat.setAlpha(holder.videoPlayer, 0.8f);
                    holder.source.setTextColor(this.activity.getResources().getColor(R.color.night_source));
                    holder.commentCount.setTextColor(this.activity.getResources().getColor(R.color.night_source));
                    holder.duration.setTextColor(this.activity.getResources().getColor(R.color.white_night));
                } else {
                    view.setBackgroundResource(R.drawable.listview_item_backgroud);
                    holder.title.setTextColor(Color.WHITE);
                    ViewCompat.setAlpha(holder.videoPlayer, 1.0f);
                    holder.source.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                    holder.commentCount.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                    holder.duration.setTextColor(this.activity.getResources().getColor(R.color.white));
                }
            }
            // Read state: openNews appends each opened URL to this comma list, and a URL found
            // anywhere in it, as a substring, paints the title in the read colour.
            String readIds = CacheUtil.getString(UiUtils.getAppContext(), "news_ids_cache", "");
            String url = info.getUrl();
            if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                if (url != null && readIds != null && readIds.contains(url)) {
                    if (BaseApplication.isTablet) {
                        holder.title.setTextColor(-1140850689);
                    } else if (BaseApplication.cacheEnabled) {
                        holder.title.setTextColor(this.activity.getResources().getColor(R.color.item_selected_night));
                    } else {
                        holder.title.setTextColor(this.activity.getResources().getColor(R.color.item_selected));
                    }
                } else if (BaseApplication.isTablet) {
                    holder.title.setTextColor(Color.WHITE);
                } else if (BaseApplication.cacheEnabled) {
                    holder.title.setTextColor(this.activity.getResources().getColor(R.color.night_tv_topic));
                } else {
                    holder.title.setTextColor(this.activity.getResources()
                            .getColor(R.color.ss_comment_triple_section_bg_night));
                }
            }
            holder.title.setTextSize(this.textSize);
            TextView durationView = holder.duration;
            durationView.setVisibility(View.VISIBLE);
            String imageUrl = null;
            if (info != null && info.getLbimg().size() != 0) {
                imageUrl = info.getLbimg().get(0).getSrc();
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                if (this.fragment != null) {
                    ImageLoader.loadFromFragment(this.fragment, imageUrl, holder.videoPlayer.thumbImageView);
                } else {
                    ImageLoader.loadFromActivity(this.activity, imageUrl, holder.videoPlayer.thumbImageView);
                }
            }
            holder.videoPlayer.setUp(info.getVideo_link(), info.getTopic());
            holder.videoPlayer.setNewsInfo(info, this.fragment.type, "" + position, "newslist");
            // Each bind clears the last play state, so this row's next play is reported.
            this.lastPlayState = "";
            holder.videoPlayer.setPlayerListener(new VideoPlayerCallback(this, durationView, position, holder, info));
            holder.favButton.setOnClickListener(new TopNewsClickListener(this, info, holder));
            holder.commentCount.setOnClickListener(new TopNewsItemClickListener(this, position, info));
            holder.title.setOnClickListener(new TopNewsItemTapListener(this, position, info));
            holder.shareButton.setOnClickListener(new TopNewsOpenClickListener(this, info));
            return view;
        }

        /**
         * Static bridge to the private getPlayedTime.
         */
        static String readPlayedTime(NewsListAdapter adapter, JCVideoPlayerStandard player) {
            return adapter.getPlayedTime(player);
        }

        /**
         * Player's played time as a string.
         */
        private String getPlayedTime(JCVideoPlayerStandard player) {
            return "" + player.getPlayedTime();
        }

        /**
         * A clickable range gets the link span and the themed no-underline colour; other ranges
         * get a plain colour.
         */
        private void setSpan(SpannableString text, View.OnClickListener listener, int start, int end, int color, int size) {
            if (listener != null) {
                text.setSpan(new LinkClickSpan(listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new NoUnderlineSpan(this.activity.getResources().getColor(R.color.bg_titlebar)),
                        start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        /**
         * One slot of the app list row: icon, title, and a button labelled by install status 0, 1
         * or anything else. The button gets WebsiteLinkClickListener; icon and title get the two
         * detail listeners.
         */
        private void bindAppItem(ImageView icon, TextView title, TextView download, WebsiteInfo site) {
            if (this.fragment != null) {
                ImageLoader.loadFromFragment(this.fragment, site.getImageUrl(), icon);
            } else {
                ImageLoader.loadFromActivity(this.activity, site.getImageUrl(), icon);
            }
            title.setText(site.getTitle());
            if (site.getInstallStatus() == 0) {
                download.setText(R.string.comm_download);
            } else if (site.getInstallStatus() == 1) {
                download.setText(R.string.com_install_run);
            } else {
                download.setText(R.string.com_install);
            }
            title.setTextSize(this.textSize);
            download.setOnClickListener(new WebsiteLinkClickListener(this, site));
            icon.setOnClickListener(new WebsiteDetailClickListener(this, site));
            title.setOnClickListener(new WebsiteDetailTapListener(this, site));
        }

        /**
         * Builds the text "book\nauthor\ncategory-label" + "category\n" + intro and spans it: book
         * line large, author part small, category clickable, intro small. The author name in the
         * model is rewritten to carry both labels, and the contains check stops a rebind from
         * adding them twice. A book named B gives a large span over the first 2 chars.
         */
        private void bindNovelText(TextView view, TopNewsInfo info) {
            NovelInfo novelInfo = info.getNovelInfo();
            String authorLabel = this.activity.getResources().getString(R.string.auth) + ": ";
            String categoryLabel = this.activity.getResources().getString(R.string.cate) + ": ";
            if (!novelInfo.getAuthorname().contains(authorLabel)) {
                novelInfo.setAuthorname(authorLabel + novelInfo.getAuthorname() + "\n" + categoryLabel);
            }
            String text = novelInfo.getBookname() + "\n" + novelInfo.getAuthorname() + novelInfo.getCategoryname() + "\n"
                    + novelInfo.getIntrouction();
            SpannableString spannable = new SpannableString(text);
            int largeSize = this.activity.getResources().getDimensionPixelSize(R.dimen.text_16);
            int smallSize = this.activity.getResources().getDimensionPixelSize(R.dimen.text_12);
            setSpan(spannable, null, 0, (novelInfo.getBookname() + "\n").length(), -12303292, largeSize);
            setSpan(spannable, null, (novelInfo.getBookname() + "\n").length(),
                    (novelInfo.getBookname() + "\n" + novelInfo.getAuthorname()).length(), -6710887,
                    smallSize);
            setSpan(spannable, new NovelCategoryClickListener(this, novelInfo), (novelInfo.getBookname() + "\n" + novelInfo.getAuthorname()).length(),
                    (novelInfo.getBookname() + "\n" + novelInfo.getAuthorname() + novelInfo.getCategoryname() + "\n")
                    .length(), 0, smallSize);
            setSpan(spannable, null,
                    (novelInfo.getBookname() + "\n" + novelInfo.getAuthorname() + novelInfo.getCategoryname() + "\n")
                    .length(), text.length(), -6710887, smallSize);
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setClickable(true);
            view.setText(spannable);
            view.setOnClickListener(new NovelLinkClickListener(this, novelInfo));
        }

        /**
         * Toggles a favourite in the database and syncs model and icon. Not yet saved: logs event
         * 3 and saves by topic, marking fav only if the save succeeds. Already saved: logs event
         * 4, removes by topic and URL, and clears fav. A toast reports each outcome.
         */
        private void toggleFavorite(TopNewsInfo info, ImageView view) {
            FavoritesDao dao = new FavoritesDao(this.activity);
            dao.setTopNews(info);
            dao.setEnabled(false);
            if (!dao.isFavorite(info.getTopic(), info.getUrl())) {
                EventLogger.logEvent("3", null);
                if (dao.saveCurrent(info.getTopic())) {
                    info.setFav(true);
                    ToastUtils.showShort(this.activity, R.string.favor_success);
                } else {
                    info.setFav(false);
                    ToastUtils.showShort(this.activity, R.string.favor_failed);
                }
            } else {
                EventLogger.logEvent("4", null);
                dao.removeFavorite(info.getTopic(), info.getUrl());
                info.setFav(false);
                ToastUtils.showShort(this.activity, R.string.cancel_success);
            }
            if (info.isFav()) {
                view.setImageResource(R.drawable.video_saved_night);
            } else {
                view.setImageResource(R.drawable.video_save_day);
            }
        }

        static void dispatchToggleFavorite(NewsListAdapter adapter, TopNewsInfo info, ImageView view) {
            adapter.toggleFavorite(info, view);
        }

        static void dispatchOpenAppOrUrl(NewsListAdapter adapter, String url, String pkg) {
            adapter.openAppOrUrl(url, pkg);
        }

        /**
         * Launches the app when pkg is installed; otherwise an .apk URL goes to
         * ActivityLaunchThread and any other URL opens in IntegralActivity.
         */
        private void openAppOrUrl(String url, String pkg) {
            if (pkg != null && PackageUtil.isInstalled((Context) this.activity, pkg)) {
                PackageUtil.launch((Context) this.activity, pkg);
            } else if (url.endsWith(".apk")) {
                new ActivityLaunchThread(this, url).start();
            } else {
                Intent intent = new Intent(this.activity, IntegralActivity.class);
                intent.putExtra("url", url);
                this.activity.startActivity(intent);
            }
        }

        /**
         * App detail row: the text holds the title, then download count and size, then tips on
         * three lines, with the title line large and the rest small; the button label follows
         * install status.
         */
        private View getAppDetailView(View view, TopNewsInfo info) {
            ItemHolder holder;
            View itemView;
            if (view == null) {
                itemView = this.inflater.inflate(R.layout.layout_appdetail_item, null, false);
                holder = new ItemHolder();
                holder.root = itemView;
                holder.topic = (TextView) itemView.findViewById(R.id.tv_topic);
                holder.extraText = (TextView) itemView.findViewById(R.id.tv_download);
                holder.image = (ImageView) itemView.findViewById(R.id.iv);
                itemView.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
                itemView = view;
            }
            if (info != null && holder != null) {
                WebsiteInfo site = info.getWebSiteInfos().get(0);
                holder.extraText.setOnClickListener(new WebsiteUrlClickListener(this, site));
                if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                    if (BaseApplication.isTablet) {
                        holder.root.setBackgroundResource(R.color.transparent);
                        ViewCompat.setAlpha(holder.image, 1.0f);
                    } else if (BaseApplication.cacheEnabled) {
                        holder.root.setBackgroundResource(R.drawable.night_listview_item_backgroud);
                        ViewCompat.setAlpha(holder.image, 0.8f);
                    } else {
                        holder.root.setBackgroundResource(R.drawable.listview_item_backgroud);
                        ViewCompat.setAlpha(holder.image, 1.0f);
                    }
                }
                holder.topic.setText(site.getTitle() + "\n" + site.getDowncount() + "   " + site.getSize() + "\n"
                        + site.getTips());
                String text = site.getTitle() + "\n" + site.getDowncount() + "   " + site.getSize() + "\n"
                        + site.getTips();
                SpannableString spannable = new SpannableString(text);
                int smallSize = this.activity.getResources().getDimensionPixelSize(R.dimen.text_12);
                int largeSize = this.activity.getResources().getDimensionPixelSize(R.dimen.text_16);
                setSpan(spannable, null, 0, (site.getTitle() + "\n").length(), -12303292, largeSize);
                setSpan(spannable, null, (site.getTitle() + "\n").length(), text.length(), -6710887, smallSize);
                holder.topic.setText(spannable);
                if (site.getInstallStatus() == 0) {
                    holder.extraText.setText(R.string.comm_download);
                } else if (site.getInstallStatus() == 1) {
                    holder.extraText.setText(R.string.com_install_run);
                } else {
                    holder.extraText.setText(R.string.com_install);
                }
                String imageUrl = site.getImageUrl();
                if (this.fragment != null) {
                    ImageLoader.loadFromFragment(this.fragment, imageUrl, holder.image);
                } else {
                    ImageLoader.loadFromActivity(this.activity, imageUrl, holder.image);
                }
                itemView.setVisibility(View.VISIBLE);
            }
            return itemView;
        }

        final String getTotalTime(JCVideoPlayerStandard player) {
            return "" + player.getTotalTime();
        }

        /**
         * Up to four app slots in one row. Slot n shows when there are at least n entries; missing
         * entries hide their slot and every later one. Two entries show slots 1 and 2 and hide 3
         * and 4.
         */
        private View getAppListView(View view, TopNewsInfo info) {
            AppListHolder holder;
            View itemView;
            if (view == null) {
                itemView = this.inflater.inflate(R.layout.layout_applistl_item, null, false);
                holder = new AppListHolder();
                holder.root = itemView;
                holder.layout1 = itemView.findViewById(R.id.layout_1);
                holder.layout2 = itemView.findViewById(R.id.layout_2);
                holder.layout3 = itemView.findViewById(R.id.layout_3);
                holder.layout4 = itemView.findViewById(R.id.layout_4);
                holder.icon1 = (ImageView) holder.layout1.findViewById(R.id.iv);
                holder.icon2 = (ImageView) holder.layout2.findViewById(R.id.iv);
                holder.icon3 = (ImageView) holder.layout3.findViewById(R.id.iv);
                holder.icon4 = (ImageView) holder.layout4.findViewById(R.id.iv);
                holder.download1 = (TextView) holder.layout1.findViewById(R.id.tv_download);
                holder.download2 = (TextView) holder.layout2.findViewById(R.id.tv_download);
                holder.download3 = (TextView) holder.layout3.findViewById(R.id.tv_download);
                holder.download4 = (TextView) holder.layout4.findViewById(R.id.tv_download);
                holder.topic1 = (TextView) holder.layout1.findViewById(R.id.tv_topic);
                holder.topic2 = (TextView) holder.layout2.findViewById(R.id.tv_topic);
                holder.topic3 = (TextView) holder.layout3.findViewById(R.id.tv_topic);
                holder.topic4 = (TextView) holder.layout4.findViewById(R.id.tv_topic);
                itemView.setTag(holder);
            } else {
                holder = (AppListHolder) view.getTag();
                itemView = view;
            }
            if (info != null && holder != null) {
                List<WebsiteInfo> webSiteInfos = info.getWebSiteInfos();
                if (webSiteInfos != null && webSiteInfos.size() > 0) {
                    holder.layout1.setVisibility(View.VISIBLE);
                    bindAppItem(holder.icon1, holder.topic1, holder.download1, webSiteInfos.get(0));
                }
                if (webSiteInfos != null && webSiteInfos.size() > 1) {
                    holder.layout2.setVisibility(View.VISIBLE);
                    bindAppItem(holder.icon2, holder.topic2, holder.download2, webSiteInfos.get(1));
                } else {
                    holder.layout2.setVisibility(View.GONE);
                    holder.layout3.setVisibility(View.GONE);
                    holder.layout4.setVisibility(View.GONE);
                }
                if (webSiteInfos != null && webSiteInfos.size() > 2) {
                    holder.layout3.setVisibility(View.VISIBLE);
                    bindAppItem(holder.icon3, holder.topic3, holder.download3, webSiteInfos.get(2));
                } else {
                    holder.layout3.setVisibility(View.GONE);
                    holder.layout4.setVisibility(View.GONE);
                }
                if (webSiteInfos != null && webSiteInfos.size() > 3) {
                    holder.layout4.setVisibility(View.VISIBLE);
                    bindAppItem(holder.icon4, holder.topic4, holder.download4, webSiteInfos.get(3));
                } else {
                    holder.layout4.setVisibility(View.GONE);
                }
                if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                    if (BaseApplication.isTablet) {
                        holder.root.setBackgroundResource(R.color.transparent);
                    } else if (BaseApplication.cacheEnabled) {
                        holder.root.setBackgroundResource(R.drawable.night_listview_item_backgroud);
                    } else {
                        holder.root.setBackgroundResource(R.drawable.listview_item_backgroud);
                    }
                }
                itemView.setVisibility(View.VISIBLE);
            }
            return itemView;
        }

        /**
         * Non-home tabs use the text_size preference with a default of 16; the home tab stays at
         * 16.
         */
        private void updateTextSize() {
            if (this.fragment != null && !this.fragment.isHome()) {
                this.textSize = PrefsUtil.getInt(UiUtils.getAppContext(), "text_size", 16);
            } else {
                this.textSize = 16;
            }
        }

        /**
         * Large-image row sized bigImageWidth by bigImageHeight. The time field shows a date, or a
         * tag badge at 8 sp when getTagType is not -1. SubscribeNewsFragment rows format the ts
         * timestamp; others format the date string.
         */
        private View getTopNewsView(View view, TopNewsInfo info) {
            NewsHolder holder;
            if (view == null) {
                view = this.inflater.inflate(R.layout.item_news_topnews, null, false);
                holder = new NewsHolder();
                holder.title = (TextView) view.findViewById(R.id.txt_toptitle);
                holder.image = (ImageView) view.findViewById(R.id.img_topnews);
                holder.source = (TextView) view.findViewById(R.id.tv_source);
                holder.time = (TextView) view.findViewById(R.id.tv_time);
                view.setTag(holder);
                ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
                layoutParams.width = this.bigImageWidth;
                layoutParams.height = this.bigImageHeight;
                holder.image.setLayoutParams(layoutParams);
            } else {
                holder = (NewsHolder) view.getTag();
            }
            holder.title.setTextSize(this.textSize);
            if (info != null) {
                holder.title.setText(info.getTopic());
            }
            holder.source.setText(info.getSource());
            if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                if (BaseApplication.isTablet) {
                    view.setBackgroundResource(R.color.transparent);
                    holder.title.setTextColor(Color.WHITE);
                    ViewCompat.setAlpha(holder.image, 1.0f);
                    holder.source.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                    holder.time.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                } else if (BaseApplication.cacheEnabled) {
                    view.setBackgroundResource(R.drawable.night_listview_item_backgroud);
                    holder.title.setTextColor(this.activity.getResources().getColor(R.color.night_tv_topic));
                    ViewCompat.setAlpha(holder.image, 0.8f);
                    holder.source.setTextColor(this.activity.getResources().getColor(R.color.night_source));
                    holder.time.setTextColor(this.activity.getResources().getColor(R.color.night_source));
                } else {
                    view.setBackgroundResource(R.drawable.listview_item_backgroud);
                    holder.title.setTextColor(Color.WHITE);
                    ViewCompat.setAlpha(holder.image, 1.0f);
                    holder.source.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                    holder.time.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                }
            }
            int tagType = getTagType(info);
            if (tagType == -1) {
                String timeText = this.fragment != null && this.fragment instanceof SubscribeNewsFragment
                        ? UiUtils.formatTimestamp(ParseUtils.toLong(info.getTs())) : UiUtils.formatDate(info.getDate());
                TextView timeView = holder.time;
                holder.time.setTextSize(this.timeTextSize);
                timeView.setText(timeText);
                timeView.setBackgroundColor(0);
                if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                    if (BaseApplication.cacheEnabled) {
                        timeView.setTextColor(this.activity.getResources().getColor(R.color.night_source));
                    } else {
                        timeView.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                    }
                }
            } else {
                TextView timeView = holder.time;
                holder.time.setTextSize(8.0f);
                UiUtils.showTag(timeView, tagType);
            }
            String readIds = CacheUtil.getString(UiUtils.getAppContext(), "news_ids_cache", "");
            String url = info.getUrl();
            if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                if (url != null && readIds != null && readIds.contains(url)) {
                    if (BaseApplication.isTablet) {
                        holder.title.setTextColor(-1140850689);
                    } else if (BaseApplication.cacheEnabled) {
                        holder.title.setTextColor(this.activity.getResources().getColor(R.color.item_selected_night));
                    } else {
                        holder.title.setTextColor(this.activity.getResources().getColor(R.color.item_selected));
                    }
                } else if (BaseApplication.isTablet) {
                    holder.title.setTextColor(Color.WHITE);
                } else if (BaseApplication.cacheEnabled) {
                    holder.title.setTextColor(this.activity.getResources().getColor(R.color.night_tv_topic));
                } else {
                    holder.title.setTextColor(this.activity.getResources()
                            .getColor(R.color.ss_comment_triple_section_bg_night));
                }
            }
            holder.title.setTextSize(this.textSize);
            String imageUrl = null;
            if (info != null && info.getLbimg().size() != 0) {
                imageUrl = info.getLbimg().get(0).getSrc();
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                if (this.fragment != null) {
                    ImageLoader.loadFromFragment(this.fragment, imageUrl, holder.image);
                } else {
                    ImageLoader.loadFromActivity(this.activity, imageUrl, holder.image);
                }
            }
            return view;
        }

        /**
         * Fills each size pair once from screen width and density. With width 1080 and density 3:
         * three-image cells are (1080 - 126) / 3 = 318 by 198 (16:10); big images 1017 by 363
         * (14:5); wide images 1017 by 435 (7:3); banners 1017 by 331 (353:115). Without an
         * activity nothing is set.
         */
        private void computeImageSizes() {
            if (this.activity != null) {
                if (this.threeImageWidth == -1) {
                    float density = this.activity.getResources().getDisplayMetrics().density;
                    this.threeImageWidth = (BaseApplication.screenWidth - (int) (density * 42.0f)) / 3;
                    this.threeImageHeight = (int) (this.threeImageWidth * 10.0f / 16.0f);
                }
                if (this.bigImageWidth == -1) {
                    float density = this.activity.getResources().getDisplayMetrics().density;
                    this.bigImageWidth = BaseApplication.screenWidth - (int) (density * 21.0f);
                    this.bigImageHeight = (int) (this.bigImageWidth * 5.0f / 14.0f);
                }
                if (this.wideImageWidth == -1) {
                    float density = this.activity.getResources().getDisplayMetrics().density;
                    this.wideImageWidth = BaseApplication.screenWidth - (int) (density * 21.0f);
                    this.wideImageHeight = (int) (this.wideImageWidth * 3.0f / 7.0f);
                }
                if (this.bannerWidth == -1) {
                    float density = this.activity.getResources().getDisplayMetrics().density;
                    this.bannerWidth = BaseApplication.screenWidth - (int) (density * 21.0f);
                    this.bannerHeight = (int) (this.bannerWidth * 115.0f / 353.0f);
                }
            }
        }

        /**
         * Single-thumbnail row. A tag badge raises the time field's top margin 4 px above the date
         * layout's margin. The first miniimg URL is loaded, or an empty string when there is none.
         */
        private View getLeftImageView(View view, TopNewsInfo info) {
            ItemHolder holder;
            View itemView;
            if (view == null) {
                itemView = this.inflater.inflate(R.layout.item_news_leftp, null, false);
                holder = new ItemHolder();
                holder.root = itemView;
                holder.topic = (TextView) itemView.findViewById(R.id.tv_topic);
                holder.extraText = (TextView) itemView.findViewById(R.id.tv_source);
                holder.time = (TextView) itemView.findViewById(R.id.tv_time);
                holder.image = (ImageView) itemView.findViewById(R.id.iv);
                itemView.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
                itemView = view;
            }
            if (info != null && holder != null) {
                if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                    if (BaseApplication.isTablet) {
                        holder.root.setBackgroundResource(R.color.transparent);
                        holder.extraText.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                        holder.time.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                        ViewCompat.setAlpha(holder.image, 1.0f);
                    } else if (BaseApplication.cacheEnabled) {
                        holder.root.setBackgroundResource(R.drawable.night_listview_item_backgroud);
                        holder.extraText.setTextColor(this.activity.getResources().getColor(R.color.night_source));
                        holder.time.setTextColor(this.activity.getResources().getColor(R.color.night_source));
                        ViewCompat.setAlpha(holder.image, 0.8f);
                    } else {
                        holder.root.setBackgroundResource(R.drawable.listview_item_backgroud);
                        holder.extraText.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                        holder.time.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                        ViewCompat.setAlpha(holder.image, 1.0f);
                    }
                }
                String readIds = CacheUtil.getString(UiUtils.getAppContext(), "news_ids_cache", "");
                String url = info.getUrl();
                if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                    if (url != null && readIds != null && readIds.contains(url)) {
                        if (BaseApplication.isTablet) {
                            holder.topic.setTextColor(-1140850689);
                        } else if (BaseApplication.cacheEnabled) {
                            holder.topic.setTextColor(this.activity.getResources()
                                    .getColor(R.color.item_selected_night));
                        } else {
                            holder.topic.setTextColor(this.activity.getResources().getColor(R.color.item_selected));
                        }
                    } else if (BaseApplication.isTablet) {
                        holder.topic.setTextColor(Color.WHITE);
                    } else if (BaseApplication.cacheEnabled) {
                        holder.topic.setTextColor(this.activity.getResources().getColor(R.color.night_tv_topic));
                    } else {
                        holder.topic.setTextColor(this.activity.getResources()
                                .getColor(R.color.ss_comment_triple_section_bg_night));
                    }
                }
                holder.topic.setTextSize(this.textSize);
                holder.topic.setText(info.getTopic());
                holder.extraText.setText(info.getSource());
                int tagType = getTagType(info);
                if (tagType == -1) {
                    TextView timeView = holder.time;
                    timeView.setText(this.fragment != null && this.fragment instanceof SubscribeNewsFragment
                            ? UiUtils.formatTimestamp(ParseUtils.toLong(info.getTs())) : UiUtils.formatDate(info.getDate()));
                    timeView.setBackgroundColor(0);
                    holder.time.setTextSize(this.timeTextSize);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timeView.getLayoutParams();
                    layoutParams.topMargin = this.activity.getResources()
                            .getDimensionPixelSize(R.dimen.padding_textscan_nomal);
                    holder.time.setLayoutParams(layoutParams);
                    if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                        if (BaseApplication.cacheEnabled) {
                            timeView.setTextColor(this.activity.getResources().getColor(R.color.night_source));
                        } else {
                            timeView.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                        }
                    }
                } else {
                    TextView timeView = holder.time;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timeView.getLayoutParams();
                    layoutParams.topMargin = this.activity.getResources()
                            .getDimensionPixelSize(R.dimen.padding_textscan_nomal) + 4;
                    holder.time.setLayoutParams(layoutParams);
                    holder.time.setTextSize(8.0f);
                    UiUtils.showTag(timeView, tagType);
                }
                String imageUrl = "";
                if (info.getMiniimg() != null && info.getMiniimg().size() > 0) {
                    imageUrl = info.getMiniimg().get(0).getSrc();
                }
                if (this.fragment != null) {
                    ImageLoader.loadFromFragment(this.fragment, imageUrl, holder.image);
                } else {
                    ImageLoader.loadFromActivity(this.activity, imageUrl, holder.image);
                }
                itemView.setVisibility(View.VISIBLE);
            }
            return itemView;
        }

        /**
         * Novel row: theme, read colour keyed on the novel link, spanned text from bindNovelText,
         * the value from getTagType shown as a tag at 8 sp whatever it is, then the cover image.
         */
        private View getNovelView(View convertView, TopNewsInfo info) {
            ItemHolder holder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.layout_novel_item, null, false);
                holder = new ItemHolder();
                holder.root = convertView;
                holder.topic = (TextView) convertView.findViewById(R.id.tv_topic);
                holder.image = (ImageView) convertView.findViewById(R.id.iv);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                if (BaseApplication.isTablet) {
                    holder.root.setBackgroundResource(R.color.transparent);
                    holder.time.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                    ViewCompat.setAlpha(holder.image, 1.0f);
                } else if (BaseApplication.cacheEnabled) {
                    holder.root.setBackgroundResource(R.drawable.night_listview_item_backgroud);
                    holder.time.setTextColor(this.activity.getResources().getColor(R.color.night_source));
                    ViewCompat.setAlpha(holder.image, 0.8f);
                } else {
                    holder.root.setBackgroundResource(R.drawable.listview_item_backgroud);
                    holder.time.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                    ViewCompat.setAlpha(holder.image, 1.0f);
                }
            }
            if (info != null) {
                String readIds = CacheUtil.getString(UiUtils.getAppContext(), "news_ids_cache", "");
                String link = info.getNovelInfo().getLink();
                if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                    if (link != null && readIds != null && readIds.contains(link)) {
                        if (BaseApplication.isTablet) {
                            holder.topic.setTextColor(-1140850689);
                        } else if (BaseApplication.cacheEnabled) {
                            holder.topic.setTextColor(this.activity.getResources()
                                    .getColor(R.color.item_selected_night));
                        } else {
                            holder.topic.setTextColor(this.activity.getResources().getColor(R.color.item_selected));
                        }
                    } else if (BaseApplication.isTablet) {
                        holder.topic.setTextColor(Color.WHITE);
                    } else if (BaseApplication.cacheEnabled) {
                        holder.topic.setTextColor(this.activity.getResources().getColor(R.color.night_tv_topic));
                    } else {
                        holder.topic.setTextColor(this.activity.getResources()
                                .getColor(R.color.ss_comment_triple_section_bg_night));
                    }
                }
                bindNovelText(holder.topic, info);
                int tagType = getTagType(info);
                TextView timeView = holder.time;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) timeView.getLayoutParams();
                layoutParams.topMargin = this.activity.getResources()
                        .getDimensionPixelSize(R.dimen.padding_textscan_nomal) + 4;
                holder.time.setLayoutParams(layoutParams);
                holder.time.setTextSize(8.0f);
                UiUtils.showTag(timeView, tagType);
                String imgurl = info.getNovelInfo().getImgurl();
                if (this.fragment != null) {
                    ImageLoader.loadFromFragment(this.fragment, imgurl, holder.image);
                } else {
                    ImageLoader.loadFromActivity(this.activity, imgurl, holder.image);
                }
                convertView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Three-thumbnail row; each cell uses the computed three-image size. The images load only
         * when the item has at least three miniimg entries.
         */
        private View getThreeImageView(View view, TopNewsInfo info) {
            ThreeImageHolder holder;
            if (view == null) {
                view = this.inflater.inflate(R.layout.layout_topnews3_item, null, false);
                holder = new ThreeImageHolder();
                holder.root = (LinearLayout) view.findViewById(R.id.ll_item);
                holder.topic = (TextView) view.findViewById(R.id.tv_topic);
                holder.source = (TextView) view.findViewById(R.id.tv_source);
                holder.time = (TextView) view.findViewById(R.id.tv_time);
                holder.image1 = (ImageView) view.findViewById(R.id.iv1);
                holder.image2 = (ImageView) view.findViewById(R.id.iv2);
                holder.image3 = (ImageView) view.findViewById(R.id.iv3);
                ViewGroup.LayoutParams layoutParams = holder.image1.getLayoutParams();
                layoutParams.width = this.threeImageWidth;
                layoutParams.height = this.threeImageHeight;
                holder.image1.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams1 = holder.image2.getLayoutParams();
                layoutParams1.width = this.threeImageWidth;
                layoutParams1.height = this.threeImageHeight;
                holder.image2.setLayoutParams(layoutParams1);
                ViewGroup.LayoutParams layoutParams2 = holder.image3.getLayoutParams();
                layoutParams2.width = this.threeImageWidth;
                layoutParams2.height = this.threeImageHeight;
                holder.image3.setLayoutParams(layoutParams2);
                view.setTag(holder);
            } else {
                holder = (ThreeImageHolder) view.getTag();
            }
            if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                if (BaseApplication.isTablet) {
                    holder.root.setBackgroundResource(R.color.transparent);
                    holder.source.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                    holder.time.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                    ViewCompat.setAlpha(holder.image1, 1.0f);
                    ViewCompat.setAlpha(holder.image2, 1.0f);
                    ViewCompat.setAlpha(holder.image3, 1.0f);
                } else if (BaseApplication.cacheEnabled) {
                    holder.root.setBackgroundResource(R.drawable.night_listview_item_backgroud);
                    holder.source.setTextColor(this.activity.getResources().getColor(R.color.night_source));
                    holder.time.setTextColor(this.activity.getResources().getColor(R.color.night_source));
                    ViewCompat.setAlpha(holder.image1, 0.8f);
                    ViewCompat.setAlpha(holder.image2, 0.8f);
                    ViewCompat.setAlpha(holder.image3, 0.8f);
                } else {
                    holder.root.setBackgroundResource(R.drawable.listview_item_backgroud);
                    holder.source.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                    holder.time.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                    ViewCompat.setAlpha(holder.image1, 1.0f);
                    ViewCompat.setAlpha(holder.image2, 1.0f);
                    ViewCompat.setAlpha(holder.image3, 1.0f);
                }
            }
            String readIds = CacheUtil.getString(UiUtils.getAppContext(), "news_ids_cache", "");
            String url = info.getUrl();
            if (url != null && readIds != null && readIds.contains(url)) {
                if (BaseApplication.isTablet) {
                    holder.topic.setTextColor(-1140850689);
                } else if (BaseApplication.cacheEnabled) {
                    holder.topic.setTextColor(this.activity.getResources().getColor(R.color.item_selected_night));
                } else {
                    holder.topic.setTextColor(this.activity.getResources().getColor(R.color.item_selected));
                }
            } else if (BaseApplication.isTablet) {
                holder.topic.setTextColor(Color.WHITE);
            } else if (BaseApplication.cacheEnabled) {
                holder.topic.setTextColor(this.activity.getResources().getColor(R.color.night_tv_topic));
            } else {
                holder.topic.setTextColor(this.activity.getResources()
                        .getColor(R.color.ss_comment_triple_section_bg_night));
            }
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.VISIBLE);
            holder.image3.setVisibility(View.VISIBLE);
            if (info != null) {
                holder.topic.setTextSize(this.textSize);
                holder.topic.setText(info.getTopic());
                holder.source.setText(info.getSource());
                int tagType = getTagType(info);
                if (tagType == -1) {
                    String timeText = this.fragment != null && this.fragment instanceof SubscribeNewsFragment
                            ? UiUtils.formatTimestamp(ParseUtils.toLong(info.getTs())) : UiUtils.formatDate(info.getDate());
                    TextView timeView = holder.time;
                    holder.time.setTextSize(this.timeTextSize);
                    timeView.setText(timeText);
                    timeView.setBackgroundColor(0);
                    if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                        if (BaseApplication.cacheEnabled) {
                            timeView.setTextColor(this.activity.getResources().getColor(R.color.night_source));
                        } else {
                            timeView.setTextColor(this.activity.getResources().getColor(R.color.day_source));
                        }
                    }
                } else {
                    TextView timeView = holder.time;
                    holder.time.setTextSize(8.0f);
                    UiUtils.showTag(timeView, tagType);
                }
                if (info.getMiniimg().size() >= 3) {
                    if (this.fragment != null) {
                        ImageLoader.loadFromFragment(this.fragment, info.getMiniimg().get(0).getSrc(), holder.image1);
                        ImageLoader.loadFromFragment(this.fragment, info.getMiniimg().get(1).getSrc(), holder.image2);
                        ImageLoader.loadFromFragment(this.fragment, info.getMiniimg().get(2).getSrc(), holder.image3);
                    } else {
                        ImageLoader.loadFromActivity(this.activity, info.getMiniimg().get(0).getSrc(), holder.image1);
                        ImageLoader.loadFromActivity(this.activity, info.getMiniimg().get(1).getSrc(), holder.image2);
                        ImageLoader.loadFromActivity(this.activity, info.getMiniimg().get(2).getSrc(), holder.image3);
                    }
                }
                view.setVisibility(View.VISIBLE);
            }
            return view;
        }

        /**
         * Divider row that insertDividerFlag places between the newest batch and older items. The
         * label is built only for a new view; tapping it calls ScrollTopClickListener. Its side
         * drawables are a quarter of bannerWidth wide and 1 px tall.
         */
        private View getRefreshDividerView(View view, TopNewsInfo info) {
            if (view == null) {
                FontedTextView label = new FontedTextView(this.activity);
                view = label;
                label.setPadding(30, 15, 30, 15);
                if (BaseApplication.cacheEnabled) {
                    label.setBackgroundResource(R.color.beauty_item_bg_night);
                } else {
                    label.setBackgroundResource(R.color.divider_click_refresh_bg);
                }
                label.setTextColor(-6710887);
                label.setText(Html.fromHtml("\u521a\u521a\u770b\u5230\u8fd9\u513f\uff0c<font color=#52ACE5>\u70b9\u51fb\u5237\u65b0</font>"));
                label.setGravity(Gravity.CENTER);
                label.setOnClickListener(new ScrollTopClickListener(this));
                label.setTextSize(12.0f);
                Drawable drawable = this.activity.getResources()
                        .getDrawable(R.drawable.hot_right_line_backgroud);
                drawable.setBounds(0, 0, this.bannerWidth / 4, 1);
                label.setCompoundDrawables(drawable, null, drawable, null);
                label.setCompoundDrawablePadding(10);
            }
            if (this.fragment == null || this.fragment != null && this.fragment.isAdded()) {
                if (BaseApplication.isTablet) {
                    view.setBackgroundResource(R.color.transparent);
                } else if (BaseApplication.cacheEnabled) {
                    view.setBackgroundResource(R.drawable.night_listview_item_backgroud);
                } else {
                    view.setBackgroundResource(R.drawable.listview_item_backgroud);
                }
            }
            return view;
        }

        /**
         * First matching flag wins, in this order: isTuiguang 0, isJian 5, isRe 1, isVedio 2,
         * isZhuanti 3, isNuan 6, isTu 4, isNovel 7; none gives -1, which the rows treat as no tag.
         */
        public int getTagType(TopNewsInfo info) {
            return info.isTuiguang() ? 0
                    : info.isJian() ? 5
                    : info.isRe() ? 1
                    : info.isVedio() ? 2
                    : info.isZhuanti() ? 3 : info.isNuan() ? 6 : info.isTu() ? 4 : info.isNovel() ? 7 : -1;
        }

        /**
         * Routes a row to its builder by view type. When exactly five rows remain, footer
         * included, and the load-more state is loading or error, loadMore asks for the next page;
         * 30 items plus the footer trigger at position 26.
         */
        public View createItemView(int position, View view, ViewGroup parent, Object extra) {
            if (getCount() - position == 5 && (NewsFragment.loadMoreState == NewsFragment.STATE_ERROR || NewsFragment.loadMoreState == NewsFragment.STATE_LOADING)
                    && this.fragment != null) {
                this.fragment.loadMore();
            }
            // Far from the last footer, its remembered position is dropped so the next footer is
            // recorded fresh.
            if (Math.abs(position - this.loadMorePosition) > 8) {
                this.loadMorePosition = 0;
            }
            TopNewsInfo item = (TopNewsInfo) getItem(position);
            int itemViewType = getItemViewType(position);
            if (itemViewType == BaseFragment.ITEMTYPE_BANNER) {
                view = getBannerView(view, item);
            } else if (itemViewType == BaseFragment.ITEMTYPE_TOPNEWS) {
                view = getTopNewsView(view, item);
            } else if (itemViewType == BaseFragment.ITEMTYPE_ICON_1) {
                view = getLeftImageView(view, item);
            } else if (itemViewType == BaseFragment.ITEMTYPE_ICON_3) {
                view = getThreeImageView(view, item);
            } else if (itemViewType == BaseFragment.LAST_ONE && this.fragment != null) {
                view = createLoadMoreView(position);
            } else if (itemViewType == BaseFragment.ITEMTYPE_REFRESH) {
                view = getRefreshDividerView(view, item);
            } else if (itemViewType == BaseFragment.ITEMTYPE_VEDIONEWS) {
                view = getVideoView(view, item, position);
            } else if (itemViewType == BaseFragment.ITEMTYPE_NOVEL) {
                view = getNovelView(view, item);
            } else if (itemViewType == BaseFragment.ITEMTYPE_APPDETAIL) {
                view = getAppDetailView(view, item);
            } else if (itemViewType == BaseFragment.ITEMTYPE_APPLIST) {
                view = getAppListView(view, item);
            }
            return view;
        }

        public List<TopNewsInfo> getNewsData() {
            return this.newsList;
        }

        /**
         * Dispatches a tap by item type: baidu_flag rows go to AdManager, novel_flag opens the
         * novel link in IntegralActivity, banner and app detail rows open the first site's app or
         * detail URL, and news rows of the four listed view types open the article. The footer and
         * negative indexes are ignored.
         */
        public void onItemClicked(int viewType, int index, List<TopNewsInfo> list, View view) {
            if (index >= 0 && viewType != BaseFragment.LAST_ONE) {
                TopNewsInfo info = list.get(index);
                if (info.getType() != null && info.getType().equals("baidu_flag")) {
                    AdManager.getInstance(this.activity).onAdShown(view, info);
                } else if (info.getType() != null && info.getType().equals("novel_flag")) {
                    Intent intent = new Intent(this.activity, IntegralActivity.class);
                    intent.putExtra("url", info.getNovelInfo().getLink());
                    this.activity.startActivity(intent);
                } else if (info.getType() != null
                        && (info.getType().equals("banner_flag") || info.getType().equals("appdetail_flag"))) {
                    WebsiteInfo site = info.getWebSiteInfos().get(0);
                    openAppOrUrl(site.getDetail(), site.getPkg());
                } else if (viewType == BaseFragment.ITEMTYPE_ICON_3
                        || viewType == BaseFragment.ITEMTYPE_ICON_1
                        || viewType == BaseFragment.ITEMTYPE_TOPNEWS
                        || viewType == BaseFragment.ITEMTYPE_VEDIONEWS) {
                    openNews(index, info);
                }
            }
        }

        /**
         * Marks the URL read, then opens NewsDetailActivity. A first URL starts the comma list and
         * later ones are appended once. The adapter refreshes after 300 ms so the row turns read.
         * The bundle carries version, index, device id, URL, topic, date, type (from the fragment
         * when set), recommend type, first thumbnail and the item. MainActivity keeps the intent
         * as pending before it starts.
         */
        public void openNews(int index, TopNewsInfo info) {
            String readIds = CacheUtil.getString(UiUtils.getAppContext(), "news_ids_cache", "");
            String url = info.getUrl();
            if (TextUtils.isEmpty(readIds)) {
                CacheUtil.setString(UiUtils.getAppContext(), "news_ids_cache", url);
            } else if (url != null && !readIds.contains(url)) {
                String newIds = readIds + "," + url;
                CacheUtil.setString(UiUtils.getAppContext(), "news_ids_cache", newIds);
            }
            UiUtils.getMainHandler().postDelayed(new AdapterRefreshTask(this), 300L);
            Intent intent = new Intent(UiUtils.getAppContext(), NewsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ver", VersionUtil.getVersionName(this.activity));
            bundle.putString("idx", String.valueOf(index));
            bundle.putString("imei", BaseApplication.imei);
            bundle.putString("url", info.getUrl());
            bundle.putString("topic", info.getTopic());
            bundle.putString("date", info.getDate());
            if (this.fragment != null) {
                bundle.putString("type", this.fragment.type);
            } else {
                bundle.putString("type", info.getType());
            }
            bundle.putString("recommendtype", info.getRecommendtype());
            if (info.getMiniimg().size() > 0) {
                bundle.putString("imageurl", info.getMiniimg().get(0).getSrc());
            }
            bundle.putSerializable("info", info);
            intent.putExtra("topnewsinfo", bundle);
            // The article screen reads these at the top level.
            intent.putExtra("url", info.getUrl());
            intent.putExtra("newsType", bundle.getString("type"));
            intent.putExtra("ImageUrl", bundle.getString("imageurl"));
            new FavoritesDao(this.activity).setTopNews(info);
            if (this.activity instanceof MainActivity) {
                ((MainActivity) this.activity).setPendingIntent(intent);
            }
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        /**
         * Keeps the caller's list object, so later changes to it show after the next notify.
         */
        public void setNewsData(List<TopNewsInfo> newsList) {
            this.newsList = newsList;
            notifyDataSetChanged();
        }

        /**
         * Colours the footer by the night mode preference, then shows progress for STATE_LOADING,
         * nothing for STATE_NO_MORE (with a toast when loadMoreResult is no_more), and the error
         * text for STATE_ERROR, which also sends the net_error message and its 1.7 s hide.
         * Exceptions are printed.
         */
        @SuppressLint("ResourceAsColor")
        public void updateLoadMoreState() {
            if (this.fragment != null) {
                String mode = PrefsUtil.getString(UiUtils.getAppContext(), "mode", (String) null);
                if (this.loadMoreLayout != null) {
                    if ("night".equals(mode)) {
                        UiUtils.setBackgroundColorRes(this.loadMoreLayout, R.color.night_refresh_header_background);
                    } else {
                        UiUtils.setBackgroundColorRes(this.loadMoreLayout, R.color.day_refresh_header_background);
                    }
                }
                try {
                    if (this.loadMoreProgress != null && NewsFragment.loadMoreState == NewsFragment.STATE_LOADING) {
                        this.loadMoreProgress.setVisibility(View.VISIBLE);
                        this.loadMoreErrorText.setVisibility(View.GONE);
                    }
                    if (this.loadMoreProgress != null && NewsFragment.loadMoreState == NewsFragment.STATE_NO_MORE) {
                        this.loadMoreProgress.setVisibility(View.GONE);
                        this.loadMoreErrorText.setVisibility(View.GONE);
                        if ("no_more".equals(BaseApplication.loadMoreResult) && (this.fragment == null || this.fragment != null && this.fragment.isAdded())) {
                            UiUtils.showToast(this.activity, this.activity.getString(R.string.no_more_data));
                        }
                    }
                    if (NewsFragment.loadMoreState == NewsFragment.STATE_ERROR) {
                        if (this.loadMoreProgress != null) {
                            this.loadMoreProgress.setVisibility(View.GONE);
                            this.loadMoreErrorText.setVisibility(View.VISIBLE);
                        }
                        if (this.fragment != null) {
                            this.fragment.notifyHandler.removeMessages(1);
                            Message message = this.fragment.notifyHandler.obtainMessage();
                            message.what = 0;
                            message.obj = UiUtils.getAppContext().getString(R.string.net_error);
                            this.fragment.notifyHandler.sendMessage(message);
                            this.fragment.notifyHandler.sendEmptyMessageDelayed(1, 1700L);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * One extra row for the footer when a fragment is set and the list is not empty.
         */
        @Override
        public int getCount() {
            return this.fragment != null && this.newsList.size() > 0 ? this.newsList.size() + 1 : this.newsList.size();
        }

        /**
         * Null outside the list, which includes the footer position.
         */
        @Override
        public Object getItem(int position) {
            return position >= 0 && position < this.newsList.size() ? this.newsList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The last row is the footer when a fragment is set. Otherwise the type flag decides
         * first, then video, then picture news with lbimg, then thumbnail count: 1 or 2 gives
         * ICON_1, 3 or more gives ICON_3, and 0 also falls back to ICON_1.
         */
        @Override
        public int getItemViewType(int position) {
            int viewType;
            if (this.fragment != null && getCount() - 1 == position) {
                viewType = BaseFragment.LAST_ONE;
            } else {
                TopNewsInfo item = (TopNewsInfo) getItem(position);
                viewType = "appdetail_flag".equals(item.getType()) ? BaseFragment.ITEMTYPE_APPDETAIL
                        : "applist_flag".equals(item.getType()) ? BaseFragment.ITEMTYPE_APPLIST
                        : "banner_flag".equals(item.getType()) ? BaseFragment.ITEMTYPE_BANNER
                        : "divider_flag".equals(item.getType()) ? BaseFragment.ITEMTYPE_REFRESH
                        : "novel_flag".equals(item.getType()) ? BaseFragment.ITEMTYPE_NOVEL
                        : item.getVideonews() == 1 ? BaseFragment.ITEMTYPE_VEDIONEWS
                        : item.getIspicnews() == 1 && item.getLbimg() != null && item.getLbimg().size() > 0
                        ? BaseFragment.ITEMTYPE_TOPNEWS
                        : this.newsList.get(position).getMiniimg_size() < 3 && this.newsList.get(position).getMiniimg_size() > 0
                        ? BaseFragment.ITEMTYPE_ICON_1
                        : this.newsList.get(position).getMiniimg_size() >= 3 ? BaseFragment.ITEMTYPE_ICON_3
                        : BaseFragment.ITEMTYPE_ICON_1;
            }
            return viewType;
        }

        @Override
        @SuppressLint("ResourceAsColor")
        public View getView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent, null);
        }

        /**
         * ListView needs every value getItemViewType returns to lie between 0 and this count minus
         * one.
         */
        @Override
        public int getViewTypeCount() {
            if (this.fragment != null) {
            }
            return 11;
        }

        /**
         * Text size is re-read first, so a changed preference shows on the next redraw.
         */
        @Override
        public void notifyDataSetChanged() {
            updateTextSize();
            super.notifyDataSetChanged();
        }

        /**
         * Holders are stored as row tags and reused when a row of the same type is recycled.
         */
        class ThreeImageHolder {
            public View root;
            public TextView topic;
            public TextView source;
            public TextView time;
            public ImageView image1;
            public ImageView image2;
            public ImageView image3;
        }

        class AppListHolder {
            public View root;
            public TextView topic1;
            public TextView topic2;
            public TextView topic3;
            public TextView topic4;
            public TextView download1;
            public TextView download2;
            public TextView download3;
            public TextView download4;
            public ImageView icon1;
            public ImageView icon2;
            public ImageView icon3;
            public ImageView icon4;
            public View layout1;
            public View layout2;
            public View layout3;
            public View layout4;
        }

        class ItemHolder {
            public View root;
            public TextView topic;
            public TextView extraText;
            public TextView time;
            public ImageView image;
        }

        class NewsHolder {
            public TextView title;
            public ImageView image;
            public TextView source;
            public TextView time;
            public TextView duration;
            public JCVideoPlayerStandard videoPlayer;
            public ImageView shareButton;
            public ImageView favButton;
            public TextView commentCount;
        }
    }

    /**
     * Serves pageViews to the outer pager. setViews keeps the list object passed in, so the
     * fragment's edits of pageViews appear after notifyDataSetChanged.
     */
    public static class MyPagerAdapter extends PagerAdapter {
        private ArrayList<View> views = new ArrayList<>();
        private int currentPosition = 0;

        public MyPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        public void setViews(ArrayList<View> views) {
            this.views = views;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        /**
         * -2 is POSITION_NONE, so each notify makes the pager drop and re-create every page; that
         * is how added or removed views appear.
         */
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        /**
         * A view still attached to a parent is detached before being added; positions past the
         * list return null.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item;
            if (position < this.views.size()) {
                if (this.views.get(position).getParent() != null) {
                    ((ViewPager) container).removeView(this.views.get(position));
                }
                ((ViewPager) container).addView(this.views.get(position));
                item = this.views.get(position);
            } else {
                item = null;
            }
            return item;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }
}
