/*
 * Hides the player's top and bottom bars and start button and shows its loading view, only while
 * the player's state is something other than 0, 6 or 7; StandardPlayerTimerTask posts it to the UI
 * thread.
 */
package com.oa.eastfirst.ui.widget.jcvideoplayer;

import android.view.View;

class HideControlsRunnable implements Runnable {

    final StandardPlayerTimerTask task;

    HideControlsRunnable(StandardPlayerTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.player.currentState != 0 && task.player.currentState != 7 && task.player.currentState != 6) {  //状态不为0、6、7时隐藏控制视图
            task.player.bottomContainer.setVisibility(View.INVISIBLE);
            task.player.topContainer.setVisibility(View.INVISIBLE);
            task.player.loadingView.setVisibility(View.VISIBLE);
            task.player.startButton.setVisibility(View.INVISIBLE);
        }
    }

}
