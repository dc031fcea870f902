/*
 * Click handler that closes AccountManagementActivity by calling finish on it.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {
	final AccountManagementActivity activity;

	FinishClickListener(AccountManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}

}
