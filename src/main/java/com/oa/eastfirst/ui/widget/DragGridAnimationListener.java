/*
 * Listens to the grid's item-shift animations and, when the tagged animation ends, commits the
 * move: the adapter reorders the dragged item to the target slot and the grid's drag, last and
 * selected positions all advance to the target. The animating flag is raised on every start and
 * cleared on that tagged end, so the grid can tell a shift is in progress.
 */
package com.oa.eastfirst.ui.widget;

import android.view.animation.Animation;

import com.oa.eastfirst.adapter.DragGridAdapter;

/**
 * 拖动后移动动画的监听
 */
class DragGridAnimationListener implements Animation.AnimationListener {
    final DragGrid grid;

    DragGridAnimationListener(DragGrid dragGrid) {
        grid = dragGrid;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Ends of animations whose toString does not match the grid's animationTag change nothing
        // here.
        if (animation.toString().equalsIgnoreCase(grid.animationTag)) {
            System.out.println("animation123");
            ((DragGridAdapter) grid.getAdapter()).reorder(grid.dragPosition,
                    grid.targetPosition);
            // A value of -1 means unset, so originalPosition is recorded only on the first commit
            // and keeps the drag's starting slot across several shifts.
            if (grid.originalPosition == -1) {
                grid.originalPosition = grid.dragPosition;
            }
            grid.lastPosition = grid.targetPosition;
            grid.dragPosition = grid.targetPosition;
            grid.selectedPosition = grid.targetPosition;

            grid.animating = false;

        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        grid.animating = true;
    }
}
