/*
 * Click handler that sends every click on its view to ExchangeCashActivity's back handling, as if
 * the back key had been pressed.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class ExchangeCashBackListener implements View.OnClickListener {
    final ExchangeCashActivity activity;

    ExchangeCashBackListener(ExchangeCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
