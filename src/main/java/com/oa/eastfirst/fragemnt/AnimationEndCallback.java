/*
 * Animator listener that, once an animation ends, restores the news fragment's top layout using
 * the stored flag and then runs an optional follow-up task; start, cancel and repeat events are
 * ignored.
 */
package com.oa.eastfirst.fragemnt;

import android.animation.Animator;

import com.oa.eastfirst.e.Task;

class AnimationEndCallback implements Animator.AnimatorListener {
    final NewsFragment fragment;
    final boolean flag;
    final Task callback;

    AnimationEndCallback(NewsFragment fragment, boolean flag, Task callback) {
        this.fragment = fragment;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Restoring runs before the task, so the task sees the restored layout; Animator.cancel
        // also ends in onAnimationEnd, so a cancelled animation restores too.
        fragment.restoreTopLayout(flag);
        if (callback != null) {
            callback.execute();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
