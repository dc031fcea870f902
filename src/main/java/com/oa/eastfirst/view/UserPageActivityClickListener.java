package com.oa.eastfirst.view;

import android.app.Activity;
import android.view.View;

/**
 * Click listener that holds a MainUserPage; onClick casts the page's context to Activity and does
 * nothing more.
 */
class UserPageActivityClickListener implements View.OnClickListener{

	final MainUserPage page;
	UserPageActivityClickListener(MainUserPage pg){
		page = pg;
	}
	@Override
	public void onClick(View view) {
		Activity activity = (Activity)page.context;
	}

}
