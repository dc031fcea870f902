/*
 * Switches the apprentice list to filter 1 and reloads from page 0 with the spinner shown. It
 * closes the date popup if it is open and updates the date label.
 */
package com.oa.eastfirst;

import android.view.View;

class MasterTab1ClickListener implements View.OnClickListener {
    final MasterActivity activity;

    MasterTab1ClickListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onClick(View view) {
        activity.dateFilter = 1;
        activity.dateRange = 0;
        activity.masterRefreshLayout.setRefreshing(true);
        activity.loadTributeData(activity.dateFilter, activity.dateRange);
        if (activity.datePopup.isShowing()) {
            activity.datePopup.dismiss();
        }
        activity.updateDateText();
    }
}
