/*
 * Shows news channels as swipeable tabs. initData first builds tabs from a locally cached channel
 * list, if one is there, and then requests the channel list from the server with type "1", passing
 * a NewsChannelCallback built with this fragment. setupChannels turns each Classify into a
 * ChannelDetailFragment page, installs a fresh adapter and attaches the page-change listener. When
 * no tabs exist, showLoadError shows a retry view, and tapping that view repeats the load. The
 * remaining public methods reach one page through the adapter or recolor the tab bar.
 */
package com.oa.eastfirst.fragemnt;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.entity.ChannelListData;
import com.oa.eastfirst.entity.Classify;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.net.OkHttpManager;
import com.oa.eastfirst.util.CacheManager;
import com.oa.eastfirst.util.EventTracker;
import com.oa.eastfirst.util.ToastUtils;
import com.smarttablayout.SmartTabLayout;
import com.smarttablayout.utils.v4.FragmentPagerItem;
import com.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsChannelFragment extends BaseFragment {

    @BindView(R.id.bg_smartTabLayout)
    TextView bg_smartTabLayout;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.fl_smartTabLayout)
    FrameLayout fl_smartTabLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    /**
     * Assigned only in initView. loadChannels, initData and showLoadError all read it, so initView
     * must run before any of them.
     */
    Context context;
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Read by reloadCurrentPage and resumeCurrentPage. This class never writes it.
     */
    int firstTabIndex = 0;
    /**
     * Picks the page for refreshCurrentChannel. It is package-visible and never written inside
     * this class.
     */
    int currentTabIndex = 0;

    /**
     * On a cache hit the tabs are drawn at once. The network request is sent whether or not the
     * cache hit.
     */
    private void loadChannels() {
        ChannelListData cachedData = (ChannelListData) CacheManager.getInstance(context).getObject("NEW_CLASSIFYLIST");
        // An empty cached list counts as no cache: the pager keeps no adapter, so showLoadError
        // still sees no tabs.
        if (cachedData!=null && cachedData.getData().size()>0)//先显示缓存的分类
            setupChannels(cachedData.getData());

        Map<String, String> params = new HashMap<>();
        // The user token and the type "1" form the request parameters that select news channels.
        params.put("token", UserSession.getUserToken(context));
        params.put("type", "1");
        OkHttpManager.getInstance().requestOnMainThread("https://api.newsportal.example/content/getChannel", params, ChannelListData.class, new NewsChannelCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newsmain;
    }

    /**
     * Every call builds a new adapter and replaces the old one. It also sets type 1 on the
     * Classify objects passed in, including cached ones.
     */
    public void setupChannels(List<Classify> classifyList) {
        FragmentPagerItems pages = new FragmentPagerItems(getFragmentActivity());
        for (Classify classify : classifyList) {
            classify.setType(1);
            pages.add(FragmentPagerItem.a(classify, classify.getName(), ChannelDetailFragment.class));
        }

        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        // The ViewPager keeps 3 pages alive on each side of the selected one. With tab 4 selected
        // out of 10, pages 1 through 7 stay created.
        viewPager.setOffscreenPageLimit(3);
        viewPagerTab.a(viewPager);
        // setOnPageChangeListener replaces any earlier listener rather than adding one, so
        // repeated setupChannels calls do not stack listeners.
        viewPager.setOnPageChangeListener(new NewsChannelPageChangeListener(this));
    }

    @Override
    public void initView() {
        this.context = getFragmentActivity();
    }

    @Override
    public void initListener() {
        MobclickAgent.openActivityDurationTrack(false);
    }

    @OnClick(R.id.ll_empty_view)
    public void clickEmptyView() {
        // The load starts first and the view is then hidden. If this load fails too, showLoadError
        // makes the view visible again.
        loadChannels();
        ll_empty_view.setVisibility(View.GONE);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {
        // The list event is logged before the load starts.
        EventTracker.track(context, "newsinfo_list", 1, "");
        loadChannels();
    }

    /**
     * The empty view and toast show when no tabs are on screen: no adapter yet (no cache) or one
     * with zero pages; cached tabs stay and the failure is silent.
     */
    public void showLoadError() {
        dismissLoading();
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            ll_empty_view.setVisibility(View.VISIBLE);
            ToastUtils.showCenteredToast(getFragmentActivity(), context.getString(R.string.net_error));
        }
    }

    public void refreshCurrentChannel() {
        if (pagerAdapter != null) {
            // The adapter result for currentTabIndex is cast and null-checked before the refresh.
            ChannelDetailFragment detailFragment = ((ChannelDetailFragment) pagerAdapter.a(currentTabIndex));
            if (detailFragment!=null) detailFragment.onRefresh();
        }
    }

    /**
     * Shows the background strip and passes white to both of the tab layout's a overloads, the int
     * one and the int-array one.
     */
    public void showTabBar() {
        if (viewPagerTab!=null) {
            bg_smartTabLayout.setVisibility(View.VISIBLE);
            viewPagerTab.a(getFragmentActivity().getResources().getColor(R.color.white));
            viewPagerTab.a(new int[]{getFragmentActivity().getResources().getColor(R.color.white)});
        }
    }

    /**
     * Mirror of showTabBar: it hides the strip and passes the black and bg_titlebar colors
     * instead.
     */
    public void hideTabBar() {
        if (bg_smartTabLayout!=null) {
            bg_smartTabLayout.setVisibility(View.GONE);
            viewPagerTab.a(getFragmentActivity().getResources().getColor(R.color.black));
            viewPagerTab.a(new int[]{getFragmentActivity().getResources().getColor(R.color.bg_titlebar)});
        }
    }

    public void reloadCurrentPage() {
        if (pagerAdapter!=null) {
            // Uses firstTabIndex, which stays 0 in the code shown, so this always reloads the
            // first channel; a page that was never created is null and is skipped.
            ChannelDetailFragment detailFragment = ((ChannelDetailFragment) pagerAdapter.a(firstTabIndex));
            if (detailFragment != null) {
                detailFragment.loadData();
            }
        }
    }

    public void selectFirstTab() {
        // Moves the pager to index 0 and leaves the adapter as it is.
        viewPager.setCurrentItem(0);
    }

    public void resumeCurrentPage() {
        if (pagerAdapter!=null) {
            // The page at firstTabIndex is scrolled back to its top.
            ChannelDetailFragment detailFragment = ((ChannelDetailFragment) pagerAdapter.a(firstTabIndex));
            detailFragment.scrollToTop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
