/*
 * Posted to the UI thread by VideoPlayerTimerTask, it calls the player's updateProgress with 0,
 * only while the state is 2 or 5.
 */
package com.oa.eastfirst.ui.widget.jcvideoplayer;

class ResetPlayRunnable implements Runnable {

    final VideoPlayerTimerTask task;

    ResetPlayRunnable(VideoPlayerTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.player.currentState == 2 || task.player.currentState == 5) {  //状态为2或5时更新进度
            task.player.updateProgress(0);
        }
    }

}
