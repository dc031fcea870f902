/*
 * Back handler that only finishes the income detail activity, with no transition override.
 */
package com.oa.eastfirst;

import android.view.View;

/**
 * Title-bar back button of the income detail screen: closes it.
 */
class IncomeDetailCloseClickListener implements View.OnClickListener {
    final IncomeDetailActivity activity;

    IncomeDetailCloseClickListener(IncomeDetailActivity incomeDetailActivity) {
        this.activity = incomeDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
