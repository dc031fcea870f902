/*
 * Shows one subscribed channel's news list on top of a loading-page base. onCreate reads the
 * channel type, URL and name and opens a SearchInfoCache for that type. onLoad fills newsList from
 * that cache or from SearchNewsProtocol "refresh" requests. onSuccessedView builds the
 * pull-to-refresh list once. Refresh, paging and load-more run as tasks on a shared thread pool,
 * and fetchNextNews follows on from the last response with "next" requests. onNewsLoaded reports
 * the result through delayed notifyHandler messages. A loading flag blocks overlapping refreshes,
 * and PrefsUtil keys with the type appended hold the refresh time and a 20-minute validity stamp.
 */
package com.oa.eastfirst.fragemnt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.domain.NewsSearchInfo;
import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.home.ThreadPools;
import com.oa.eastfirst.newsdata.SearchInfoCache;
import com.oa.eastfirst.newsdata.SearchNewsProtocol;
import com.oa.eastfirst.newstab.NewsTabController;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.ui.widget.CustomListView;
import com.oa.eastfirst.ui.widget.LoadingPage;
import com.oa.eastfirst.view.PullToRefreshView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SubscribeNewsFragment extends com.oa.eastfirst.base.BaseFragment {

    /**
     * onNewsLoaded calls notifyDataSetChanged on this adapter, so it must be set before a load
     * finishes.
     */
    NewsFragment.NewsListAdapter adapter;
    MainActivity activity;
    /**
     * The latest batch, taken either from the cache or from the network in onLoad.
     */
    List<TopNewsInfo> newsList;
    private View rootView;
    int position;
    /**
     * 顶部下拉刷新的控件
     */
    PullToRefreshView refreshView;
    CustomListView listView;
    private List<TopNewsInfo> cachedNewsList;
    /**
     * Read once by onLoad and reset there to false, so the cache is used for a single load only.
     */
    boolean useCachedList;
    String titleUrl;
    String titleName;
    NewsTabController pagerCallback;
    private final String logTag = "NewsFragment";
    /**
     * 加载状态（true=正在加载，false=没有加载）
     */
    private boolean loading;
    private int initialLoadState = 2;
    public static int MAX_RETRY_COUNT = 3;
    public static int LOAD_MORE_THRESHOLD = 4;
    SearchNewsProtocol newsDataFetcher;
    boolean userVisible;


    /**
     * These match the literal what codes 0 and 1 that onViewCreated and onLoad send to handler.
     */
    public final int MSG_UPDATE_UI = 0;
    public final int MSG_SCROLL_TOP = 1;

    NewsSearchInfo searchInfo;
    int zero = 0;
    int lastPosition = -1;
    int pageSize = 2;
    /**
     * Reset to zero after each successful load in onNewsLoaded.
     */
    int refreshCount = zero;
    /**
     * The list that restoreCachedList rebuilds. Its size is also the offset fetchNextNews uses
     * when it saves a page into the cache.
     */
    List<TopNewsInfo> loadedNewsList = new ArrayList<>();
    /**
     * cacheUrls appends to this buffer without clearing it. restoreCachedList is what resets it to
     * cachedUrlBuffer's contents.
     */
    private StringBuffer urlBuffer = new StringBuffer();
    private List<TopNewsInfo> cachedUrlList = new ArrayList<>();
    private StringBuffer cachedUrlBuffer = new StringBuffer();
    boolean firstLoad = true;
    final Object lock = new Object();
    Handler handler = new SubscribeMessageHandler(this);
    private SearchInfoCache newsCache;

    /**
     * Each row fades from 0 to 1 over 300 ms while sliding in over 500 ms.
     */
    private LayoutAnimationController createFadeSlideAnimation() {
        AnimationSet animation = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(300);
        animation.addAnimation(alpha);

        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        slide.setDuration(500);
        animation.addAnimation(slide);

        // The set has no duration of its own, so the 0.5 delay scales its longest child, 500 ms.
        // Rows therefore start about 250 ms apart.
        return new LayoutAnimationController(animation, 0.5f);
    }

    /**
     * 更新分割线
     */
    final void updateDivider() {
        if (listView != null) {
            // There are three cases: a tablet or the cacheEnabled mode uses a 1 px line, and
            // otherwise the line is half of padding_6. With integer division, 12 px gives 6 and 13
            // px also gives 6.
            if (BaseApplication.isTablet) {
                listView.setDivider(activity.getResources().getDrawable(
                        R.drawable.line_backgroud_theme));
                listView.setDividerHeight(1);
            } else if (BaseApplication.cacheEnabled) {
                listView.setDivider(activity.getResources().getDrawable(
                        R.drawable.night_line_backgroud));
                listView.setDividerHeight(1);
            } else {
                listView.setDivider(activity.getResources().getDrawable(
                        R.drawable.line_backgroud_home));
                int height = activity.getResources().getDimensionPixelSize(R.dimen.padding_6) / 2;
                listView.setDividerHeight(height);
            }
        }
    }

    private void updateRefreshTime() {
        long time = System.currentTimeMillis();

        long refreshTime = PrefsUtil.getLong(UiUtils.getAppContext(), AppConfig.REFRESH_TIME_KEY + getType(), 0);
        // Only a stored value of 0, meaning nothing saved yet for this type, leads to a write. A
        // time that already exists is kept.
        if (refreshTime == 0) {
            String refreshTimeShow = UiUtils.refreshTimeText(time, refreshTime);
            PrefsUtil.setLong(UiUtils.getAppContext(), AppConfig.REFRESH_TIME_KEY + getType(), time);
            PrefsUtil.setString(UiUtils.getAppContext(), "refresh_time_format" + getType(), refreshTimeShow);
        }
    }


    /**
     * 新闻列表页缓存
     */
    final void cacheUrls() {
        if (newsList != null) {
            cachedUrlList.clear();
            cachedUrlBuffer.delete(0, cachedUrlBuffer.length());

            // The whole buffer is written to prefs on every pass. After two items the stored value
            // is "u1,u2,", with a trailing comma.
            for (TopNewsInfo n : newsList) {
                urlBuffer.append(n.getUrl() + ",");
                PrefsUtil.setString(UiUtils.getAppContext(), AppConfig.NEWS_CACHE_KEY + getType(), urlBuffer.toString());
                cachedUrlList.add(n);
            }
        }
    }

    final void restoreCachedList() {
        // Nothing happens while newsList is null, which is the state before the first load.
        if (newsList != null) {
            loadedNewsList.clear();
            urlBuffer.delete(0, urlBuffer.length());
            if (cachedUrlList != null && cachedUrlList.size() > 0) {
                // The helper receives the snapshot and half its size. A snapshot of 10 items
                // passes 5, and 7 items pass 3.
                SubscribeNewsFragment.this.addBaiduAbTolist(cachedUrlList, cachedUrlList.size() / 2);
            }
            loadedNewsList.addAll(cachedUrlList);
            urlBuffer.append(cachedUrlBuffer.toString());
        }
    }

    /**
     * 设置缓存有效时间,20分钟
     */
    private void saveValidTime() {
        // 1000 * 60 * 20 = 1,200,000 ms. The int product fits before it is added to the long time.
        Long validTime = System.currentTimeMillis() + 1000 * 60 * 20;
        PrefsUtil.setLong(UiUtils.getAppContext(), getType() + "validTime", validTime);
    }

    /**
     * 取出缓存有效时间，20分钟
     */
    private long getValidTime() {
        // Returns 0 when nothing is stored, so isCacheExpired reports true.
        return PrefsUtil.getLong(UiUtils.getAppContext(), getType() + "validTime", 0);
    }

    final boolean isCacheExpired() {
        Long curTime = System.currentTimeMillis();
        Long validTime = getValidTime();
        // This is a strict comparison, so the cache is still valid at exactly the stored
        // millisecond.
        return curTime > validTime;
    }

    /**
     * 缓存新闻列表
     */
    final void cacheNewsList() {
        // An empty or null batch leaves the stored cache, its validity and the refresh time
        // unchanged.
        if (newsList != null && newsList.size() > 0) {
            newsCache.clearSearchInfo();
            // The old stored search info is cleared first, so the new response is saved alone at
            // offset 0.
            newsCache.saveSearchInfo(searchInfo, 0);

            //保存缓存刷新时间和过期时间
            saveValidTime();
            long refreshTime = System.currentTimeMillis();
            PrefsUtil.setLong(UiUtils.getAppContext(), AppConfig.REFRESH_TIME_KEY + getType(), refreshTime);
        }
    }

    /**
     * 初始化新闻列表SearchCache
     */
    private void initNewsCache() {
        // The cache key uses getType(), so initArguments must run first, as it does in onCreate.
        if (newsCache == null) {
            newsCache = new SearchInfoCache(getActivity(), getType());
        }
        cachedNewsList = newsCache.getSearchInfo().getNewsList();
    }

    final List<TopNewsInfo> fetchNextNews() {

        List<TopNewsInfo> dataMore = null;
        int list = loadedNewsList.size() - 1;
        // The first call, or any call after a failed one, sends "refresh" with empty keys. Later
        // calls send "next" with the stkey, lastcol and split words of the previous response.
        if (searchInfo == null) {
            searchInfo = newsDataFetcher.requestSearch("refresh", titleUrl, titleName, "", "", "");
        } else {
            searchInfo = newsDataFetcher.requestSearch("next", titleUrl, titleName, searchInfo.getStkey() ,searchInfo.getLastcol(), searchInfo.getSplitwordsarr());
        }
        // A failed request leaves searchInfo null, so the next call starts over with "refresh".
        if (searchInfo == null) {
            dataMore = null;
        } else {
            dataMore = searchInfo.getNewsList();
            if (dataMore != null && dataMore.size() > 0) {
                Log.d(logTag, "List = " + loadedNewsList.size() + "     dataMore = " + dataMore.size());
                // Only non-empty pages are stored, at the offset of the current list size.
                newsCache.saveSearchInfo(searchInfo, loadedNewsList.size());
            }
        }
        return dataMore;
    }


    public void loadRefreshData() {
        ThreadPools.getPool().execute(new SubscribeRefreshTask(this));
    }

    public void loadNewsPage(int pos) {
        // Nothing starts while a load is running. When nothing has been loaded yet, the refresh
        // state is shown before the task is queued.
        if (!isLoading()) {
            if (loadedNewsList.size() == 0) {
                setRefreshStateView();

            }
            ThreadPools.getPool().execute(new RefreshWithSelectionTask(this));
        }
    }

    /**
     * Written by onLoad and by the task flow, and checked by onRefresh and loadNewsPage before
     * they start new work.
     */
    public synchronized void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Updates views and the adapter, so it must run on the main thread. The success path needs a
     * non-empty newsList.
     */
    public void onNewsLoaded() {
        hideLoadingProgress();
        if (newsList != null && newsList.size() > 0) {
            showSuccessedView(true);
            handler.postDelayed(new CancelEditRunnable(SubscribeNewsFragment.this), 500);
            saveValidTime();
            // 设置数据
            restoreCachedList();
            Message msg = notifyHandler.obtainMessage();
            msg.what = 0;
            // With 12 items, for example, the tip text is formatted with the number 12.
            msg.obj = String.format(UiUtils.getAppContext().getString(R.string.tips_update_count), newsList.size());
            notifyHandler.sendMessage(msg);
            notifyHandler.sendEmptyMessageDelayed(1, 1700);
            // 重置刷新的次数
            refreshCount = zero;


        } else {
            // The error view appears only when nothing has been shown yet. A failed refresh over
            // existing items only shows the toast-style message.
            if (loadedNewsList.size() == 0) {
                // 第一次打开，没有新闻的情况
                showSuccessedView(false);
                showErrorView(true);
            }
            handler.postDelayed(new DisableEditRunnable(SubscribeNewsFragment.this), 2000);
            // Any pending message 1 is dropped, so the new 1700 ms delay starts fresh.
            notifyHandler.removeMessages(1);
            Message msg = notifyHandler.obtainMessage();
            msg.what = 0;
            msg.obj = UiUtils.getAppContext().getString(R.string.net_error);
            notifyHandler.sendMessage(msg);
            notifyHandler.sendEmptyMessageDelayed(1, 1700);
        }
        adapter.notifyDataSetChanged();
        // The flag is cleared last, after the adapter has been notified.
        setLoading(false);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public CustomListView getListView() {
        return listView;
    }

    public String getType() {
        return type;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public ListView getLV() {
        return getListView();
    }

    @Override
    public PullToRefreshView getLVLayout() {
        return refreshView;
    }

    @Override
    public void initArguments() {
        Bundle bundle = getArguments();
        // A missing bundle gives empty strings. A bundle without a key gives null from getString
        // and 0 from getInt.
        this.type = bundle != null ? bundle.getString("titletype") : "";
        this.titleUrl = bundle != null ? bundle.getString("titleURL") : "";
        this.titleName = bundle != null ? bundle.getString("titleName") : "";
        this.mPageName = bundle != null ? bundle.getString("titleName") : "";
        this.position = bundle != null ? bundle.getInt("index") : 0;
    }

    @Override
    public void loadMore() {
        // Unlike onRefresh, this does not check the loading flag before queuing the task.
        ThreadPools.getPool().execute(new LoadMoreTask(SubscribeNewsFragment.this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments and the cache are prepared before super.onCreate, so the base class's
        // create step can already see the type.
        initArguments();
        activity = (MainActivity) getActivity();
        setLoading(false);
        initNewsCache();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clears the support Fragment's private child manager field through reflection. Any
        // reflection failure is printed and ignored.
        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public LoadingPage.PageState onLoad(String reqType) {
          setLoading(true);
        activity = (MainActivity) getActivity();
        LoadingPage.PageState state;
        if (newsDataFetcher == null) {
            newsDataFetcher = new SearchNewsProtocol(pagerCallback);

        }
        // Cache path: a list of at most one item sends message 1 after 100 ms. Otherwise message 1
        // goes after 500 ms only if the cache has expired.
        if (useCachedList) {
            newsList = cachedNewsList;
            setLoading(false);
            if (newsList != null && newsList.size() <= 1) {
                handler.sendEmptyMessageDelayed(1, 100);
            } else if (isCacheExpired()) {
                handler.sendEmptyMessageDelayed(1, 500);
            }
            useCachedList = false;
            // A null or empty cached list yields STATE_REFRESH instead of going to check.
            state = newsList != null && newsList.size() != 0 ? check(newsList) : LoadingPage.PageState.STATE_REFRESH;
        } else {
            if (reqType == null) {
                // With no request type there are up to 4 attempts, for i from 0 to 3. The loop
                // stops early once more than one item arrives. A failed attempt leaves newsList at
                // its earlier value.
                for (int i = 0; i <= 3; i++) {
                    searchInfo = newsDataFetcher.requestSearch("refresh", titleUrl, titleName, "", "", "");
                    if (searchInfo != null) {
                        newsList = searchInfo.getNewsList();
                    }
                    if (newsList != null && newsList.size() > 1) {
                        break;
                    }
                }
                // Runs even if every attempt failed. cacheNewsList writes only when newsList is
                // non-empty.
                cacheNewsList();
            } else {
                searchInfo = newsDataFetcher.requestSearch("refresh", titleUrl, titleName, "", "", "");
                // With a request type there is a single attempt, and a null response returns
                // STATE_ERROR at once.
                if (searchInfo == null) {
                    setLoading(false);
                    return LoadingPage.PageState.STATE_ERROR;
                }
                newsList = searchInfo.getNewsList();
            }
            setLoading(false);
            state = check(newsList);
        }
        return state;
    }

    @Override
    public void onRefresh() {
        if (!isLoading()) {
            ThreadPools.getPool().execute(new RefreshDataTask(SubscribeNewsFragment.this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @SuppressLint("NewApi")
    public View onSuccessedView() {
        // The list is rebuilt and the refresh time checked on every call, but the views are
        // inflated only once, while refreshView is null.
        restoreCachedList();
        updateRefreshTime();
        if (refreshView == null) {
            if (activity == null)
                activity = (MainActivity) getActivity();

            // Without an activity there is nothing to inflate into, so null is returned.
            if (activity == null)
                return null;

            // Attaches the layout into loadingPage, then takes the refresh_layout inside it as
            // both the root and the refresh view.
            rootView = refreshView = (PullToRefreshView) LayoutInflater.from(activity).inflate(
                    R.layout.refresh_listview_layout, loadingPage, true)
                    .findViewById(R.id.refresh_layout);

            listView = (CustomListView) refreshView.findViewById(R.id.list);

            // The entry animation is set only if the page was visible when the view was built.
            if (userVisible)
                listView.setLayoutAnimation(createFadeSlideAnimation());

            // Posting the adapter setup runs it after the current message, once the inflated views
            // are in place.
            handler.post(new SetAdapterTask(this));
            refreshView.setOnRefreshListener(new PullRefreshForwarder(this));
            listView.setOnScrollListener(new SubscribeScrollListener(SubscribeNewsFragment.this));
            listView.setOnItemClickListener(new SubscribeItemClickListener(this));

            setLoading(false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When nothing is loaded yet, message 0 goes to handler whether or not the arguments are
        // all present.
        if (loadedNewsList == null || loadedNewsList.size() == 0) {
            if (type == null || titleUrl == null || titleName == null) {
                handler.sendEmptyMessage(0);
            } else
                handler.sendEmptyMessage(0);
        }
        // Every page except index 0 adds title_height to the top and bottom values it passes to
        // setPadding.
        if (position != 0 && isAdded()) {
            int mPaddingTop = getResources().getDimensionPixelSize(R.dimen.title_height);
            view.setPadding(view.getLeft(), view.getTop() + mPaddingTop,
                    view.getRight(), view.getBottom() + mPaddingTop);
        }
    }

    /**
     * 刷新列表数据并滚动到列表首部
     */
    @Override
    public void refreshAndScrollToTop() {
        // listView and refreshView exist only after onSuccessedView, so calling this earlier
        // throws. The list jumps to the top before the refresh starts.
        listView.setSelection(0);
        refreshView.setRefreshingWithNotify(true, true);
    }

    @Override
    public void refreshListView() {
        loadRefreshData();
    }

    @Override
    public void setPager(NewsTabController pager) {
        this.pagerCallback = pager;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The spinner shows only for a visible, added page that is not in the error state and
        // whose adapter has no data. Every other case hides it.
        if (isVisibleToUser && isAdded() && !isShowErrorView()) {
            if (adapter == null || adapter.getNewsData() == null || adapter.getNewsData().size() == 0) {
                showLoadingProgress();
            } else
                hideLoadingProgress();

        } else {
            hideLoadingProgress();
        }
    }
}
