/*
 * Pull-to-refresh handler that resets ExchangeHistoryActivity to page 0, so the next reply
 * replaces the history instead of being appended. It then reloads the history and shows a loading
 * message while the list is still empty.
 */
package com.oa.eastfirst.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ExchangeHistoryActivity activity;

    HistoryRefreshListener(ExchangeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.page = 0;
        this.activity.loadHistory();
        if (this.activity.adapter.getCount() == 0) {
            this.activity.emptyView.setText("正在获取提现记录");
        }
    }
}
