/*
 * On click, reads LoginActivity's input, then calls doLogin only when validateInput accepts it;
 * invalid input stops there.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class LoginClickListener implements android.view.View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.readInput();
		if (activity.validateInput()) {
			activity.doLogin();
		}
	}
}
