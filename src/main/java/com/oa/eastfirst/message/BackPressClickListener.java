/*
 * Click handler that routes a view click to IntegralActivity's normal back-press handling, as if
 * the system back key was pressed.
 */
package com.oa.eastfirst.message;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final IntegralActivity activity;

    BackPressClickListener(IntegralActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();

    }
}
