/*
 * Submits the reset password form. Inputs are read first so that validateInputs checks the current
 * text, and submit runs only if validation passes.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class ResetPasswordSubmitClickListener implements View.OnClickListener {

  final ResetPasswordActivity resetPasswordActivity;

  ResetPasswordSubmitClickListener(ResetPasswordActivity resetPasswordActivity) {
    this.resetPasswordActivity = resetPasswordActivity;
  }

  @Override
  public void onClick(View v) {
    resetPasswordActivity.readInputs();
    if (resetPasswordActivity.validateInputs()) {
      resetPasswordActivity.submit();
    }
  }
}
