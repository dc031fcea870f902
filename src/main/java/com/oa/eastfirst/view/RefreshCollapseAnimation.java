package com.oa.eastfirst.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Passes each interpolated time fraction, 0 to 1, to the owning refresh view.
 */
class RefreshCollapseAnimation extends Animation{

	final PullToRefreshView refreshView;
	RefreshCollapseAnimation(PullToRefreshView view){
		refreshView = view;
	}
    @Override
    public void applyTransformation(float f, Transformation t)
    {
      refreshView.expandPull(f);
    }
}
