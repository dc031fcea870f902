/*
 * Hands any screen the player that the shared JCVideoPlayerManager currently marks as playing,
 * through one static getter, so the screen can pause or release it.
 */
package com.oa.eastfirst.ui.widget.jcvideoplayer;

/**
 * Lets a screen reach the player that has the playback, to pause it when the screen goes to the
 * background or release it when the screen goes away.
 */
public class VideoPlayerManager {

    /** The player that shows the playback now, or null when no video is loaded. */
    public static JCVideoPlayer getCurrentPlayer() {
        return JCVideoPlayerManager.instance().currentPlayer;
    }
}
