package com.oa.eastfirst.ui.widget;

import android.animation.Animator;
import android.view.MotionEvent;

/**
 * After pressing animation ends, start the ripple animation.
 */
class ChildPressListener implements Animator.AnimatorListener {
    
    final WaterLinearLayout layout;
    
    /**
     * The event the press animation was started for. Its action decides at the end whether a
     * ripple follows.
     */
    final MotionEvent event;
    
    ChildPressListener(WaterLinearLayout layout, MotionEvent event) {
        this.layout = layout;
        this.event = event;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
        // mark the animation as running
        layout.animating = true;
    }
    
    /**
     * Only an UP or CANCEL event starts rippleAnimator. A press begun from DOWN or MOVE ends with
     * no ripple. The flag is cleared before the ripple starts.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // mark the animation as finished
        layout.animating = false;
        // start the ripple animation if the MotionEvent is ACTION_CANCEL or ACTION_UP
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL ||
                event.getActionMasked() == MotionEvent.ACTION_UP) {
            layout.rippleAnimator.start();
        }
    }
    
    @Override
    public void onAnimationCancel(Animator animation) {
    }
    
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
    
}
