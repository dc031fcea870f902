/*
 * Timer task that on each run hands a HideControlsRunnable for the standard player to its
 * Activity's UI thread; with a null or non-Activity context the tick does nothing.
 */
package com.oa.eastfirst.ui.widget.jcvideoplayer;

import android.app.Activity;

import java.util.TimerTask;

class StandardPlayerTimerTask extends TimerTask {

    final JCVideoPlayerStandard player;

    StandardPlayerTimerTask(JCVideoPlayerStandard player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (player.getContext() != null && player.getContext() instanceof Activity) {
            ((Activity) player.getContext()).runOnUiThread(new HideControlsRunnable(this));
        }
    }

}
