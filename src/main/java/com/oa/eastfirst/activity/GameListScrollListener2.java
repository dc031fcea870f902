/*
 * On every scroll of the attached list, stores in tab2Enabled whether it is at its top; it sets
 * the same dragLayout scrollable flag as GameListScrollListener, so whichever list scrolled last
 * decides.
 */
package com.oa.eastfirst.activity;

import android.support.v7.widget.RecyclerView;

import com.oa.eastfirst.util.RecyclerUtil;

class GameListScrollListener2 extends RecyclerView.OnScrollListener {
	final GameListActivity activity;

	GameListScrollListener2(GameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);

	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

		activity.tab2Enabled = RecyclerUtil.isAtTop(recyclerView);

		activity.dragLayout.setScrollable(activity.tab2Enabled);

	}
}
