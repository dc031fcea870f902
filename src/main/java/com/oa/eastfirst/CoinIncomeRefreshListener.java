/*
 * A pull stores page 0 for tab 0, the tab backed by firstAdapter, then requests that page; the
 * cash listener does the same with 1.
 */
package com.oa.eastfirst;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the coin income tab: reloads it from the first page.
 */
class CoinIncomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final IncomeDetailActivity activity;

    CoinIncomeRefreshListener(IncomeDetailActivity incomeDetailActivity) {
        this.activity = incomeDetailActivity;
    }

    @Override
    public void onRefresh() {
        // buildUrl reads the stored page, so it is reset before the request.
        activity.setPage(0, 0);
        // Asks for page 0, the same page just stored.
        activity.loadPage(0, 0);
    }
}
