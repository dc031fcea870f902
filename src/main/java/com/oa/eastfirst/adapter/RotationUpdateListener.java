/*
 * Turns a task row's arrow on each frame of the toggle animation, reading the expanded flag that
 * TaskToggleListener has already flipped to choose a direction.
 */
package com.oa.eastfirst.adapter;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewCompat;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final TaskToggleListener parent;

    RotationUpdateListener(TaskToggleListener taskToggleListener)
    {
        super();
        parent = taskToggleListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // Progress runs from 0 to 1. At 0.25 an expanding row's arrow is at 45 degrees and a
        // collapsing row's at 135, and they end at 180 or 0, matching how getView draws them.
        float progress = (float) valueAnimator.getAnimatedValue();
        if(parent.task.isShowDetail())
        {
            ViewCompat.setRotation(parent.holder.arrowIcon, progress * 180f);
        } else
        {
            ViewCompat.setRotation(parent.holder.arrowIcon, 180f * (1.0F - progress));
        }
    }
}
