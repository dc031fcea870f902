/*
 * Animator listener that acts only at the end of an animation by calling hideControls on the
 * bottom bar; start, repeat and cancel do nothing, and a cancelled Animator still ends, so
 * cancelling also hides the controls.
 */
package com.oa.eastfirst.view;

import android.animation.Animator;

class FirstAnimationEndListener
    implements android.animation.Animator.AnimatorListener
{

    @Override
    public void onAnimationCancel(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        bottomBar.hideControls();
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
    }

    final BottomBarView bottomBar;

    FirstAnimationEndListener(BottomBarView bottombarview)
    {
        bottomBar = bottombarview;
    }
}
