/*
 * Delegates to the activity's back handling, so whatever onBackPressed does on the feedback screen
 * also happens from the title bar.
 */
package com.oa.eastfirst;

import android.view.View;

/**
 * Title bar's back button: leaves the feedback screen as the back key does, with its slide-out.
 */
class FeedbackBackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackBackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
