/*
 * Applies a refreshing state to the owner's SwipeRefreshLayout when run, as posted by
 * setRefreshing, and does nothing while the owner's refreshEnabled field is false.
 */
package com.zalbedor;

class RefreshRunnable implements Runnable {
	/**拉动下载更多视图*/
	final PullLoadMoreRecyclerView owner;
	/**刷新标志*/
	final boolean refreshing;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            拉动下载更多视图
	 * @param refreshing
	 *            刷新标志
	 */
	RefreshRunnable(final PullLoadMoreRecyclerView owner, final boolean refreshing) {
        this.owner = owner;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        if (owner.refreshEnabled) {
            owner.swipeRefreshLayout.setRefreshing(refreshing);
        }
    }
}
