/*
 * Back button on the reset password screen, routed through onBackPressed so the activity's own
 * back handling runs.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class ResetPasswordBackClickListener implements View.OnClickListener {

  final ResetPasswordActivity resetPasswordActivity;

  ResetPasswordBackClickListener(ResetPasswordActivity resetPasswordActivity) {
    this.resetPasswordActivity = resetPasswordActivity;
  }

  @Override
  public void onClick(View v) {
    resetPasswordActivity.onBackPressed();
  }

}
