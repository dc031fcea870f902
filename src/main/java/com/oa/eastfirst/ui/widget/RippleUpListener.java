package com.oa.eastfirst.ui.widget;

import android.animation.Animator;
import android.support.v4.view.ViewCompat;

/**
 * On animation end, restore view properties
 */
class RippleUpListener implements Animator.AnimatorListener {
    
    final WaterGridView grid;
    
    RippleUpListener(WaterGridView grid) {
        this.grid = grid;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
        // mark the animation as running
        grid.animating = true;
    }
    
    /**
     * This also runs after cancel(), so the radius returns to 0 and alpha to 1 whether the ripple
     * finished or was cancelled.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // reset the radius, restore view properties
        grid.setRadius(0f);
        ViewCompat.setAlpha(grid, 1.0f);
        // mark the animation as finished
        grid.animating = false;
    }
    
    @Override
    public void onAnimationCancel(Animator animation) {
    }
    
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
    
}
