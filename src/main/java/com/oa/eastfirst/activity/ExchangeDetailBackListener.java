/*
 * Click handler that passes clicks to ExchangeDetailActivity's onBackPressed, so it acts like the
 * system back key.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class ExchangeDetailBackListener implements View.OnClickListener {
    final ExchangeDetailActivity activity;

    ExchangeDetailBackListener(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
