/*
 * Opens the date choice popup, anchored on the activity's datePositionText view, when clicked.
 */
package com.oa.eastfirst;

import android.view.View;

class MasterDetailClickListener implements View.OnClickListener {
    final MasterActivity activity;

    MasterDetailClickListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showDatePopup(activity.datePositionText);
    }
}
