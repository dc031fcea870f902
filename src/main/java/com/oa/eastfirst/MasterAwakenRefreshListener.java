/*
 * Pull-to-refresh on the wake list restarts at page 0. A loading placeholder is shown only while
 * the list is still empty.
 */
package com.oa.eastfirst;

import android.support.v4.widget.SwipeRefreshLayout;

class MasterAwakenRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MasterActivity activity;

    MasterAwakenRefreshListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onRefresh() {
        activity.lastPage = 0;
        activity.loadMasterPage(activity.lastPage);
        if (activity.awakenAdapter.getCount() == 0) {
            activity.awakenEmptyText.setText("正在获取您需要唤醒的徒弟");
        }
    }
}
