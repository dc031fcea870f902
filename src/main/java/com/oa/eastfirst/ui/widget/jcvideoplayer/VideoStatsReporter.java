/*
 * Writes one info log line per playback event of a list video. The line joins the channel, row,
 * both timings, the action, the page and the video's link into a single message.
 */
package com.oa.eastfirst.ui.widget.jcvideoplayer;

import android.app.Activity;
import android.util.Log;

import com.oa.eastfirst.domain.TopNewsInfo;

/**
 * Video analytics: records a list video's play, pause and end with where it stood. Analytics is
 * a service the app has no server for here, so the record goes to the log.
 */
public class VideoStatsReporter {

    private static final String TAG = "VideoStats";

    /**
     * type: the news channel; position: the row; totalTime and playedTime: in ms as the player
     * gives them; action: "play", "pause" or "playend"; page: the screen, e.g. "newslist".
     */
    public static void report(Activity activity, String type, String position, String totalTime,
                              String playedTime, String action, String page, TopNewsInfo info) {
        // A null info still logs the event, with video=null, so a missing news item never stops
        // the report.
        String url = info != null ? info.getVideo_link() : null;
        Log.i(TAG, "action=" + action + " page=" + page + " type=" + type + " position=" + position
                + " total=" + totalTime + " played=" + playedTime + " video=" + url);
    }
}
