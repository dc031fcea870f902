/*
 * Posted by buildTabs to select a tab. On an unforced build it picks the tab matching the intent's
 * type; on a forced rebuild it restores PageHolder.page.
 */
package com.oa.eastfirst.newstab;

import com.oa.eastfirst.domain.PageHolder;

/**
 * 定位到指定下标的tab
 */
class SelectTabRunnable implements Runnable {
    final NewsTabController tabs;
    final boolean useCurrentPage;

    SelectTabRunnable(NewsTabController tabs, boolean useCurrentPage) {
        this.tabs = tabs;
        this.useCurrentPage = useCurrentPage;
    }

    @Override
    public void run() {
        if (!useCurrentPage) {
            tabs.tabIndicator.setCurrentTab(tabs.findTypeIndex());
        } else {
            tabs.tabIndicator.setCurrentTab(PageHolder.page);
        }
    }
}
