/*
 * Loads the next apprentice page for the current filter when scrolling stops on the last row.
 */
package com.oa.eastfirst;

import android.widget.AbsListView;

class MasterScrollListener implements AbsListView.OnScrollListener {
    final MasterActivity activity;

    MasterScrollListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int lastVisibleItem = view.getLastVisiblePosition();
        // Needs the idle state 0, the last row visible and isMasterLoading set. dateRange already
        // holds the next page index, for example 1 after page 0 has arrived.
        if (scrollState == 0 && lastVisibleItem == activity.masterAdapter.getCount() - 1 && activity.isMasterLoading) {
            activity.loadTributeData(activity.dateFilter, activity.dateRange);
        }
    }
}
