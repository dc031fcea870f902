/*
 * Click handler that moves GameListActivity's view pager to its first page, index 0.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class FirstTabClickListener implements android.view.View.OnClickListener {
	final GameListActivity activity;

	FirstTabClickListener(GameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewpager.setCurrentItem(0);
	}

}
