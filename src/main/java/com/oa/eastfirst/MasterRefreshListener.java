/*
 * Pull-to-refresh on the apprentice list reloads page 0 of the current filter. A loading
 * placeholder is shown only while no rows are shown.
 */
package com.oa.eastfirst;

import android.support.v4.widget.SwipeRefreshLayout;

class MasterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MasterActivity activity;

    MasterRefreshListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onRefresh() {
        activity.dateRange = 0;
        if (activity.masterAdapter.getCount() == 0) {
            activity.masterEmptyText.setText("正在获取您的徒弟");
        }
        activity.loadTributeData(activity.dateFilter, activity.dateRange);
    }
}
