/*
 * Finishes the pay-way list activity when the back button is clicked.
 */
package com.oa.eastfirst.activity;

import android.view.View;

/**
 * The back button click listener
 */
class PayWayListBackClickListener implements View.OnClickListener {

  final PayWayListActivity payWayListActivity;

  PayWayListBackClickListener(PayWayListActivity payWayListActivity) {
    this.payWayListActivity = payWayListActivity;
  }

  @Override
  public void onClick(View v) {
    payWayListActivity.finish();
  }

}
