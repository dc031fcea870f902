/*
 * Click handler on ExchangeActivity that opens ExchangeHistoryActivity by passing its class to the
 * JsonParser.openActivity helper.
 */
package com.oa.eastfirst.activity;

import android.view.View;

import com.oa.eastfirst.util.JsonParser;

class OpenExchangeHistoryListener implements View.OnClickListener {
    final ExchangeActivity activity;

    OpenExchangeHistoryListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JsonParser.openActivity(this.activity, ExchangeHistoryActivity.class);
    }
}
