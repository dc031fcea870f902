/*
 * Timer task that on each run hands a ResetPlayRunnable to the player's Activity UI thread, since
 * it runs on a Timer thread and must not touch views itself.
 */
package com.oa.eastfirst.ui.widget.jcvideoplayer;

import android.app.Activity;

import java.util.TimerTask;

class VideoPlayerTimerTask extends TimerTask {

    final JCVideoPlayer player;

    VideoPlayerTimerTask(JCVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (player.getContext() != null && player.getContext() instanceof Activity) {
            ((Activity) player.getContext()).runOnUiThread(new ResetPlayRunnable(this));
        }
    }
}
