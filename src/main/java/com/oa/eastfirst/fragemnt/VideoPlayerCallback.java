/*
 * Keeps the adapter's video state in step with one row's player. Play and reset mark this position
 * as selected and playing; pause, stop and complete clear it to -1. Play, pause and complete
 * report a stats event ("play", "pause", "playend") with total and played time. The adapter's
 * lastPlayState string, shared by every row's callback, suppresses a repeated report of the same
 * event. The given TextView is hidden on every event.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;
import android.widget.TextView;

import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayer;
import com.oa.eastfirst.ui.widget.jcvideoplayer.VideoStatsReporter;

class VideoPlayerCallback implements JCVideoPlayer.VideoPlayerListener {
    private final NewsFragment.NewsListAdapter adapter;
    private final TextView view;
    private final int position;
    private final NewsFragment.NewsListAdapter.NewsHolder holder;
    private final TopNewsInfo info;

    VideoPlayerCallback(NewsFragment.NewsListAdapter adapter, TextView view, int position, NewsFragment.NewsListAdapter.NewsHolder holder, TopNewsInfo info) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onVideoReset() {
        // Clearing the last state lets the next play be reported even if the previous report was
        // also a play.
        this.adapter.lastPlayState = "";
        this.view.setVisibility(View.GONE);
        this.adapter.selectedPosition = this.position;
        this.adapter.videoPlaying = true;
    }

    @Override
    public void onVideoPlay() {
        this.view.setVisibility(View.GONE);
        this.adapter.selectedPosition = this.position;
        this.adapter.videoPlaying = true;
        // Example: two onVideoPlay calls in a row report once; a pause between them makes the
        // second play report again.
        if (!this.adapter.lastPlayState.equals("onPlaying")) {
            VideoStatsReporter.report(this.adapter.activity, this.adapter.fragment.type, "" + this.position, this.adapter.getTotalTime(this.holder.videoPlayer), NewsFragment.NewsListAdapter.readPlayedTime(this.adapter, this.holder.videoPlayer), "play", "newslist", this.info);
        }
        this.adapter.lastPlayState = "onPlaying";
    }

    @Override
    public void onVideoPause() {
        this.view.setVisibility(View.GONE);
        // -1 means no row is selected.
        this.adapter.selectedPosition = -1;
        this.adapter.videoPlaying = false;
        if (!this.adapter.lastPlayState.equals("onPause")) {
            VideoStatsReporter.report(this.adapter.activity, this.adapter.fragment.type, "" + this.position, this.adapter.getTotalTime(this.holder.videoPlayer), NewsFragment.NewsListAdapter.readPlayedTime(this.adapter, this.holder.videoPlayer), "pause", "newslist", this.info);
        }
        this.adapter.lastPlayState = "onPause";
    }

    @Override
    public void onVideoStop() {
        this.view.setVisibility(View.GONE);
        this.adapter.selectedPosition = -1;
        // Stop neither reports nor changes lastPlayState, so a play after a stop that followed a
        // play is not reported again.
        this.adapter.videoPlaying = false;
    }

    @Override
    public void onVideoComplete() {
        this.view.setVisibility(View.GONE);
        this.adapter.selectedPosition = -1;
        this.adapter.videoPlaying = false;
        if (!this.adapter.lastPlayState.equals("onComplete")) {
            VideoStatsReporter.report(this.adapter.activity, this.adapter.fragment.type, "" + this.position, this.adapter.getTotalTime(this.holder.videoPlayer), NewsFragment.NewsListAdapter.readPlayedTime(this.adapter, this.holder.videoPlayer), "playend", "newslist", this.info);
        }
        this.adapter.lastPlayState = "onComplete";
    }
}
