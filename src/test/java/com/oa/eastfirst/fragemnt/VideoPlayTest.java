/*
 * Drives a video channel's list from loading to playback. A FragmentActivity hosts a
 * ChannelDetailFragment whose Classify argument has type 2, and the test waits until the adapter
 * holds two items. It then lays out the view so the RecyclerView binds the first row, and clicks
 * that row player's start button and then its full-screen button. JCVideoPlayerManager's singleton
 * currentPlayer is the shared state checked at both stages: first the inline player, then the one
 * inside JCFullScreenActivity.
 */
package com.oa.eastfirst.fragemnt;

import static com.oa.eastfirst.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.oa.eastfirst.adapter.NewsAdapter;
import com.oa.eastfirst.entity.Classify;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCFullScreenActivity;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayer;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayerManager;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayerStandard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

/**
 * A video row of the video channel's list (ChannelDetailFragment of a type 2 channel, hosted as
 * the video tabs' pager hosts it) plays in place and then full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    @Test
    public void videoRowPlaysInlineThenFullScreen() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final ChannelDetailFragment fragment = new ChannelDetailFragment();
        Bundle args = new Bundle();
        // Classify is parsed from JSON rather than built with setters, so only id, name and type
        // are set.
        args.putSerializable("serializable", new Gson().fromJson("{\"id\":\"101\",\"name\":\"搞笑\",\"type\":2}", Classify.class));
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so its view and adapter exist before waitFor
        // starts checking the count.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter fills asynchronously, so the condition is checked until the list
                // holds exactly two items.
                return fragment.adapter.getItemCount() == 2;
            }
        });
        // Item 0 must be of type "10", the row that binds as a NewsAdapter.VideoViewHolder further
        // down.
        assertEquals("10", fragment.adapter.getItem(0).getType());
        String url = fragment.adapter.getItem(0).getVideo();

        // Robolectric's MediaPlayer plays what it is told about: the row's video, 60 s long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));

        RecyclerView list = fragment.recyclerview.getRecyclerView();
        View root = fragment.getView();
        // Without an explicit measure and layout the RecyclerView has no size and creates no view
        // holders, so findViewHolderForAdapterPosition would return null; 1080 by 5000 pixels
        // leaves room for the first row.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        // Idling the main looper runs the work queued by layout before the view holder is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        NewsAdapter.VideoViewHolder row = (NewsAdapter.VideoViewHolder) list.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        JCVideoPlayerStandard player = row.videoPlayer;
        assertEquals(url, player.videoUrl);

        // Play: the row's player loads the video and plays it in place.
        player.startButton.performClick();
        // The click's effects on the player are read only after idling the main looper, where the
        // player's posted work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);
        assertSame(player, JCVideoPlayerManager.instance().currentPlayer);
        assertTrue(fragment.adapter.isPlaying);
        // playingPosition 0 ties the adapter's playing state to the row that was clicked.
        assertEquals(0, fragment.adapter.playingPosition);

        // Full screen: the full-screen screen opens and takes the playback over.
        player.findViewById(com.ds.greenbrowser.R.id.fullscreen).performClick();
        // The full-screen click starts an activity. Robolectric only records that intent, so the
        // test builds JCFullScreenActivity from it itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JCFullScreenActivity.class.getName(), started.getComponent().getClassName());
        JCFullScreenActivity full = Robolectric.buildActivity(JCFullScreenActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JCVideoPlayer fullPlayer = JCVideoPlayerManager.instance().currentPlayer;
        assertTrue(fullPlayer.isFullScreen());
        assertEquals(url, fullPlayer.videoUrl);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, fullPlayer.currentState);
        // The playing player now belongs to the new activity's context, so playback moved to a
        // player inside JCFullScreenActivity.
        assertSame(full, fullPlayer.getContext());
    }
}
