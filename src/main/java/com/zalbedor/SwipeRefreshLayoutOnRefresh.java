/*
 * Forwards each pull-down of a SwipeRefreshLayout to the PullLoadMoreRecyclerView given at
 * construction, calling its triggerRefresh on every pull; the owner never changes afterwards.
 */
package com.zalbedor;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Hands a pull-down of the list's SwipeRefreshLayout on to the list's refresh callback.
 */
class SwipeRefreshLayoutOnRefresh implements SwipeRefreshLayout.OnRefreshListener {
    /** The list whose layout was pulled. */
    final PullLoadMoreRecyclerView owner;

    SwipeRefreshLayoutOnRefresh(PullLoadMoreRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.triggerRefresh();
    }
}
