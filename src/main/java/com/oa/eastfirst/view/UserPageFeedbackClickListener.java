package com.oa.eastfirst.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.FeedbackActivity;

/**
 * On click, starts FeedbackActivity from the MainUserPage's context cast to Activity, then sets
 * slide_in_right and slide_out_left; the transition is set right after startActivity.
 */
class UserPageFeedbackClickListener implements View.OnClickListener{

	final MainUserPage page;
	UserPageFeedbackClickListener(MainUserPage pg){
		page = pg;
	}
	@Override
	public void onClick(View view) {
		Activity activity = (Activity)page.context;
		activity.startActivity(new Intent(page.context, FeedbackActivity.class));
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
