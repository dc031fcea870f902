/*
 * Shows video channels as swipeable tabs in the same way as the news variant. It uses the
 * "VIDEO_CLASSIFYLIST" cache key and type "2", and it makes the tab bar visible every time tabs
 * are built. initData shows cached channels first if there are any and always requests the list
 * from the server, passing a VideoChannelCallback built with this fragment. When no tabs exist,
 * showLoadError shows a retry view, and a tap on it reloads. Both refresh methods act on the page
 * at currentTabIndex.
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

public class VideoChannelFragment extends BaseFragment {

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
     * Set only in initView, and read by loadChannels, initData and showLoadError, so initView must
     * come first.
     */
    Context context;
    private FragmentPagerItemAdapter pagerAdapter;
    int firstTabIndex = 0;
    /**
     * Selects the page for both refresh methods. It is package-visible and not written in this
     * class.
     */
    int currentTabIndex = 0;

    /**
     * Cached tabs appear at once. The request is sent whether or not the cache hit.
     */
    private void loadChannels() {
        ChannelListData cachedData = (ChannelListData) CacheManager.getInstance(context).getObject("VIDEO_CLASSIFYLIST");
        // An empty cached list leaves the adapter null, so a later failure still shows the retry
        // view.
        if (cachedData!=null && cachedData.getData().size()>0) {//先显示缓存的分类
            setupChannels(cachedData.getData());
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getUserToken(context));
        // Type "2" selects video channels, matching the setType(2) applied in setupChannels.
        params.put("type", "2");
        OkHttpManager.getInstance().requestOnMainThread("https://api.newsportal.example/content/getChannel", params, ChannelListData.class, new VideoChannelCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newsmain;
    }

    /**
     * Each call replaces the adapter and tags every Classify, cached ones included, with type 2.
     */
    public void setupChannels(List<Classify> classifyList) {
        FragmentPagerItems pages = new FragmentPagerItems(getFragmentActivity());
        for (Classify classify : classifyList) {
            classify.setType(2);
            pages.add(FragmentPagerItem.a(classify, classify.getName(), ChannelDetailFragment.class));
        }

        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        // Keeps 3 pages alive on each side of the selected page. Selecting tab 5 keeps pages 2
        // through 8.
        viewPager.setOffscreenPageLimit(3);
        viewPagerTab.a(viewPager);
        // setOnPageChangeListener replaces any earlier listener, so rebuilding the tabs does not
        // stack listeners.
        viewPager.setOnPageChangeListener(new VideoChannelPageChangeListener(this));
        // Unlike the news variant, building tabs also switches the bar to its white, visible look.
        showTabBar();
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
        // The reload starts before the view hides. If it fails again, showLoadError shows the view
        // once more.
        loadChannels();
        ll_empty_view.setVisibility(View.GONE);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {
        // The video list event is logged before the load starts.
        EventTracker.track(context, "video_list", 1, "");
        loadChannels();
    }

    /**
     * The empty view shows when no tabs are on screen: no adapter yet (no cache) or no pages.
     */
    public void showLoadError() {
        dismissLoading();
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            ll_empty_view.setVisibility(View.VISIBLE);
            ToastUtils.showCenteredToast(getFragmentActivity(), context.getString(R.string.net_error));
        }
    }

    /**
     * Shows the strip and passes white to the tab layout's int and int-array a overloads.
     */
    public void showTabBar() {
        if (viewPagerTab!=null) {
            bg_smartTabLayout.setVisibility(View.VISIBLE);
            viewPagerTab.a(getFragmentActivity().getResources().getColor(R.color.white));
            viewPagerTab.a(new int[]{getFragmentActivity().getResources().getColor(R.color.white)});
        }
    }

    /**
     * Mirror of showTabBar: it hides the strip and passes the black and bg_titlebar colors.
     */
    public void hideTabBar() {
        if (bg_smartTabLayout!=null) {
            bg_smartTabLayout.setVisibility(View.GONE);
            viewPagerTab.a(getFragmentActivity().getResources().getColor(R.color.black));
            viewPagerTab.a(new int[]{getFragmentActivity().getResources().getColor(R.color.bg_titlebar)});
        }
    }

    /**
     * Refreshes the tab on screen (currentTabIndex), as the news fragment's method of the same
     * name does; a page that was never created is null and is skipped.
     */
    public void refreshCurrentChannel() {
        if (pagerAdapter != null) {
            ChannelDetailFragment detailFragment = ((ChannelDetailFragment) pagerAdapter.a(currentTabIndex));
            if (detailFragment != null) {
                detailFragment.onRefresh();
            }
        }
    }

    /**
     * Refreshes the tab at currentTabIndex; a page that was never created returns null and is
     * skipped.
     */
    public void reloadCurrentPage() {
        if (pagerAdapter!=null) {
            ChannelDetailFragment detailFragment = ((ChannelDetailFragment) pagerAdapter.a(currentTabIndex));
            if (detailFragment != null) {
                detailFragment.onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
