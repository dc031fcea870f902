/*
 * Click listener that forwards every click to the activity's doBack, passing null in place of the
 * clicked View.
 */
package com.oa.eastfirst.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final EditNeturlActivity activity;

    BackClickListener(EditNeturlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doBack(null);
    }
}
