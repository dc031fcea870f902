/*
 * Shows one channel's news list in a pull-to-refresh recycler view, taking the channel from the
 * fragment's serializable argument. initListener wires the adapter and starts the first refresh.
 * onRefresh resets the page index to 0 and calls loadData, which fills an empty list from the
 * CacheManager entry for that channel and then requests the page from the server, handing the
 * response to NewslistCallback. onLoadError shows the empty view and a toast when nothing is
 * listed, and tapping that view reloads. Video playback held by the adapter is released when the
 * view is destroyed.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.adapter.NewsAdapter;
import com.oa.eastfirst.entity.Classify;
import com.oa.eastfirst.entity.NewslistData;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayer;
import com.oa.eastfirst.util.CacheManager;
import com.oa.eastfirst.util.ToastUtils;
import com.oa.eastfirst.net.OkHttpManager;
import com.zalbedor.PullLoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One channel's news list with pull-to-refresh and load-more; onRefresh() is the refresh callback and
 * onLoadMore() the load-more callback of PullLoadMoreRecyclerView.LoadMoreListener.
 */
public class ChannelDetailFragment extends BaseFragment implements PullLoadMoreRecyclerView.LoadMoreListener {
    /**
     * Page number sent as the "page" request parameter. onRefresh resets it to 0, and onLoadMore
     * sends whatever value it holds.
     */
    int pageIndex = 0;
    private int pageSize = 20;
    Classify classify;
    @BindView(R.id.recyclerview)
    PullLoadMoreRecyclerView recyclerview;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;
    NewsAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_classifydetail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Turns off activity-level duration tracking, so page timing comes from the onPageStart
        // and onPageEnd calls in BaseFragment.
        MobclickAgent.openActivityDurationTrack(false);

    }
    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView() {
        // The reload starts before the empty view is hidden, so a failure reported through
        // onLoadError can show it again.
        this.loadData();
        rl_empty_view.setVisibility(View.GONE);
    }
    @Override
    public String getPageName() {

        // Called from BaseFragment.onCreate, so classify is set before initListener and loadData
        // use it. A missing argument fails here with a NullPointerException.
        this.classify = (Classify) getArguments().getSerializable("serializable");

        return classify.getName();
    }

    @Override
    public void initListener() {

        recyclerview.setLinearLayoutManager();
        recyclerview.setLoadMoreListener(this);
         adapter = new NewsAdapter(context);

        recyclerview.setAdapter(adapter);
        // Runs after ButterKnife has bound recyclerview, so the null check in onRefresh passes and
        // the first page is requested.
        onRefresh();
        recyclerview.getRecyclerView().setOnScrollListener(new LoadMoreScrollListener(this));
    }
    public void releasePlayer() {
        // Acts only while the adapter reports playback. It resets the adapter's playing position
        // to -1 and its flag, then releases every player.
        if (null != adapter && adapter.isPlaying) {
            adapter.playingPosition = -1;
            adapter.isPlaying = false;
            JCVideoPlayer.releaseAllVideos();
        }
    }
    public void loadData() {

        // Show the cached list while the first page is still empty
        if (this.pageIndex == 0&&adapter.getItemCount()==0) {
            // The cache key joins type, "CONTENTSLIST" and id; for example, type 1 and id 5 give
            // "1CONTENTSLIST5".
            NewslistData newslistData = (NewslistData) CacheManager.getInstance(context).getObject(classify.getType() + "CONTENTSLIST" + classify.getId());
            if (newslistData!=null) {
                if (newslistData.getData().getContents().size()>0) {
                    List<NewslistData.DataBean.ContentsBean> list =newslistData.getData().getContents();

                    adapter.addItems(list);

                }

            }
        }
        // The request is sent even after a cache hit, so cached items stay on screen until the
        // server response is handled.
        Map signparams= new HashMap<>();

        signparams.put("token", UserSession.getUserToken(context));
        signparams.put("channel_id",classify.getId());
        signparams.put("type",classify.getType());
        signparams.put("page",this.pageIndex);

        OkHttpManager.getInstance().requestOnMainThread("https://api.newsapp.example/content/getList", signparams, NewslistData.class, new NewslistCallback(ChannelDetailFragment.this));
    }
    public void scrollToTop() {
        if (this.recyclerview != null && this.recyclerview.getRecyclerView() != null) {
            this.recyclerview.getRecyclerView().smoothScrollToPosition(0);
        }

    }
    @Override
    public void onRefresh() {
        // Before the view is bound, the refresh is skipped entirely and pageIndex keeps its value.
        if (this.recyclerview != null) {
            this.recyclerview.setRefreshing(true);
            this.pageIndex = 0;
            this.loadData();
        }

    }
    @Override
    public void onLoadMore() {

        this.loadData();
    }
    /** The end bar left the screen: it is not shown again until the adapter places it anew. */
    void onEndBarScrolledOut() {
        adapter.endBarShowing = false;
    }

    public void onLoadError() {
        dismissLoading();
        // If items are already listed, a failed load stays silent and leaves the current list in
        // place.
        if (adapter.getItemCount()==0) {

            this.rl_empty_view.setVisibility(View.VISIBLE);
            ToastUtils.showCenteredToast(getFragmentActivity(), getFragmentActivity().getString(R.string.net_error));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releasePlayer();
        if (com.oa.eastfirst.ui.widget.jcvideoplayer.VideoPlayerManager.getCurrentPlayer() != null) com.oa.eastfirst.ui.widget.jcvideoplayer.VideoPlayerManager.getCurrentPlayer().release();
    }

}
