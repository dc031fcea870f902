/*
 * A touch listener that answers true to every event it sees.
 */
package com.oa.eastfirst;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch on the welcome layer, so the screen beneath it cannot be used until the
 * layer is dismissed.
 */
class TouchConsumeListener implements View.OnTouchListener {
    final MainActivity activity;

    TouchConsumeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Claiming the down event also claims the moves and the up that follow, so no part of a
        // gesture reaches the views below.
        return true;
    }
}
