/*
 * Click handler that passes clicks to ExchangeRecordActivity's onBackPressed, matching the system
 * back key.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class RecordBackListener implements View.OnClickListener {
    final ExchangeRecordActivity activity;

    RecordBackListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
