/*
 * Stops the news fragment's pull-to-refresh spinner when run; a null pull view is skipped.
 */
package com.oa.eastfirst.fragemnt;

class CancelLoadTask implements Runnable {
    final NewsFragment fragment;

    CancelLoadTask(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.pullRefreshView != null) {
            fragment.pullRefreshView.setRefreshing(false);
        }
    }
}
