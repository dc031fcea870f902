/*
 * Click handler that asks its IntegralActivity to reload the page; the activity is fixed when the
 * listener is built.
 */
package com.oa.eastfirst.message;

import android.view.View;

class ActivityButtonClickListener implements View.OnClickListener {
    final IntegralActivity activity;

    ActivityButtonClickListener(IntegralActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View v) {
        activity.reloadPage();

    }
}
