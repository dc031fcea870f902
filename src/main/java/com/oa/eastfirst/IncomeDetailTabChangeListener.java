/*
 * Keeps the activity's currentPosition in step with the tab bar and starts a load only for a tab
 * that has no parsed reply yet.
 */
package com.oa.eastfirst;

import com.oa.eastfirst.ui.widget.TabScrollViewNoElevation;

/**
 * Remembers the selected tab and loads a tab's first page the first time it is shown, since
 * onCreate loads only the tab the screen opens on.
 */
class IncomeDetailTabChangeListener implements TabScrollViewNoElevation.TabSelectListener {
    final IncomeDetailActivity activity;

    IncomeDetailTabChangeListener(IncomeDetailActivity incomeDetailActivity) {
        this.activity = incomeDetailActivity;
    }

    @Override
    public void onTabSelected(int tabIndex) {
        activity.currentPosition = tabIndex;
        // firstInfo stays null until a page parses, so a tab whose load failed loads again the
        // next time it is selected; the indicator is turned on here because no pull started it.
        if (tabIndex == 0 && activity.firstInfo == null) {
            activity.firstRefreshLayout.setRefreshing(true);
            activity.loadPage(0, activity.firstPage);
        } else if (tabIndex == 1 && activity.secondInfo == null) {
            activity.secondRefreshLayout.setRefreshing(true);
            activity.loadPage(1, activity.secondPage);
        }
    }
}
