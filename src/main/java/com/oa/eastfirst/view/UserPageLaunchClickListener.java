package com.oa.eastfirst.view;

import android.view.View;

/**
 * On click, calls the static MainUserPage.launch with the page's context; the clicked view is not
 * used.
 */
class UserPageLaunchClickListener implements View.OnClickListener{

	final MainUserPage page;
	UserPageLaunchClickListener(MainUserPage pg){
		page = pg;
	}
	@Override
	public void onClick(View view) {
		MainUserPage.launch(page.context);
	}

}
