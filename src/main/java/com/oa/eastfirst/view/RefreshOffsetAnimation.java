package com.oa.eastfirst.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Passes each interpolated time fraction, 0 to 1, to the owning refresh view.
 */
class RefreshOffsetAnimation extends Animation{

	final PullToRefreshView refreshView;
	RefreshOffsetAnimation(PullToRefreshView view){
		refreshView = view;
	}
	
    @Override
    public void applyTransformation(float f, Transformation t)
    {
      refreshView.updatePull(f);
    }
}
