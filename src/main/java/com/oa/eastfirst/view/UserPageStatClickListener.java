package com.oa.eastfirst.view;

import android.view.View;

import com.oa.eastfirst.util.EventLogger;

/**
 * On click, only logs event "12" through EventLogger with null extra data; neither the page nor
 * the view is used.
 */
class UserPageStatClickListener implements View.OnClickListener{

	final MainUserPage page;
	UserPageStatClickListener(MainUserPage pg){
		page = pg;
	}
	@Override
	public void onClick(View view) {
		EventLogger.logEvent("12", null);
	}

}
