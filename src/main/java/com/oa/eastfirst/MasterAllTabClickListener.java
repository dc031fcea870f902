/*
 * Switches the apprentice list to filter 0 and reloads its first page. It then closes the date
 * popup if it is open and refreshes the date label.
 */
package com.oa.eastfirst;

import android.view.View;

class MasterAllTabClickListener implements View.OnClickListener {
    final MasterActivity activity;

    MasterAllTabClickListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onClick(View view) {
        activity.dateFilter = 0;
        activity.dateRange = 0;
        // The spinner is turned on here; the load callback's onEnd turns it off again.
        activity.masterRefreshLayout.setRefreshing(true);
        activity.loadTributeData(activity.dateFilter, activity.dateRange);
        if (activity.datePopup.isShowing()) {
            activity.datePopup.dismiss();
        }
        activity.updateDateText();
    }
}
