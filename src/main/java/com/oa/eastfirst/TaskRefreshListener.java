/*
 * On a pull-to-refresh gesture, asks TaskActivity to reload its tasks through loadTasks(true).
 */
package com.oa.eastfirst;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新数据
 */
class TaskRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TaskActivity activity;

    TaskRefreshListener(TaskActivity taskActivity) {
        this.activity = taskActivity;
    }

    @Override
    public void onRefresh() {
        activity.loadTasks(true);
    }
}
