package com.oa.eastfirst.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.SettingActivity;

/**
 * On click, starts SettingActivity for a result with request code 10 from the page's context cast
 * to Activity. The result returns to that Activity's onActivityResult. It then applies
 * slide_in_right and slide_out_left.
 */
class UserPageSettingsClickListener implements View.OnClickListener{

	final MainUserPage page;
	UserPageSettingsClickListener(MainUserPage pg){
		page = pg;
	}
	@Override
	public void onClick(View view) {
		Activity activity = (Activity)page.context;
		activity.startActivityForResult(new Intent(page.context, SettingActivity.class), 10);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
