package com.oa.eastfirst.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class RefreshMoveAnimation extends Animation{

	final PullToRefreshView refreshView;
	RefreshMoveAnimation(PullToRefreshView view){
		refreshView = view;
	}
    @Override
    public void applyTransformation(float f, Transformation t)
    {
      // j is the step from the content's current top to this frame's target between startOffset
      // and refreshHeight. Example: offset 0, height 200, f 0.5, top 80 gives j 20. pullPercent
      // runs from startPercent to 1.
      int i = (int)((refreshView.refreshHeight - refreshView.startOffset) * f);
      int j = i + refreshView.startOffset - refreshView.contentView.getTop();
      refreshView.pullPercent = (refreshView.startPercent - (refreshView.startPercent - 1.0F) * f);
      refreshView.refreshDrawable.setProgress(refreshView.pullPercent);
      refreshView.offsetContent(j, false);
    }

}
