/*
 * Click handler that moves GameListActivity's view pager to its second page, index 1.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class SecondTabClickListener implements android.view.View.OnClickListener {
	final GameListActivity activity;

	SecondTabClickListener(GameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewpager.setCurrentItem(1);
	}

}
