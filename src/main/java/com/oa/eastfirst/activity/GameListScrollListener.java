/*
 * On every scroll of the attached list, stores in tab1Enabled whether the list is at its top and
 * lets the drag layout scroll only in that case.
 */
package com.oa.eastfirst.activity;

import android.support.v7.widget.RecyclerView;

import com.oa.eastfirst.util.RecyclerUtil;

class GameListScrollListener extends RecyclerView.OnScrollListener {
	final GameListActivity activity;

	GameListScrollListener(GameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);

	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

		activity.tab1Enabled = RecyclerUtil.isAtTop(recyclerView);

		activity.dragLayout.setScrollable(activity.tab1Enabled);

	}
}
