/*
 * Loads a tab's list lazily, the first time that tab is selected.
 */
package com.oa.eastfirst;

import com.ixrinix.widget.TabScrollView;

class MasterTabSelectListener implements TabScrollView.OnTabSelectedListener {
    final MasterActivity activity;

    MasterTabSelectListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onTabSelected(int index) {
        // Tab 2 is the wake list and tab 1 the apprentice list. Each loads only while its page
        // counter is 0 and no reply has been parsed; tab 0 does nothing.
        if (index == 2 && activity.lastPage == 0 && activity.awakenInfo == null) {
            activity.loadMasterPage(activity.lastPage);
        } else if (index == 1 && activity.dateRange == 0 && activity.masterInfo == null) {
            activity.loadTributeData(activity.dateFilter, activity.dateRange);
        }
    }
}
