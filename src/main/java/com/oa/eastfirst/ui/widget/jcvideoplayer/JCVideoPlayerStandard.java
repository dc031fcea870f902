/*
 * The standard player adds a cover image, a loading spinner and a thin progress line to
 * JCVideoPlayer, and shows them by state. Its setState calls the base first, cancels the hide
 * timer and picks visibility for top bar, bottom bar, start button, spinner and cover; PLAYING
 * also schedules StandardPlayerTimerTask 2.5 s later. A tap on the picture either schedules that
 * task at once or reapplies the current state to bring the controls back. Progress updates are
 * mirrored into loadingView, and the stored news item goes with a full-screen launch.
 */
package com.oa.eastfirst.ui.widget.jcvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.domain.TopNewsInfo;

import java.util.Timer;

/**
 * The player of the news and game screens: a cover image until the video plays, a spinner while
 * it loads, and controls that hide 2.5 s after the last tap while it plays, leaving a thin
 * progress line (loadingView) at the bottom.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    private static final long HIDE_CONTROLS_DELAY_MS = 2500;

    /** Cleared while the news home animates between its views, so a tap then starts no video. */
    public static boolean allowPlay = true;

    public ImageView thumbImageView;
    /** Thin progress line shown instead of the controls while they are hidden. */
    public ProgressBar loadingView;
    /** Spinner while the video loads or buffers. */
    protected ProgressBar bufferingView;

    /**
     * One-shot timer for StandardPlayerTimerTask; at most one exists, as startHideControlsTimer
     * cancels the old one first.
     */
    private Timer hideControlsTimer;

    // The row's news item, handed to the full-screen screen with the video.
    private TopNewsInfo newsInfo;
    private String newsType;
    private String newsPosition;
    private String newsPage;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jc_layout_standard;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        loadingView = (ProgressBar) findViewById(R.id.bottom_progressbar);
        bufferingView = (ProgressBar) findViewById(R.id.loading);
        thumbImageView.setOnClickListener(this);
    }

    /**
     * Kept for startFullScreen, which passes the item as the launch data and the three strings as
     * its extras.
     */
    public void setNewsInfo(TopNewsInfo info, String type, String position, String page) {
        this.newsInfo = info;
        this.newsType = type;
        this.newsPosition = position;
        this.newsPage = page;
    }

    @Override
    protected void startFullScreen() {
        launchFullScreen(newsInfo, newsType, newsPosition, newsPage);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The cover only starts; once a video is loaded the cover is hidden, and pause or resume
        // go through the start button.
        if (id == R.id.thumb) {
            // The cover starts the video like the start button does.
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR
                    || currentState == CURRENT_STATE_AUTO_COMPLETE) {
                onStartClick();
            }
        } else if (id == R.id.surface_container) {
            toggleControls();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onStartClick() {
        // allowPlay blocks only starting. Pausing a playing video and resuming a paused one still
        // work while it is cleared.
        if (!allowPlay && currentState != CURRENT_STATE_PAUSE && !isPlayingState()) {
            return;
        }
        super.onStartClick();
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        // Any state change cancels a pending hide, so controls shown for one state are never
        // hidden by a timer set for another.
        cancelHideControlsTimer();
        switch (state) {
            case CURRENT_STATE_NORMAL:
                // The argument order of showViews is top, bottom, start, spinner, cover. NORMAL
                // shows the title, the start button and the cover.
                showViews(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
                break;
            case CURRENT_STATE_PREPARING:
                showViews(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE);
                break;
            case CURRENT_STATE_PLAYING:
                // While playing, all controls but the spinner and the cover show, until the hide
                // timer fires.
                showViews(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                startHideControlsTimer(HIDE_CONTROLS_DELAY_MS);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                // While buffering, the spinner takes the start button's place, and no hide timer
                // runs.
                showViews(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            case CURRENT_STATE_PAUSE:
                showViews(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
            case CURRENT_STATE_ERROR:
                showViews(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
                break;
        }
    }

    private void showViews(int top, int bottom, int start, int buffering, int thumb) {
        topContainer.setVisibility(top);
        bottomContainer.setVisibility(bottom);
        startButton.setVisibility(start);
        bufferingView.setVisibility(buffering);
        thumbImageView.setVisibility(thumb);
        // setState never shows the thin line; it stays hidden whenever the controls are set for a
        // state.
        loadingView.setVisibility(View.INVISIBLE);
    }

    /** A tap on the picture while it plays shows the controls, or hides them. */
    private void toggleControls() {
        if (!isPlayingState() && currentState != CURRENT_STATE_PAUSE) {
            return;
        }
        // If the controls are visible they hide at once (delay 0). Otherwise reapplying the state
        // shows them again, and in PLAYING it restarts the 2.5 s timer and the progress timer.
        if (bottomContainer.getVisibility() == View.VISIBLE) {
            startHideControlsTimer(0);
        } else {
            setState(currentState);
        }
    }

    @Override
    protected void setProgressAndTime(int progress, int bufferPercent, int position, int total) {
        super.setProgressAndTime(progress, bufferPercent, position, total);
        // The thin line follows the playback even while the user drags the seek bar.
        loadingView.setProgress(progress);
        if (bufferPercent != 0) {
            loadingView.setSecondaryProgress(bufferPercent);
        }
    }

    @Override
    protected void resetProgressAndTime() {
        super.resetProgressAndTime();
        loadingView.setProgress(0);
        loadingView.setSecondaryProgress(0);
    }

    private void startHideControlsTimer(long delay) {
        cancelHideControlsTimer();
        hideControlsTimer = new Timer();
        // Runs once after delay; cancelHideControlsTimer stops it if the state changes first.
        hideControlsTimer.schedule(new StandardPlayerTimerTask(this), delay);
    }

    private void cancelHideControlsTimer() {
        if (hideControlsTimer != null) {
            hideControlsTimer.cancel();
            hideControlsTimer = null;
        }
    }
}
