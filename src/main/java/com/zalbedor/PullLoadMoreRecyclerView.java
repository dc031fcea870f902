/*
 * Wraps a RecyclerView in a SwipeRefreshLayout with a load-more footer, inflated from one layout
 * and added as this view's child. LoadMoreScrollListener calls startLoadMore, which sets
 * pullingUp, slides the footer in and calls onLoadMore. The caller must then call stopLoadMore,
 * the only place pullingUp and loadingMore are cleared, which also stops the refresh spinner and
 * slides the footer out. While either flag is set, TouchInterceptListener consumes touches on the
 * list.
 */
package com.zalbedor;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;

/**
 * 自定义的RecyclerView,支持"下拉刷新"和"上拉加载更多",支持各类布局规则.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {
    private Context context;
    /** 可循环使用的视图.*/
    private RecyclerView recyclerView;
    /** 下拉刷新时使用的布局.*/
    SwipeRefreshLayout swipeRefreshLayout;
    /** RecyclerView尾部的加载更多.*/
    View footerView;
    /** RecyclerView尾部的加载更多布局*/
    private LinearLayout loadMoreLayout;
    /** RecyclerView尾部的文本.*/
    private TextView loadMoreText;
    /** 当前RecyclerView是否拥有更多数据.*/
    private boolean hasMore = true;
    /** 当前RecyclerView是否正在加载更多.*/
    private boolean loadingMore = false;
    /** 当前RecyclerView是否正在被上拉.*/
    private boolean pullingUp = false;
    /** 上拉加载更多的回调.*/
    private LoadMoreListener loadMoreListener;
    /** 下拉刷新功能是否可用.*/
    boolean refreshEnabled = true;
    /** 上拉加载更多功能是否可用.*/
    private boolean loadMoreEnabled = true;

    public PullLoadMoreRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * PullRefreshRecyclerView的初始化.
     */
    private void initView(Context context) {
        this.context = context;
        // Inflated with no parent, so layout attributes on the inflated root are not applied;
        // addView at the end of this method attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.pullloadmorerecycler_loadmore_layout, null);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,android.R.color.holo_blue_dark,android.R.color.holo_orange_dark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayoutOnRefresh(this));

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        recyclerView.setOnTouchListener(new TouchInterceptListener());

        footerView = view.findViewById(R.id.footerView);
        loadMoreLayout = (LinearLayout) view.findViewById(R.id.loadMoreLayout);
        loadMoreText = (TextView) view.findViewById(R.id.loadMoreText);

        // Starts hidden; FooterAnimatorListener shows it when the first load-more animation
        // begins.
        footerView.setVisibility(GONE);
        addView(view);
    }

    /**
     * 切换RecyclerView的布局为线性布局.
     */
    public void setLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 设置RecyclerView的适配器.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored, so this cannot clear the current one.
        if (adapter != null)
            recyclerView.setAdapter(adapter);
    }

    /**
     * 设置下拉刷新监听器.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 设置下拉刷新功能是否可用.
     */
    public void setRefreshEnabled(boolean enable) {
        // Only the swipe layout's enabled state changes; the refreshEnabled field read by
        // isRefreshEnabled and RefreshRunnable is left as it is.
        this.swipeRefreshLayout.setEnabled(enable);
    }

    /**
     * 返回内部的RecyclerView.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 这会修改RecyclerView当前"正在刷新"的状态.
     */
    public void setRefreshing(final boolean refreshing) {
        // Posted to the swipe layout's queue, so the change runs on the UI thread after work
        // already queued, and RefreshRunnable drops it while refreshEnabled is false.
        swipeRefreshLayout.post(new RefreshRunnable(this,refreshing));
    }

    /**
     * 设置RecyclerView是否正在被上拉状态.
     */
    public void setPullingUp(boolean pullingUp) {
        this.pullingUp = pullingUp;
    }

    /**
     * 返回 下拉刷新功能 是否可用.
     */
    public boolean isRefreshEnabled(){
        return this.refreshEnabled;
    }

    /**
     * 设置RecyclerView是否处于正在被加载的状态.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * 返回 上拉加载更多功能 是否可用.
     */
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * 手动触发下拉刷新.
     */
    public void triggerRefresh() {
        // Calls onRefresh directly without showing the refresh spinner; with no listener set
        // nothing happens.
        if (loadMoreListener != null)
            loadMoreListener.onRefresh();
    }

    /**
     * 开始加载更多.
     */
    public void startLoadMore() {
        // Needs a listener and hasMore; only then is pullingUp set, since stopLoadMore, which
        // clears it, comes after a load. The footer slides to translationY 0 over 300 ms.
        // onLoadMore is called right away, not when the animation ends.
        if (loadMoreListener != null&&hasMore) {
            pullingUp = true;
            footerView.animate()
                    .translationY(0)
                    .setDuration(300)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new FooterAnimatorListener(this))
                    .start();
            invalidate();
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * 停止加载更多.
     */
    public void stopLoadMore() {
        // Clears both flags that block LoadMoreScrollListener and TouchInterceptListener, so the
        // next scroll to the end can load again.
        loadingMore = false;
        setRefreshing(false); //同时停止下拉刷新
        pullingUp = false;
        // Slides the footer down by its measured height, out below the list; its visibility is not
        // changed here.
        footerView.animate()
                .translationY(footerView.getHeight())
                .setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    public boolean isPullingUp() {
        return pullingUp;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean canLoadMore() {
        return hasMore;
    }

    /**
     * Returning true consumes the touch, so the list cannot be scrolled or tapped while a load
     * runs or the footer is pulled in.
     */
    public class TouchInterceptListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(loadingMore||pullingUp){
                return true;
            }
            return false;
        }
    }

    /**
     * onLoadMore is called from startLoadMore and onRefresh from triggerRefresh.
     */
    public interface LoadMoreListener {
        void onRefresh();
        void onLoadMore();
    }
}
