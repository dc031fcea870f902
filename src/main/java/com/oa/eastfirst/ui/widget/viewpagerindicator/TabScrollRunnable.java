/*
 * Centres one tab in the scrolling strip with a smooth scroll, then marks the indicator as having
 * no scroll pending.
 */
package com.oa.eastfirst.ui.widget.viewpagerindicator;

/**
 * Scrolls the tab strip so the given tab sits in its middle, then clears the indicator's pending
 * scroll, posted by TabPageIndicator.scrollToTab once the tab has been laid out.
 */
class TabScrollRunnable implements Runnable {

    final TabPageIndicator indicator;
    final TabPageIndicator.TabView tabView;

    TabScrollRunnable(TabPageIndicator indicator, TabPageIndicator.TabView tabView) {
        this.indicator = indicator;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        // Example: a tab at left 300 and 100 wide, in a 400-wide strip, gives 300 - 150 = 150,
        // which puts the tab's centre at the strip's centre.
        int scrollPos = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
        indicator.smoothScrollTo(scrollPos, 0);
        // Clearing the field tells the indicator that this scroll is done.
        indicator.scrollRunnable = null;
    }
}
