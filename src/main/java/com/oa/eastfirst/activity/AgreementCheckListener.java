/*
 * Mirrors a check box's state into LoginActivity.rememberPwd, so checking the box sets the flag
 * true and unchecking sets it false.
 */
package com.oa.eastfirst.activity;

import android.widget.CompoundButton;

class AgreementCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final LoginActivity activity;

	AgreementCheckListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.rememberPwd = true;
		} else {
			activity.rememberPwd = false;
		}
	}
}
