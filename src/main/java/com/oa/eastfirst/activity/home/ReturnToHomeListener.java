/*
 * Finishes returnToHome when the channel frame reaches its rest position. onAnimationEnd clears
 * pendingPageSwitch, isTransitioning and suppressPageEvents, re-enables swiping, raises the top
 * bar and reloads the news channel. Only then does it run the callback, so a page switch made by
 * the callback reaches the pager listener with the gates already open. A cancelled animation
 * leaves the flags unchanged.
 */
package com.oa.eastfirst.activity.home;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import com.oa.eastfirst.e.ResultListener;

class ReturnToHomeListener implements ViewPropertyAnimatorListener {
    final HomeContainer home;
    final ResultListener callback;

    ReturnToHomeListener(HomeContainer home, ResultListener callback) {
        this.home = home;
        this.callback = callback;
    }

    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        home.pendingPageSwitch = false;
        home.viewPager.setSwipeEnabled(true);
        home.getTopBarView().bringToFront();
        home.reloadNewsChannel();
        home.isTransitioning = false;
        home.suppressPageEvents = false;
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public void onAnimationStart(View view) {
    }
}
