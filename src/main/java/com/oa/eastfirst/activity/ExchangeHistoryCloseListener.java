/*
 * Click handler that closes ExchangeHistoryActivity by calling finish instead of going through
 * onBackPressed.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class ExchangeHistoryCloseListener implements View.OnClickListener {
    final ExchangeHistoryActivity activity;

    ExchangeHistoryCloseListener(ExchangeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
