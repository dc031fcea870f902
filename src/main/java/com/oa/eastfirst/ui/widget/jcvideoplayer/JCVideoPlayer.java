/*
 * A playable view whose playback lives in the single MediaPlayer of JCVideoPlayerManager.
 * startPlay stops whatever plays, makes the view the manager's currentPlayer, gives it a fresh
 * texture, moves it to PREPARING and asks the manager to load the URL. The manager forwards
 * MediaPlayer events only to currentPlayer, through onPrepared, onAutoCompletion, onError, onInfo
 * and the others. Each of these calls setState, which runs the progress timer and the start icon,
 * and tells the listener. Full screen works through shared state: launchFullScreen records the row
 * as the manager's inlinePlayer and sets the static inFullScreen. exitFullScreen then either makes
 * the row currentPlayer again or releases everything.
 */
package com.oa.eastfirst.ui.widget.jcvideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ds.greenbrowser.R;

import java.util.Locale;
import java.util.Timer;

/**
 * Video view on the shared MediaPlayer of JCVideoPlayerManager: a start button, a texture for the
 * picture, a bar with time, seek bar and full-screen button, and a title bar. A subclass names
 * its layout and decides which controls each state shows.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, android.view.TextureView.SurfaceTextureListener {

    private static final String TAG = "JCVideoPlayer";

    // currentState values; ResetPlayRunnable and HideControlsRunnable test them by number.
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * The progress timer runs VideoPlayerTimerTask at this period, starting with no delay.
     */
    private static final int PROGRESS_PERIOD_MS = 300;

    /**
     * True while the full-screen screen owns the playback. It is set before that screen opens, so
     * the list screen's onPause (which pauses its player) leaves the playback going.
     */
    public static boolean inFullScreen = false;

    /**
     * -1 is none of the CURRENT_STATE values, so no case of setState or onStartClick matches until
     * setUp first calls setState.
     */
    public int currentState = -1;
    /**
     * True only for the player in the full-screen screen. It shows the back button in setUp, turns
     * the fullscreen button into a way out, and lets pause run while inFullScreen is set.
     */
    public boolean isFullScreen = false;
    public boolean autoPlay = false;
    public String videoUrl;
    protected String title;

    public ImageView startButton;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    protected SeekBar progressBar;
    protected ImageView fullscreenButton;
    protected ImageView backButton;
    protected TextView titleTextView;
    protected TextView currentTimeTextView;
    protected TextView totalTimeTextView;
    protected ViewGroup textureViewContainer;
    protected JCResizeTextureView textureView;

    protected VideoPlayerListener playerListener;
    private FullScreenCallback fullScreenCallback;
    /**
     * At most one timer exists, because startProgressTimer cancels the old one before it makes a
     * new one.
     */
    private Timer progressTimer;
    /**
     * True while the finger drags the seek bar, so timer updates leave the thumb where the user
     * put it.
     */
    private boolean seeking = false;
    /** Length of this player's video in ms, known once it is prepared. */
    protected int duration = 0;

    /**
     * What the owner of a player hears about its playback. onVideoReset: a new playback starts;
     * onVideoPlay: the video plays (first frame or resume); onVideoPause; onVideoStop: released or
     * failed before its end; onVideoComplete: played to its end.
     */
    public interface VideoPlayerListener {
        void onVideoReset();

        void onVideoPlay();

        void onVideoPause();

        void onVideoStop();

        void onVideoComplete();
    }

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected abstract int getLayoutId();

    /**
     * This runs from the constructor, before a subclass's field initializers. getLayoutId must not
     * rely on subclass fields, and fields that a subclass sets in an override must have no
     * initializer, or it would overwrite them afterwards.
     */
    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = (ImageView) findViewById(R.id.start);
        topContainer = (ViewGroup) findViewById(R.id.layout_top);
        bottomContainer = (ViewGroup) findViewById(R.id.layout_bottom);
        progressBar = (SeekBar) findViewById(R.id.progress);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        backButton = (ImageView) findViewById(R.id.back);
        titleTextView = (TextView) findViewById(R.id.title);
        currentTimeTextView = (TextView) findViewById(R.id.current);
        totalTimeTextView = (TextView) findViewById(R.id.total);
        textureViewContainer = (ViewGroup) findViewById(R.id.surface_container);

        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        // Taps on the picture reach onClick. The base onClick has no branch for them, and
        // JCVideoPlayerStandard uses them to toggle the controls.
        textureViewContainer.setOnClickListener(this);
    }

    /**
     * Binds a video. A recycled list row that still shows another video's playback stops it
     * first; binding the same video again leaves its playback alone.
     */
    public void setUp(String url, String title) {
        boolean current = JCVideoPlayerManager.instance().currentPlayer == this;
        // Example: a recycled row still plays video A and is bound to A again, so only the title
        // changes. Bound to video B instead, it falls through, releaseAllVideos stops A and tells
        // the listener onVideoStop, and the row starts over in NORMAL.
        if (current && TextUtils.equals(url, videoUrl) && currentState != CURRENT_STATE_NORMAL) {
            this.title = title;
            titleTextView.setText(title);
            return;
        }
        if (current) {
            releaseAllVideos();
        }
        this.videoUrl = url;
        this.title = title;
        // The old video's length must not show for the new one; onPrepared sets it again.
        this.duration = 0;
        titleTextView.setText(title);
        backButton.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        setState(CURRENT_STATE_NORMAL);
    }

    public void setPlayerListener(VideoPlayerListener listener) {
        this.playerListener = listener;
    }

    public void setFullScreenCallback(FullScreenCallback callback) {
        this.fullScreenCallback = callback;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /** Sets the state and what the views show for it. */
    public void setState(int state) {
        currentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                removeTextureView();
                resetProgressAndTime();
                break;
            case CURRENT_STATE_PREPARING:
                resetProgressAndTime();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PAUSE:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                startProgressTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                // The bar is full and both times read the length. For example, 95000 ms shows
                // 01:35 / 01:35. Buffer 0 leaves the secondary progress as it was.
                setProgressAndTime(100, 0, duration, duration);
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                break;
        }
        // The icon is set after the switch, so every state gets pause while playing or buffering
        // and play otherwise.
        startButton.setImageResource(isPlayingState()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    protected boolean isPlayingState() {
        return currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START;
    }

    /** Gives this player a fresh texture for the shared playback's picture. */
    public void refreshViews() {
        // Removing the old texture first keeps at most one in the container. The new one reports
        // its surface through onSurfaceTextureAvailable once it is attached and laid out.
        removeTextureView();
        textureView = new JCResizeTextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.Gravity.CENTER));
    }

    private void removeTextureView() {
        if (textureView != null) {
            textureViewContainer.removeView(textureView);
            textureView = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Ids that match no branch here, such as surface_container, do nothing.
        int id = v.getId();
        if (id == R.id.start) {
            onStartClick();
        } else if (id == R.id.fullscreen) {
            if (isFullScreen) {
                backPress();
            } else {
                startFullScreen();
            }
        } else if (id == R.id.back) {
            backPress();
        }
    }

    /** Starts, pauses or resumes, by state. */
    protected void onStartClick() {
        if (TextUtils.isEmpty(videoUrl)) {
            Log.w(TAG, "no video url");
            return;
        }
        // From a fresh, failed or finished state the video loads again from its start, because its
        // MediaPlayer was released or never made.
        if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR
                || currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlay(this);
        } else if (isPlayingState()) {
            pause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            // Resuming reuses the loaded MediaPlayer, with no new prepare.
            JCVideoPlayerManager.instance().start();
            setState(CURRENT_STATE_PLAYING);
            if (playerListener != null) {
                playerListener.onVideoPlay();
            }
        }
    }

    /** Opens the full-screen screen, which takes the playback over from this row. */
    protected void startFullScreen() {
        launchFullScreen(null, null, null, null);
    }

    protected void launchFullScreen(java.io.Serializable data, String extraOne, String extraTwo, String extraThree) {
        // A finished video has no MediaPlayer left after onAutoCompletion, so there is nothing to
        // take over.
        if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            return;
        }
        // Both are set before the launch, so the list screen's onPause, which runs as the new
        // screen opens, finds inFullScreen set. The current state goes with the launch so the
        // full-screen player can start in it.
        JCVideoPlayerManager.instance().inlinePlayer = this;
        inFullScreen = true;
        // The row's bar stays as it is until the playback comes back.
        cancelProgressTimer();
        JCFullScreenActivity.launch(getContext(), currentState, videoUrl, getClass(), title,
                data, extraOne, extraTwo, extraThree);
    }

    /** Back in full screen: leave it. */
    public void backPress() {
        exitFullScreen();
    }

    /**
     * Hands the playback back to the row that opened the full-screen screen, which goes on in the
     * same state, and closes the screen.
     */
    public void exitFullScreen() {
        // Only the full-screen player hands back; on a row player backPress does nothing.
        if (!isFullScreen) {
            return;
        }
        inFullScreen = false;
        cancelProgressTimer();
        JCVideoPlayerManager manager = JCVideoPlayerManager.instance();
        JCVideoPlayer inline = manager.inlinePlayer;
        manager.inlinePlayer = null;
        // These are the states in which the MediaPlayer still holds the video. After an error or
        // the end it was released, and there is nothing to hand back.
        boolean loaded = currentState == CURRENT_STATE_PREPARING || currentState == CURRENT_STATE_PAUSE
                || isPlayingState();
        if (manager.currentPlayer == this && inline != null && loaded) {
            manager.currentPlayer = inline;
            int before = inline.currentState;
            // The row may never have seen onPrepared. Example: it opened full screen while still
            // PREPARING, and the full-screen player got the duration, so the row would otherwise
            // show 00:00 as the length.
            inline.duration = duration;
            // The full-screen texture took over the display in setDisplay. A fresh row texture
            // takes it back in onSurfaceTextureAvailable, and a paused video redraws a frame
            // there.
            inline.refreshViews();
            // Setting the state again restarts the row's progress timer, which launchFullScreen
            // cancelled.
            inline.setState(currentState);
            // The row's owner hears what changed while the full-screen screen had the playback.
            if (inline.playerListener != null) {
                // Example: the row was paused when it opened full screen and the video was resumed
                // there, so it hears onVideoPlay. If it was playing and was paused in full screen,
                // it hears onVideoPause.
                if (inline.isPlayingState() && before != CURRENT_STATE_PLAYING
                        && before != CURRENT_STATE_PLAYING_BUFFERING_START) {
                    inline.playerListener.onVideoPlay();
                } else if (currentState == CURRENT_STATE_PAUSE && before != CURRENT_STATE_PAUSE) {
                    inline.playerListener.onVideoPause();
                }
            }
        } else {
            // Nothing usable to hand back, so the full-screen player's MediaPlayer is released if
            // it still owns it.
            if (manager.currentPlayer == this) {
                manager.currentPlayer = null;
                manager.releaseMediaPlayer();
            }
            // The row goes back to unplayed. Its owner hears onVideoStop unless the row had
            // already ended or failed, which it heard about before.
            if (inline != null && inline.currentState != CURRENT_STATE_NORMAL) {
                int before = inline.currentState;
                inline.setState(CURRENT_STATE_NORMAL);
                if (inline.playerListener != null && before != CURRENT_STATE_AUTO_COMPLETE
                        && before != CURRENT_STATE_ERROR) {
                    inline.playerListener.onVideoStop();
                }
            }
        }
        // The screen closes last, after currentPlayer and inFullScreen are settled, so its onPause
        // (pauseAll) finds inFullScreen false after a hand-back.
        if (fullScreenCallback != null) {
            fullScreenCallback.onExitFullScreen();
        }
    }

    /** Pauses a playing video. */
    public void pause() {
        // A list screen pauses its player in onPause, which also runs when the full-screen screen
        // opens over it; the playback then belongs to that screen and goes on.
        if (!isFullScreen && inFullScreen) {
            return;
        }
        // Only playing or buffering video pauses; while preparing, paused or idle this does
        // nothing.
        if (isPlayingState()) {
            JCVideoPlayerManager.instance().pause();
            setState(CURRENT_STATE_PAUSE);
            if (playerListener != null) {
                playerListener.onVideoPause();
            }
        }
    }

    /** Stops this player's playback, if it has it. */
    public void release() {
        if (JCVideoPlayerManager.instance().currentPlayer == this) {
            releaseAllVideos();
        }
    }

    /** Starts player's videoUrl from the beginning, stopping whatever else plays. */
    public static void startPlay(JCVideoPlayer player) {
        // Releasing first puts the previous player in NORMAL and tells its listener onVideoStop,
        // so only one video ever loads.
        releaseAllVideos();
        JCVideoPlayerManager manager = JCVideoPlayerManager.instance();
        // currentPlayer is set before the texture and the prepare. The texture's surface is
        // accepted only for currentPlayer, and a URL that fails inside prepare calls onError on
        // currentPlayer at once.
        manager.currentPlayer = player;
        player.duration = 0;
        player.refreshViews();
        // PREPARING is set before prepare, so an ERROR from a failing URL is the last state and is
        // not overwritten.
        player.setState(CURRENT_STATE_PREPARING);
        if (player.playerListener != null) {
            player.playerListener.onVideoReset();
        }
        manager.prepare(player.videoUrl);
    }

    /** Stops the playback and returns its player to the unplayed state. */
    public static void releaseAllVideos() {
        JCVideoPlayerManager manager = JCVideoPlayerManager.instance();
        JCVideoPlayer player = manager.currentPlayer;
        // currentPlayer is cleared before the release, so the MediaPlayer has no player to report
        // to from here on.
        manager.currentPlayer = null;
        manager.releaseMediaPlayer();
        if (player != null) {
            int state = player.currentState;
            player.setState(CURRENT_STATE_NORMAL);
            // Only a playback that was still live counts as stopped. NORMAL, ended and failed
            // players have nothing to stop, and the last two already told their listener.
            if (player.playerListener != null && state != CURRENT_STATE_NORMAL
                    && state != CURRENT_STATE_AUTO_COMPLETE && state != CURRENT_STATE_ERROR) {
                player.playerListener.onVideoStop();
            }
        }
    }

    /** The full-screen screen calls this from onPause: leaving it pauses the video. */
    public static void pauseAll() {
        // After a hand-back inFullScreen is false and the playback goes on in the list.
        JCVideoPlayer player = JCVideoPlayerManager.instance().currentPlayer;
        // Outside a full-screen session this does nothing, and the list's own pause handles its
        // player.
        if (inFullScreen && player != null) {
            player.pause();
        }
    }

    // Events of the shared MediaPlayer, for the current player only.

    void onPrepared() {
        // The length is read once, here, and the video plays as soon as it is prepared.
        duration = JCVideoPlayerManager.instance().getDuration();
        JCVideoPlayerManager.instance().start();
        setState(CURRENT_STATE_PLAYING);
        if (playerListener != null) {
            playerListener.onVideoPlay();
        }
    }

    void onAutoCompletion() {
        JCVideoPlayerManager manager = JCVideoPlayerManager.instance();
        // The end reached in full screen is shown by the row. exitFullScreen hands the
        // still-PLAYING playback to the row, and the row then runs its own completion. With no
        // row, exitFullScreen released everything, currentPlayer is null and nothing more runs.
        if (isFullScreen) {
            // The row that opened full screen shows the end, and plays again from its start button.
            exitFullScreen();
            if (manager.currentPlayer != null && manager.currentPlayer != this) {
                manager.currentPlayer.onAutoCompletion();
            }
            return;
        }
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (playerListener != null) {
            playerListener.onVideoComplete();
        }
        // Each finished video gives up the MediaPlayer, so a replay goes through startPlay and
        // loads it again.
        manager.currentPlayer = null;
        manager.releaseMediaPlayer();
        removeTextureView();
    }

    void onBufferingUpdate(int percent) {
        // The buffered part stays at zero until the video plays, because NORMAL and PREPARING
        // ignore these updates.
        if (currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_PREPARING) {
            updateProgress(percent);
        }
    }

    void onError() {
        JCVideoPlayerManager manager = JCVideoPlayerManager.instance();
        manager.currentPlayer = null;
        manager.releaseMediaPlayer();
        removeTextureView();
        setState(CURRENT_STATE_ERROR);
        if (playerListener != null) {
            playerListener.onVideoStop();
        }
    }

    void onInfo(int what) {
        // Only PLAYING moves into buffering, and only buffering moves back, so a paused video
        // stays paused through buffering events.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && currentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    void onVideoSizeChanged() {
        if (textureView != null) {
            textureView.requestLayout();
        }
    }

    // Texture of the picture.

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        JCVideoPlayerManager manager = JCVideoPlayerManager.instance();
        // A row that no longer owns the playback must not take the display from the player that
        // does.
        if (manager.currentPlayer != this) {
            return;
        }
        manager.setDisplay(surface);
        // A paused video draws no new frame by itself. Seeking to where it stands draws one on
        // this new surface.
        if (currentState == CURRENT_STATE_PAUSE) {
            manager.restorePlaybackState(manager.getPlaybackState());
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        JCVideoPlayerManager.instance().clearDisplay(surface);
        // Returning true lets the TextureView release its SurfaceTexture itself, after the manager
        // has let go of it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    // Progress and seeking.

    private void startProgressTimer() {
        cancelProgressTimer();
        progressTimer = new Timer();
        progressTimer.schedule(new VideoPlayerTimerTask(this), 0, PROGRESS_PERIOD_MS);
    }

    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /** Shows where the playback stands; bufferPercent 0 leaves the buffered part as it is. */
    public void updateProgress(int bufferPercent) {
        int position = getPlayedTime();
        int total = getTotalTime();
        // Example: 45000 ms of 180000 gives 25. The long keeps position*100 from overflowing for
        // positions beyond about 21.4 million ms. A zero total gives 0 and avoids dividing by
        // zero.
        int progress = total > 0 ? (int) (position * 100L / total) : 0;
        setProgressAndTime(progress, bufferPercent, position, total);
    }

    protected void setProgressAndTime(int progress, int bufferPercent, int position, int total) {
        // While dragging, only the times and the buffer move, not the thumb.
        if (!seeking) {
            progressBar.setProgress(progress);
        }
        if (bufferPercent != 0) {
            progressBar.setSecondaryProgress(bufferPercent);
        }
        currentTimeTextView.setText(formatTime(position));
        totalTimeTextView.setText(formatTime(total));
    }

    protected void resetProgressAndTime() {
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        currentTimeTextView.setText(formatTime(0));
        totalTimeTextView.setText(formatTime(0));
    }

    /** Played time of this player's video in ms; 0 when it has no playback. */
    public int getPlayedTime() {
        // A finished video shows its full length, because its MediaPlayer is gone.
        if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            return duration;
        }
        // Another player's playback, or an idle, preparing or failed state, reads as 0.
        if (JCVideoPlayerManager.instance().currentPlayer != this
                || (!isPlayingState() && currentState != CURRENT_STATE_PAUSE)) {
            return 0;
        }
        return JCVideoPlayerManager.instance().getCurrentPosition();
    }

    /** Length of this player's video in ms; 0 until it has been prepared. */
    public int getTotalTime() {
        return duration;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
        if (JCVideoPlayerManager.instance().currentPlayer == this
                && (isPlayingState() || currentState == CURRENT_STATE_PAUSE)) {
            // Example: the thumb at 40 of 100 with a duration of 200000 ms seeks to 80000 ms. The
            // long keeps progress*duration from overflowing.
            JCVideoPlayerManager.instance().seekTo((int) ((long) seekBar.getProgress() * duration / 100));
        }
    }

    static String formatTime(int ms) {
        // Negative input counts as 0. Example: 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s,
        // shown as 1:02:05; 65000 ms shows 01:05.
        int seconds = Math.max(ms, 0) / 1000;
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        seconds = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device language.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
