/*
 * Confirm-button handler for ExchangeActivity. It compares the loaded balance with the selected
 * amount. If the balance is too low it shows a toast; otherwise it opens the payment-way screen
 * with that amount and slides it in from the right.
 */
package com.oa.eastfirst.activity;

import android.view.View;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.util.JsonParser;

class ExchangeConfirmListener implements View.OnClickListener {
    final ExchangeActivity activity;

    ExchangeConfirmListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The click does nothing until both the exchange info and the amount list are set.
        if (this.activity.exchangeInfo == null || this.activity.exchangeMoneys == null) {
            return;
        }
        // Not enough money for the selected amount
        if (this.activity.exchangeInfo.getCurrentMoney() < Double.valueOf(this.activity.exchangeMoneys[this.activity.selectedPosition])) {
            ToastUtil.showCenterToast(this.activity, this.activity.getString(R.string.exchenge_tip2));
            return;
        }
        JsonParser.openActivity(this.activity, PayWayListActivity.typeDefault, this.activity.exchangeMoneys[this.activity.selectedPosition]);
        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
