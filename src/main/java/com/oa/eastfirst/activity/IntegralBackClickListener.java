/*
 * Click handler that sends IntegralRuleActivity through its own back handling, as if the back key
 * were pressed.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class IntegralBackClickListener implements android.view.View.OnClickListener {
	final IntegralRuleActivity activity;

	IntegralBackClickListener(IntegralRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
