package com.oa.eastfirst.ui.widget;

import android.animation.Animator;
import android.support.v4.view.ViewCompat;

/**
 * On animation end, restore view properties
 */
class RippleDownListener implements Animator.AnimatorListener {
    
    /**
     * Holds the grid whose animating flag and alpha this listener sets.
     */
    final WaterGridView grid;
    
    RippleDownListener(WaterGridView grid) {
        this.grid = grid;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
        // mark the animation as running
        grid.animating = true;
    }
    
    /**
     * Animator.cancel() also calls onAnimationEnd, so the alpha reset and the flag clear happen on
     * cancel too.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // restore view properties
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
