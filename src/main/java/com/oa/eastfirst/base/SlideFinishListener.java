/*
 * Listener that finishes the activity once its sliding layout reports the content dragged away.
 */
package com.oa.eastfirst.base;

import android.app.Activity;

import com.oa.eastfirst.view.SildingFinishLayout;

/**
 * Closes the activity once its content has been dragged off to the right, without a second
 * closing animation.
 */
class SlideFinishListener implements SildingFinishLayout.OnSildingFinishListener {
    private final Activity activity;

    SlideFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSildingFinish() {
        activity.finish();
        // Zero animations right after finish stop the default exit animation from playing over
        // content that has already slid off.
        activity.overridePendingTransition(0, 0);
    }
}
