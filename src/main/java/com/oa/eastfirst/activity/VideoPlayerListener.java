/*
 * Shows or hides the game centre's iv_tiyan button as the header video changes state. Reset and
 * play hide it, and pause, stop and completion show it again.
 */
package com.oa.eastfirst.activity;

import android.view.View;

import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayer;

/**
 * The game centre's header video. The try button sits over the player's bottom corner, where the
 * player's control bar shows, so it steps aside while the video plays and comes back when it
 * stops.
 */
class VideoPlayerListener implements JCVideoPlayer.VideoPlayerListener {
    final GameListActivity activity;

    VideoPlayerListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoReset() {
        // A reset hides the button in the same way as play does.
        activity.iv_tiyan.setVisibility(View.GONE);
    }

    @Override
    public void onVideoPlay() {
        activity.iv_tiyan.setVisibility(View.GONE);
    }

    @Override
    public void onVideoPause() {
        activity.iv_tiyan.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoStop() {
        activity.iv_tiyan.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoComplete() {
        activity.iv_tiyan.setVisibility(View.VISIBLE);
    }
}
