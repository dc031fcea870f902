/*
 * Routes the title-bar back button through onBackPressed, so it closes the page with the same
 * slide animation as the system back key.
 */
package com.oa.eastfirst.activity;

import android.view.View;

/**
 * Title-bar back button of the make-money page.
 */
class MakeMoneyBackListener implements View.OnClickListener {
    final MakeMoneyActivity activity;

    MakeMoneyBackListener(MakeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
