/*
 * Starts the share screen through JsonParser.openActivity, with this activity as the starting
 * context; the detail screen is not finished, so it stays below.
 */
package com.oa.eastfirst;

import android.view.View;

import com.oa.eastfirst.util.JsonParser;

/**
 * The "show off income" text: opens the income share screen.
 */
class IncomeDetailOpenClickListener implements View.OnClickListener {
    final IncomeDetailActivity activity;

    IncomeDetailOpenClickListener(IncomeDetailActivity incomeDetailActivity) {
        this.activity = incomeDetailActivity;
    }

    @Override
    public void onClick(View view) {
        JsonParser.openActivity(activity, ShareActivity.class);
    }
}
