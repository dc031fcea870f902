/*
 * Shows the refresh view while an animation plays. When it ends, it stops the loading drawable,
 * records the content's top as the current offset and hides the refresh view.
 */
package com.oa.eastfirst.view;

import android.view.View;
import android.view.animation.Animation;

class RefreshAnimationListener implements Animation.AnimationListener {
	final PullToRefreshView view;

	RefreshAnimationListener(PullToRefreshView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		view.refreshDrawable.stop();
		view.currentOffset = view.contentView.getTop();
		view.refreshView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation anim) {

	}

	@Override
	public void onAnimationStart(Animation anim) {
		view.refreshView.setVisibility(View.VISIBLE);
	}
}
