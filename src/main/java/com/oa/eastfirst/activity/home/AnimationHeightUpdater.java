/*
 * Grows or shrinks HomeContainer's animationView frame by frame, setting its height to the
 * animator's current value.
 */
package com.oa.eastfirst.activity.home;

import android.animation.ValueAnimator;

// 高度更新监听
class AnimationHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    final HomeContainer activity;
    
    AnimationHeightUpdater(HomeContainer activity){
    	this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires a float animator. A value of another type would throw here.
        float height = (Float) valueAnimator.getAnimatedValue();
        // The layout params are changed in place, so requestLayout is needed before the new height
        // appears on screen.
        activity.animationView.getLayoutParams().height = (int) height;
        activity.animationView.requestLayout();
    }
}
