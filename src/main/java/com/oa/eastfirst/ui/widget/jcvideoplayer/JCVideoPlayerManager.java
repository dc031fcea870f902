/*
 * Keeps the single MediaPlayer, the player that owns it and the surface it draws on. prepare
 * always builds a new MediaPlayer after releasing the old one, and every listener method first
 * checks that the event comes from the current MediaPlayer, so a released one cannot reach a
 * player. setDisplay and clearDisplay follow the texture whose surface is in use, so a texture
 * going away after another has taken over does not blank the picture. Video size is kept here for
 * the resizing texture to read.
 */
package com.oa.eastfirst.ui.widget.jcvideoplayer;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

/**
 * Holds the one MediaPlayer that every JCVideoPlayer shares. Only one video plays at a time, and
 * the full-screen screen can take over a list row's playback without loading the video again:
 * the player that shows it is currentPlayer, and the MediaPlayer's events go to it.
 */
public class JCVideoPlayerManager implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = "JCVideoPlayerManager";

    /**
     * Made on first use by instance and never reset, so every player shares it for the life of the
     * process.
     */
    private static JCVideoPlayerManager manager;

    MediaPlayer mediaPlayer;

    /** The player that shows the playback now; null when nothing is loaded. */
    public JCVideoPlayer currentPlayer;

    /** The list row that opened the full-screen screen, to hand the playback back to. */
    JCVideoPlayer inlinePlayer;

    /** Size of the loaded video, 0 until the MediaPlayer reports it. JCResizeTextureView reads it. */
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;

    /**
     * Identifies which texture's surface the MediaPlayer uses, so clearDisplay can ignore textures
     * that were already replaced.
     */
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    public static JCVideoPlayerManager instance() {
        if (manager == null) {
            manager = new JCVideoPlayerManager();
        }
        return manager;
    }

    /**
     * Loads url into a new MediaPlayer. It plays once prepared (see onPrepared). The picture
     * appears when the current player's texture view offers its surface (setDisplay).
     */
    void prepare(String url) {
        // Only one MediaPlayer exists at a time. The release also drops the surface, so the
        // picture waits for the next setDisplay.
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad URL fails here rather than in onError, so the player shows the same error state.
            Log.e(TAG, "cannot load " + url, e);
            // mediaPlayer is the one just made, so the check in onError passes. The current player
            // then releases it and shows ERROR, exactly as for an error reported later.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** Shows the video on this texture; a later texture (full screen, or back) replaces it. */
    void setDisplay(SurfaceTexture texture) {
        // The old surface is released only after the MediaPlayer has the new one, so it never
        // draws on a released surface.
        Surface old = surface;
        surfaceTexture = texture;
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
        if (old != null) {
            old.release();
        }
    }

    /** Called when a texture goes away; only the one in use is taken off the MediaPlayer. */
    void clearDisplay(SurfaceTexture texture) {
        // A texture destroyed after another took over, such as the row's while full screen shows
        // the video, leaves the display alone.
        if (texture != surfaceTexture) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        surfaceTexture = null;
    }

    void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The next video gets a new texture view, which offers its own surface.
        if (surface != null) {
            surface.release();
        }
        surface = null;
        surfaceTexture = null;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    /** Where the playback stands, in ms; the full-screen screen passes it to restorePlaybackState. */
    public int getPlaybackState() {
        return getCurrentPosition();
    }

    /**
     * Seeks to position, in ms. A paused video draws no new frame by itself, so seeking to where it
     * stands makes it draw one on the surface that has just taken over.
     */
    public void restorePlaybackState(int position) {
        seekTo(position);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Events from a MediaPlayer already replaced or released, or arriving with no owner, are
        // dropped.
        if (mp == mediaPlayer && currentPlayer != null) {
            currentPlayer.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == mediaPlayer && currentPlayer != null) {
            currentPlayer.onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mp == mediaPlayer && currentPlayer != null) {
            currentPlayer.onBufferingUpdate(percent);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "playback error " + what + "/" + extra);
        if (mp == mediaPlayer && currentPlayer != null) {
            currentPlayer.onError();
        }
        // Handled: no completion callback follows an error.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mp == mediaPlayer && currentPlayer != null) {
            currentPlayer.onInfo(what);
        }
        // Returning false reports the info as not handled, so MediaPlayer's default handling still
        // applies.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mp != mediaPlayer) {
            return;
        }
        // The size is stored even with no current player, so a texture added later can read it.
        currentVideoWidth = width;
        currentVideoHeight = height;
        if (currentPlayer != null) {
            currentPlayer.onVideoSizeChanged();
        }
    }
}
