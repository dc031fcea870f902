/*
 * Only the end of a scroll matters, so onScroll is empty; the activity's firstLoading flag gates
 * the load and firstPage names the page to ask for.
 */
package com.oa.eastfirst;

import android.widget.AbsListView;

/**
 * Loads the next page of the coin income tab when scrolling stops at the last row and the
 * last page came back full.
 */
class CoinIncomeScrollListener implements AbsListView.OnScrollListener {
    final IncomeDetailActivity activity;

    CoinIncomeScrollListener(IncomeDetailActivity incomeDetailActivity) {
        this.activity = incomeDetailActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All three must hold: the list is at rest, its last visible row is the adapter's last
        // item, and loading more is allowed.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == activity.firstAdapter.getCount() - 1
                && activity.firstLoading) {
            // Cleared before the request so another stop at the same row cannot ask for the same
            // page again; nothing here sets it back.
            activity.firstLoading = false;
            activity.loadPage(0, activity.firstPage);
        }
    }
}
