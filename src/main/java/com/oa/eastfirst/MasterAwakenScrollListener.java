/*
 * Loads the next page of the wake list when scrolling stops at its last row.
 */
package com.oa.eastfirst;

import android.widget.AbsListView;

class MasterAwakenScrollListener implements AbsListView.OnScrollListener {
    final MasterActivity activity;

    MasterAwakenScrollListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int lastVisibleItem = view.getLastVisiblePosition();
        // scrollState 0 is idle. For example, with 20 rows the load fires once row 19 is the last
        // one visible and isAwakenLoading says more pages may exist.
        if (scrollState == 0 && lastVisibleItem == activity.awakenAdapter.getCount() - 1 && activity.isAwakenLoading) {
            activity.loadMasterPage(activity.lastPage);
        }
    }
}
