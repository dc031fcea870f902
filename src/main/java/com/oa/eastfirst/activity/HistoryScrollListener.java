/*
 * Requests the next page of ExchangeHistoryActivity's history when scrolling stops with the final
 * row visible.
 */
package com.oa.eastfirst.activity;

import android.widget.AbsListView;

class HistoryScrollListener implements AbsListView.OnScrollListener {
    final ExchangeHistoryActivity activity;

    HistoryScrollListener(ExchangeHistoryActivity activity) {
        this.activity = activity;
    }

    // Load the next page once scrolling stops on the last item
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // A scrollState of 0 is AbsListView's idle state. The loading flag, which
        // HistoryInfoCallback clears after a short page, stops further requests once the history
        // has all been loaded.
        if (absListView.getLastVisiblePosition() == this.activity.adapter.getCount() - 1 && scrollState == 0 && this.activity.loading) {
            this.activity.loadHistory();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
