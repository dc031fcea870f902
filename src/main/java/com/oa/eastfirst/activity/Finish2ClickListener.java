/*
 * Click handler that closes GameListActivity2 by calling finish on it.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class Finish2ClickListener implements android.view.View.OnClickListener {
	final GameListActivity2 activity;

	Finish2ClickListener(GameListActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}

}
