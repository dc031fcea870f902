/*
 * Scroll listener for the news list: while the page is visible it sets whether the home frame
 * intercepts touches from the scroll position, and in the special channel it stops video once the
 * playing row leaves the screen.
 */
package com.oa.eastfirst.fragemnt;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.ui.widget.CustomFrameLayout;
import android.widget.AbsListView;

import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayer;

class NewsScrollListener implements AbsListView.OnScrollListener {
    final NewsFragment fragment;

    NewsScrollListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // The frame is looked up again on every scroll; e.g. first = 2 turns interception off,
        // while 0 or 1 turns it back on.
        if (fragment.userVisible) {
            // Past the second row the home frame (the old slide menu) stops intercepting so swipes go to the list.
            if (first > 1) {
                ((CustomFrameLayout) fragment.mainActivity.findViewById(R.id.fl_sdk)).setIntercepting(false);
            } else {
                ((CustomFrameLayout) fragment.mainActivity.findViewById(R.id.fl_sdk)).setIntercepting(true);
            }
        }
        if (fragment.isChannelSpecial()) {
            int firstIdx = fragment.listView.getFirstVisiblePosition();
            int lastIdx = fragment.listView.getLastVisiblePosition();

            // stop playback once the playing item scrolls out of view
            if (fragment.newsAdapter != null && (fragment.newsAdapter.selectedPosition < firstIdx - 1 || fragment.newsAdapter.selectedPosition > lastIdx)) {
                // Example: with rows 5 to 9 visible, a selectedPosition of 3 or 10 counts as off
                // screen, but 4 does not because of the one-row margin above.
                if (fragment.newsAdapter.videoPlaying) {
                    // Clearing videoPlaying keeps later scrolls from releasing the players again.
                    fragment.newsAdapter.selectedPosition = -1;
                    fragment.newsAdapter.videoPlaying = false;
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        }
    }
}
