/*
 * Click handler that closes ExchangeActivity by calling finish directly instead of going through
 * back-press handling.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class ExchangeCloseListener implements View.OnClickListener {
    final ExchangeActivity activity;

    ExchangeCloseListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
