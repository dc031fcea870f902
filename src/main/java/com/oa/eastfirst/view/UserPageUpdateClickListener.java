package com.oa.eastfirst.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.activity.UpdateActivity;

/**
 * On click, starts UpdateActivity from the page's context, which must be an Activity for the cast.
 * It then sets slide_in_right and slide_out_left right after startActivity.
 */
class UserPageUpdateClickListener implements View.OnClickListener{

	final MainUserPage page;
	UserPageUpdateClickListener(MainUserPage pg){
		page = pg;
	}
	@Override
	public void onClick(View view) {
		Activity activity = (Activity)page.context;
		activity.startActivity(new Intent(page.context, UpdateActivity.class));
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
