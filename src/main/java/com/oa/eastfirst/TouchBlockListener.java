/*
 * Attached to a view, it claims every touch event it is given.
 */
package com.oa.eastfirst;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch on the wallpaper layer, so touches that reach it go no further.
 */
class TouchBlockListener implements View.OnTouchListener {
    final MainActivity activity;

    TouchBlockListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for the down event makes the view receive and swallow the rest of that
        // gesture too, so none of it falls through.
        return true;
    }
}
