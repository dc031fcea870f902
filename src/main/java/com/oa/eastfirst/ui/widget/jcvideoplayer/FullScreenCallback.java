/*
 * Wraps the full-screen activity for JCVideoPlayer.exitFullScreen, which calls onExitFullScreen
 * last, after the playback has been handed back or released.
 */
package com.oa.eastfirst.ui.widget.jcvideoplayer;

/**
 * Closes the full-screen screen once its player has handed the playback back to the list.
 */
public class FullScreenCallback {

    final JCFullScreenActivity activity;

    FullScreenCallback(JCFullScreenActivity activity) {
        this.activity = activity;
    }

    void onExitFullScreen() {
        activity.finish();
    }
}
