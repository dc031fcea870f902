/*
 * Finishes the master activity when the attached view is clicked.
 */
package com.oa.eastfirst;

import android.view.View;

class MasterCloseListener implements View.OnClickListener {
    final MasterActivity activity;

    MasterCloseListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
