/*
 * Click handler that sends LoginActivity through its own back handling, as the back key would.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class LoginBackClickListener implements android.view.View.OnClickListener {
	final LoginActivity activity;

	LoginBackClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
