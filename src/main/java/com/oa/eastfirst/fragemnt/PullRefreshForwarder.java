/*
 * Pull-to-refresh listener that forwards each refresh gesture to the subscribe fragment's
 * onRefresh, adding no checks of its own.
 */
package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.view.PullToRefreshView;

class PullRefreshForwarder implements PullToRefreshView.OnRefreshListener {
    final SubscribeNewsFragment fragment;

    PullRefreshForwarder(SubscribeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onRefresh();
    }
}
