/*
 * Tracks the ripple animation on the layout: the animating flag is set when the animator starts,
 * and on end the radius returns to 0 and the flag is cleared.
 */
package com.oa.eastfirst.ui.widget;

import android.animation.Animator;

/**
 * 实现AnimatorListener接口
 */
class WaterLayoutAnimatorListener implements Animator.AnimatorListener
{
    final WaterLinearLayout ll;

    WaterLayoutAnimatorListener(WaterLinearLayout layout)
    {
        ll = layout;
    }

    /**
     * Needs no handling, since Animator calls onAnimationEnd after onAnimationCancel.
     */
    @Override
    public void onAnimationCancel(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // 结束时半径设置为0
        ll.setRadius(0.0F);
        // 动画标志设置为false
        ll.animating = false;

    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        // 动画开始时，标志设置为true
        ll.animating = true;
    }
}
