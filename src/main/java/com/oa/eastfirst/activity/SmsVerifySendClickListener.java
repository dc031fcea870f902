/*
 * Requests an SMS code. The phone number is read and checked first, and only a valid number
 * creates and shows a new loading dialog and sends the request.
 */
package com.oa.eastfirst.activity;

import android.view.View;

import com.oa.eastfirst.ui.widget.LoadingProgressDialog;

class SmsVerifySendClickListener implements View.OnClickListener {

  final SmsVerifyActivity smsVerifyActivity;

  SmsVerifySendClickListener(SmsVerifyActivity smsVerifyActivity) {
    this.smsVerifyActivity = smsVerifyActivity;
  }

  @Override
  public void onClick(View v) {
    smsVerifyActivity.readPhone();
    if (smsVerifyActivity.checkPhone()) {
      smsVerifyActivity.loadingDialog = LoadingProgressDialog.create(smsVerifyActivity);
      smsVerifyActivity.loadingDialog.show();
      smsVerifyActivity.requestSmsCode();
    }
  }

}
