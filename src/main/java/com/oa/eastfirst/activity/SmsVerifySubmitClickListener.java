/*
 * Reads the code and the phone number, then calls submitVerify(true) only if both checks pass. The
 * code check is skipped when the phone check fails.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class SmsVerifySubmitClickListener implements View.OnClickListener {

  final SmsVerifyActivity smsVerifyActivity;

  SmsVerifySubmitClickListener(SmsVerifyActivity smsVerifyActivity) {
    this.smsVerifyActivity = smsVerifyActivity;
  }

  @Override
  public void onClick(View v) {
    smsVerifyActivity.readCode();
    smsVerifyActivity.readPhone();
    if (smsVerifyActivity.checkPhone() && smsVerifyActivity.checkCode()) {
      smsVerifyActivity.submitVerify(true);
    }
  }

}
