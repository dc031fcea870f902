/*
 * Back button on the SMS verification screen, routed through onBackPressed so the activity's back
 * logic runs.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class SmsVerifyBackClickListener implements View.OnClickListener {

  final SmsVerifyActivity smsVerifyActivity;

  SmsVerifyBackClickListener(SmsVerifyActivity smsVerifyActivity) {
    this.smsVerifyActivity = smsVerifyActivity;
  }

  @Override
  public void onClick(View v) {
    smsVerifyActivity.onBackPressed();
  }

}
