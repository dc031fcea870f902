/*
 * Animator listener that acts only at the end of an animation by calling showControls on the
 * bottom bar; start, repeat and cancel do nothing, and a cancelled Animator still ends, so
 * cancelling also shows the controls.
 */
package com.oa.eastfirst.view;

import android.animation.Animator;

class SecondAnimationEndListener
    implements android.animation.Animator.AnimatorListener
{

    @Override
    public void onAnimationCancel(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        bottomBar.showControls();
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

    SecondAnimationEndListener(BottomBarView bottombarview)
    {
        bottomBar = bottombarview;
    }
}
