/*
 * Listens to the spring-back animation of one stack card and, when it ends, clears the activity's
 * isMoving flag, reached through the holder's adapter.
 */
package com.oa.eastfirst;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * A card swiped too little springs back: once it is in place again it may be swiped anew.
 */
class ResetAnimationListener implements ViewPropertyAnimatorListener {
    final StackViewActivity.StackAdapter.ItemViewHolder owner;

    ResetAnimationListener(StackViewActivity.StackAdapter.ItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        // The flag is cleared here rather than at the start, so the card counts as moving while it
        // springs back.
        owner.adapter.activity.isMoving = false;
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
