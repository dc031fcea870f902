/*
 * Forwards clicks to the activity's package-private save method, so this listener must stay in the
 * same package.
 */
package com.oa.eastfirst.view;

import android.view.View;

/**
 * The URL editor's save button.
 */
class EditSaveClickListener implements View.OnClickListener {
    final EditNeturlActivity activity;

    EditSaveClickListener(EditNeturlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.save();
    }
}
