/*
 * A pull stores page 0 for tab 1, the tab backed by secondAdapter, then requests that page; the
 * coin listener does the same with 0.
 */
package com.oa.eastfirst;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the cash income tab: reloads it from the first page.
 */
class CashIncomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final IncomeDetailActivity activity;

    CashIncomeRefreshListener(IncomeDetailActivity incomeDetailActivity) {
        this.activity = incomeDetailActivity;
    }

    @Override
    public void onRefresh() {
        // buildUrl reads the stored page, so it is reset before the request.
        activity.setPage(1, 0);
        // Asks for page 0, the same page just stored.
        activity.loadPage(1, 0);
    }
}
