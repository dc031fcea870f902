/*
 * On click opens SmsVerifyActivity with the extra "type" set to 3, sliding the new screen in from
 * the right and this one out to the left.
 */
package com.oa.eastfirst.activity;

import android.content.Intent;
import android.view.View;

import com.ds.greenbrowser.R;

class OpenSmsVerifyListener implements android.view.View.OnClickListener{

	final LoginActivity activity;

	OpenSmsVerifyListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("type", 3);
		intent.setClass(activity, SmsVerifyActivity.class);
		activity.startActivity(intent);
		
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
}
