/*
 * On each scroll event, reads the first and last visible positions from the layout manager, turns
 * the owner's swipe refresh on or off depending on whether the list is at its top, and calls
 * startLoadMore when the last item shows and the owner's flags allow it. Grid, linear and
 * staggered layouts are handled; any other layout manager leaves both positions at 0.
 */
package com.zalbedor;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 用以滚动到RecyclerView尾部时自动进行"上拉加载更多".
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
	/**拉动下载更多视图*/
	private PullLoadMoreRecyclerView owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            拉动下载更多视图
	 */
	public LoadMoreScrollListener(PullLoadMoreRecyclerView owner) {
        this.owner = owner;
    }

	/**
	 * 寻找数组中元素的最大值
	 *
	 * @param lastPositions
	 *            数组
	 * @return 数组中元素的最大值
	 */
	private int findMaxValue(int[] lastPositions) {
        // Index 0 is read first, so the array must hold at least one span; a -1 from a span with
        // no fully visible item loses to any real position.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

	/**
	 * 该方法会在RecyclerView滑动时被回调
	 * 
	 * 使用onScrolled方法实现了滚动到RecyclerView尾部,自动进行"上拉加载更多"的功能.
	 * 
	 * @param recyclerView
	 *            拉动下载更多视图
	 * @param dx x方向的偏移量
	 * @param dy y方向的偏移量
     */
	@Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisiblePosition = 0;
        int firstVisiblePosition = 0;
        int totalItemCount;
        // Counts every adapter item, so the last position is totalItemCount - 1.
        totalItemCount = layoutManager.getItemCount();
        // 获取RecyclerView的LayoutManager，进而调用方法获取最后一个可见位置
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            firstVisiblePosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            lastVisiblePosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            // -1 means no item is fully visible, such as one taller than the list; the partly
            // visible last item is used instead.
            if (lastVisiblePosition == -1) {
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (lastVisiblePosition == -1) {
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
            lastVisiblePosition = findMaxValue(lastPositions);
            // The array is reused for the first partly visible positions, and only span 0's value
            // is taken.
            firstVisiblePosition = staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions)[0];
        }

        //在滑动到开头时才允许下拉刷新
        if(firstVisiblePosition == 0 ||firstVisiblePosition == -1){
            // Re-enabling depends on the owner's refreshEnabled field, which setRefreshEnabled
            // does not change, so while that field is false, reaching the top leaves refresh off.
            if(owner.isRefreshEnabled()) {
                owner.setRefreshEnabled(true);
            }
        }else {
            owner.setRefreshEnabled(false);
        }

        // Loads more only when enabled, not already loading, hasMore is set, the last item is
        // visible (20 items: position 19), not already pulling up, and the scroll moves toward the
        // end. startLoadMore sets pullingUp when it starts a load, which blocks repeat triggers
        // until stopLoadMore clears it.
        if (owner.isLoadMoreEnabled() && !owner.isLoadingMore() && owner.canLoadMore() && lastVisiblePosition == totalItemCount - 1 && !owner.isPullingUp()&& (dx > 0 || dy > 0)) {
            // 此时表示:RecyclerView已经显示到了最后一条,进而需要进行一些上拉加载更多操作
            owner.startLoadMore();
        }
    }
}
