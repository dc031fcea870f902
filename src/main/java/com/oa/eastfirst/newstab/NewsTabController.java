/*
 * Keeps the news category tabs in step with their ViewPager pages. loadNewsData starts
 * NewsLoadThread, whose results come back on the main thread to prepareTabs; that method parses
 * cached data when needed and calls buildTabs, which recreates the TabPageIndicator, the fragment
 * list and the pager adapter. Fragments are cached by title name, so rebuilds reuse them, and
 * cache entries whose names no longer match a title are pruned afterwards. refreshCurrentPage and
 * refreshFragment scroll a page to the top and reload it, or start a new load when there are no
 * titles.
 */
package com.oa.eastfirst.newstab;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.adapter.NewsFragmentPagerAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseFragment;
import com.oa.eastfirst.database.ChannelDatabaseHelper;
import com.oa.eastfirst.domain.PageHolder;
import com.oa.eastfirst.domain.TitleInfo;
import com.oa.eastfirst.fragemnt.NewsFragment;
import com.oa.eastfirst.fragemnt.SubscribeNewsFragment;
import com.oa.eastfirst.home.TitleManager;
import com.oa.eastfirst.ui.widget.RuleViewPager;
import com.oa.eastfirst.ui.widget.viewpagerindicator.TabPageIndicator;
import com.oa.eastfirst.util.LoadingOverlay;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.TitleParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 处理新闻tab相关部分
 */
public class NewsTabController {
    /**
     * Cast to both MainActivity and FragmentActivity by the methods below, so it must be an
     * instance of both.
     */
    Activity activity;

    /**
     * 新闻tabs聚合下标
     */
    TabPageIndicator tabIndicator;
    /**
     * Set by TabHandler just before the fragment at this index is refreshed.
     */
    Integer selectedIndex;
    /**
     * One sixth of the screen width, computed during each full rebuild.
     */
    private int pageWidth;
    /**
     * Category list that drives the tabs and fragments; it is written by NewsLoadThread on the
     * worker thread and by prepareTabs on the main thread.
     */
    ArrayList<TitleInfo> titles;
    private Bundle typeBundle;
    private LinearLayout tabContainer;
    /**
     * Pages handed to the pager adapter; cleared and refilled on each full rebuild.
     */
    private ArrayList<BaseFragment> fragments;
    private NewsFragmentPagerAdapter pagerAdapter;
    private RuleViewPager viewPager;
    BaseAdapter listAdapter;
    /**
     * Category response body, from HTTP or from preferences, which prepareTabs parses into titles.
     */
    String newsUrl;
    Handler handler;
    private ArrayList<String> tabNames;
    /**
     * Fragments keyed by title name, so a rebuild reuses the same instances instead of creating
     * new ones.
     */
    private Map<String, BaseFragment> fragmentCache;
    /** 数据源 */
    private ChannelDatabaseHelper dataHelper;/** 操作新闻类别数据库的工具类 */
    private TitleManager titleDao;
    /** 加载失败显示类 */
    LoadingOverlay errorView;



    /**
     * Requires titles to be non-null; e.g. a cached key "Local News" matches a title named "News",
     * while empty names on either side never match.
     */
    private boolean matchesTitleName(String tabName) {
        boolean matchesTitles = false;
        for (int i = 0; i < titles.size(); i++) {
            if ((!TextUtils.isEmpty(tabName) && !TextUtils.isEmpty(titles.get(i)
                    .getName())) && (tabName.endsWith(titles.get(i).getName()))) {
                matchesTitles = true;
                break;
            }
        }
        return matchesTitles;
    }

    /**
     * When titles is empty, the assignment inside the condition reloads newsUrl from preferences.
     * The data is then parsed and the video category inserted before building. With neither titles
     * nor cached data, nothing happens.
     */
    final void prepareTabs(boolean forceRebuild) {
        if (titles != null && titles.size() > 0) {
            buildTabs(forceRebuild);
        } else if ((!TextUtils.isEmpty(newsUrl)
                || !TextUtils.isEmpty(newsUrl = PrefsUtil.getString(activity,
                "", null)))
                && (titles == null || titles.size() == 0)) {
            titles = TitleParser.parseTitles(newsUrl, 1);
            addVideoTitle();
            buildTabs(forceRebuild);
        }
    }

    private void buildTabs(boolean forceRebuild) {
        try {
            BaseApplication.updateChecked = false;
            if (titles != null && activity != null) {
                int count = titles.size();
                if (count > 0) {
                    // The full rebuild runs only on the first call or when forced; otherwise only
                    // the error overlay below is hidden.
                    if (pagerAdapter == null || forceRebuild) {
                        // The old indicator is removed from the container first, so a rebuild does
                        // not leave two indicators stacked in it.
                        if (tabIndicator != null) {
                            tabContainer.removeView(tabIndicator);
                            tabIndicator = null;
                        }
                        tabIndicator = new TabPageIndicator(activity);
                        int tabItemWidth = activity.getResources()
                                .getDimensionPixelSize(R.dimen.title_height);
                        tabIndicator.setLayoutParams(new ViewGroup.LayoutParams(
                                BaseApplication.screenWidth - tabItemWidth, tabItemWidth));
                        /** 销毁之前的fragment, 获得新的fragent */
                        fragments.clear();
                        if (null != pagerAdapter) {
                            pagerAdapter.notifyDataSetChanged();
                        }
                        for (int i = 0; i < count; i++) {
                            Bundle bundle = new Bundle();
                            bundle.putString("titleName", titles.get(i).getName());
                            bundle.putString("titleURL", titles.get(i).getUrl());
                            bundle.putString("titletype", titles.get(i).getType());
                            bundle.putInt("index", i);
                            // A cached fragment gets fresh arguments, including its new index, and
                            // initArguments reapplies them. A new fragment is chosen by the diy
                            // flag: 1 gives SubscribeNewsFragment, anything else gives
                            // NewsFragment.
                            BaseFragment fragment = fragmentCache.get(titles.get(i).getName());
                            if (fragment == null) {
                                if (titles.get(i).getDiy() == 1) {
                                    fragment = new SubscribeNewsFragment();
                                } else {
                                    fragment = new NewsFragment((MainActivity) activity);
                                }
                                fragment.setPager(this);
                                fragment.setArguments(bundle);
                                fragmentCache.put(titles.get(i).getName(), fragment);
                            } else {
                                fragment.setArguments(bundle);
                                fragment.initArguments();
                            }
                            // Fragments already added to a FragmentManager are not appended to the
                            // page list again.
                            if (!fragment.isAdded()) {
                                fragments.add(fragment);
                            }
                        }
                        pagerAdapter = new NewsFragmentPagerAdapter(activity,
                                ((FragmentActivity) activity).getSupportFragmentManager(),
                                fragments, titles);
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.setOffscreenPageLimit(1);
                        int mScreenWidth = activity.getWindowManager()
                                .getDefaultDisplay().getWidth();
                        // E.g. a 1080 px wide screen gives a pageWidth of 180.
                        pageWidth = mScreenWidth / 6;
                        // 将ViewPager与TabPageIndicator绑定在一起
                        tabIndicator.bindViewPagerAt(viewPager, 0);
                        tabIndicator.setPageListener(pageChangeListener);
                        tabIndicator.post(new SelectTabRunnable(this, forceRebuild));
                        // Tablet takes precedence, then cacheEnabled selects the night colour,
                        // otherwise the title bar colour is used.
                        if (BaseApplication.isTablet) {
                            tabContainer
                                    .setBackgroundResource(R.color.transparent_10);
                        } else if (BaseApplication.cacheEnabled) {
                            tabContainer
                                    .setBackgroundResource(R.color.night_tab_background);
                        } else {
                            tabContainer.setBackgroundResource(R.color.bg_titlebar);
                        }
                        // The width leaves one title_height off the screen width, e.g. 1080 - 144
                        // = 936 px, matching the indicator's own layout params.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                mScreenWidth - tabItemWidth,
                                activity.getResources().getDimensionPixelSize(
                                        R.dimen.title_height));
                        tabContainer.addView(tabIndicator, 0, layoutParams);
                        // Pruning runs only after fragmentCache has been filled for the current
                        // titles, so their fragments survive.
                        removeUnmatchedFragments();
                    }
                    if (errorView != null) {
                        errorView.hide();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the index of the last title whose type equals the "type" in the launching intent's
     * "typeinfo" bundle, e.g. types [a, b, a] with "a" give 2. The result is 0 when there is no
     * bundle or no match.
     */
    final int findTypeIndex() {
        int index = 0;
        typeBundle = activity.getIntent().getBundleExtra("typeinfo");
        if (typeBundle != null) {
            String type = typeBundle.getString("type");
            for (int i = 0; i < titles.size(); i++) {
                if (type.equals(titles.get(i).getType())) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * PageHolder.page selects the page. A NewsFragment that has an adapter is scrolled to the top,
     * sent message 0 and reloaded with refreshOnScroll(0); one without an adapter is filled
     * through baseShow(null). With no titles, a new load is started instead.
     */
    final void refreshCurrentPage(boolean animation) {
        if (titles != null && titles.size() != 0) {
            if (fragments != null && fragments.size() != 0) {
                // Pages that are not a NewsFragment are refreshed through refreshFragment.
                BaseFragment current = fragments.get(PageHolder.page);
                if (!(current instanceof NewsFragment)) {
                    refreshFragment(PageHolder.page);
                    return;
                }
                NewsFragment fragment = (NewsFragment) current;
                if (fragment.getAdapter() != null) {
                    fragment.getLV().setSelection(0);
                    fragment.getHandler().sendEmptyMessage(0);
                    fragment.refreshOnScroll(0);
                } else {
                    fragment.baseShow(null);
                    if (fragment.getAdapter() != null) {
                        fragment.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        } else {
            loadNewsData(false);
        }
    }

    /**
     * index must lie within fragments. SubscribeNewsFragment pages follow the same pattern as
     * NewsFragment but reload through loadNewsPage(0), and pages of any other type are left
     * unchanged.
     */
    final void refreshFragment(int index) {
        if (titles != null && titles.size() != 0) {
            if (fragments != null && fragments.size() != 0) {
                BaseFragment baseFragment = fragments.get(index);
                if (baseFragment instanceof NewsFragment) {
                    NewsFragment curFragment = (NewsFragment) fragments.get(index);
                    if (curFragment.getAdapter() != null) {
                        curFragment.getLV().setSelection(0);
                        curFragment.getHandler().sendEmptyMessage(0);
                        curFragment.refreshOnScroll(0);
                    } else {
                        curFragment.baseShow(null);
                        if (curFragment.getAdapter() != null) {
                            curFragment.getAdapter().notifyDataSetChanged();
                        }
                    }
                } else if (baseFragment instanceof SubscribeNewsFragment) {
                    SubscribeNewsFragment diyBaseFragment = (SubscribeNewsFragment) fragments.get(index);
                    if (diyBaseFragment.getAdapter() != null) {
                        diyBaseFragment.getListView().setSelection(0);
                        diyBaseFragment.getHandler().sendEmptyMessage(0);
                        diyBaseFragment.loadNewsPage(0);
                    } else {
                        diyBaseFragment.baseShow(null);
                        if (diyBaseFragment.getAdapter() != null) {
                            diyBaseFragment.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        } else {
            loadNewsData(false);
        }
    }

    /**
     * 创建视频类别
     */
    private TitleInfo createVideoTitle() {
        TitleInfo videoTitle = new TitleInfo();
        videoTitle.setDiy(0);
        videoTitle.selected = 1;
        videoTitle.setName(activity.getResources().getString(R.string.video));
        // addVideoTitle compares against this type string so the video tab is not inserted twice.
        videoTitle.setType("799999");
        return videoTitle;
    }

    /**
     * 将视频类别插入到第二个位置
     */
    private void addVideoTitle() {
        TitleInfo videoTitle = createVideoTitle();
        if (titles != null && titles.size() > 0) {
            // E.g. [A, B] becomes [A, video, B] and [A] becomes [A, video], while a second call on
            // [A, video, B] changes nothing.
            if (titles.size() == 1 || !titles.get(1).getType().equals(videoTitle.getType())) {
                titles.add(1, videoTitle);
            }
        }
    }


    /**
     * 从缓存中删除不匹配的Fragment
     */
    private void removeUnmatchedFragments() {
        // The names are copied into tabNames first because removing from fragmentCache while
        // iterating its key set would throw ConcurrentModificationException.
        Iterator<String> iterator = fragmentCache.keySet().iterator();
        tabNames = new ArrayList<String>();
        while (iterator.hasNext()) {
            String name = iterator.next();
            tabNames.add(name);
        }
        String toutiao = activity.getString(R.string.tab_toutiao);
        for (String tabName : tabNames) {
            // The toutiao tab's fragment is kept even when no current title matches its name.
            if (!matchesTitleName(tabName) && !toutiao.equals(tabName)) {
                fragmentCache.remove(tabName);
            }
        }
    }



    /**
     * 获取处理界面消息的Handler，没有时创建
     */
    public Handler getHandler() {
        if (handler == null) {
            // Created lazily; TabHandler binds itself to the main looper whichever thread calls
            // this first.
            handler = new TabHandler(this);
        }
        return handler;

    }

    /**
     * 开启一个线程去加载数据
     */
    public void loadNewsData(boolean forceRebuild) {
        // Each call starts a separate thread; forceRebuild reaches prepareTabs only when database
        // titles are found.
        new NewsLoadThread(this, forceRebuild).start();
    }

    /**
     * 从数据库中获取新闻类别数据
     */
    public ArrayList<TitleInfo> fetchTitles() {
        // Created on the first call, which comes from NewsLoadThread, and reused afterwards.
        if (dataHelper == null) {
            dataHelper = new ChannelDatabaseHelper(activity);
        }
        if (titleDao == null) {
            titleDao = TitleManager.getInstance(dataHelper);
        }
        return (ArrayList<TitleInfo>) titleDao.loadTitles();
    }

    /**
     * Hides the popup, takes the overlay from MainActivity once, and shows it with a listener that
     * retries the load.
     */
    public void showLoadError() {
        ((MainActivity) activity).hidePopup();
        if (errorView == null) {
            errorView = ((MainActivity) activity).getPopup();
        }
        errorView.show(new RetryClickListener(this));
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Passed to the indicator on each full rebuild, so it must be assigned before buildTabs for
     * the new indicator to receive it.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

}
