package com.oa.eastfirst.adapter;

import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayer;

/**
 * Keeps the adapter's playing state in step with one row's player.
 */
class PlayerStateListener implements JCVideoPlayer.VideoPlayerListener {

    final NewsAdapter adapter;
    final int position;

    PlayerStateListener(NewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onPlayStart() {
        adapter.playingPosition = position;
        adapter.isPlaying = true;
    }

    @Override
    public void onPlayResume() {
        adapter.playingPosition = position;
        adapter.isPlaying = true;
    }

    @Override
    public void onPlayPause() {
        adapter.playingPosition = -1;
        adapter.isPlaying = false;
    }

    @Override
    public void onPlayComplete() {
        adapter.playingPosition = -1;
        adapter.isPlaying = false;
    }

    @Override
    public void onPlayError() {
        adapter.playingPosition = -1;
        adapter.isPlaying = false;
    }
}
