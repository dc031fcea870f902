package com.oa.eastfirst.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.FavoritesActivity;
import com.oa.eastfirst.util.EventLogger;

/**
 * On click, logs event "8" through EventLogger with null extra data. It then starts
 * FavoritesActivity from the page's context, which must be an Activity, and applies the
 * slide_in_right and slide_out_left animations right after startActivity.
 */
class UserPageFavoritesClickListener implements View.OnClickListener{

	final MainUserPage page;
	UserPageFavoritesClickListener(MainUserPage pg){
		page = pg;
	}
	@Override
	public void onClick(View view) {
		EventLogger.logEvent("8", null);
		Activity activity = (Activity)page.context;
		activity.startActivity(new Intent(page.context, FavoritesActivity.class));
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
