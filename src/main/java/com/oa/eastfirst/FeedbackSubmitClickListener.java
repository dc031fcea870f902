/*
 * Runs the submit steps in order on the activity: readInput fills its fields, validateInput
 * decides whether to go on, then the activity's dialog is shown and submitSuccess is called.
 */
package com.oa.eastfirst;

import android.view.View;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.ui.widget.LoadingProgressDialog;

/**
 * Submit: reads both fields and, once they pass the checks (each failure has its own toast),
 * hands the feedback in under the waiting dialog. The app names no feedback service, so handing
 * in ends at once with the thank-you toast.
 */
class FeedbackSubmitClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reading must come first, since validation checks the values just read.
        activity.readInput();
        if (!activity.validateInput()) {
            return;
        }
        activity.dialog = LoadingProgressDialog.create(activity);
        activity.dialog.setMessage(activity.getString(R.string.wait));
        activity.dialog.show();
        // Called right after show, with no request in between.
        activity.submitSuccess();
    }
}
