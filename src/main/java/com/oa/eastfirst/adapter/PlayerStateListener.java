/*
 * Copies one video row's playback state into its NewsAdapter. Reset and play mark that row's bound
 * position as playing. Pause, completion and stop set playingPosition back to -1 and isPlaying to
 * false. Each bind of a video row creates a fresh listener, so the stored position is the one the
 * row had at bind time.
 */
package com.oa.eastfirst.adapter;

import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayer;

class PlayerStateListener implements JCVideoPlayer.VideoPlayerListener {

    final NewsAdapter adapter;
    final int position;

    PlayerStateListener(NewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onVideoReset() {
        adapter.playingPosition = position;
        adapter.isPlaying = true;
    }

    @Override
    public void onVideoPlay() {
        adapter.playingPosition = position;
        adapter.isPlaying = true;
    }

    @Override
    public void onVideoPause() {
        adapter.playingPosition = -1;
        adapter.isPlaying = false;
    }

    @Override
    public void onVideoComplete() {
        adapter.playingPosition = -1;
        adapter.isPlaying = false;
    }

    @Override
    public void onVideoStop() {
        adapter.playingPosition = -1;
        adapter.isPlaying = false;
    }
}
