/*
 * Starts the WeChat binding flow through MakeMoneyActivity.authorize when the bind button is
 * tapped.
 */
package com.oa.eastfirst.activity;

import android.view.View;

/**
 * The bind-WeChat button of the make-money page.
 */
class MakeMoneyBindClickListener implements View.OnClickListener {
    final MakeMoneyActivity activity;

    MakeMoneyBindClickListener(MakeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.authorize();
    }
}
