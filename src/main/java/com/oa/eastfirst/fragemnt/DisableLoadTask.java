/*
 * Turns off the news fragment's pull-to-refresh indicator when run, skipping the call while
 * pullRefreshView is null.
 */
package com.oa.eastfirst.fragemnt;

class DisableLoadTask implements Runnable {
    final NewsFragment fragment;

    DisableLoadTask(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.pullRefreshView != null) {
            fragment.pullRefreshView.setRefreshing(false);
        }
    }
}
