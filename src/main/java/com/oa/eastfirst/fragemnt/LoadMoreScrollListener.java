/*
 * On each scroll-state change in a ChannelDetailFragment list, checks whether the adapter's end
 * bar position lies inside the visible range. If the adapter still flags the bar as showing but it
 * has left the screen, onEndBarScrolledOut is called.
 */
package com.oa.eastfirst.fragemnt;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final ChannelDetailFragment fragment;

    LoadMoreScrollListener(ChannelDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a LinearLayoutManager gives first and last visible positions; with any other layout
        // manager nothing is checked.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // Example: visible items 3 to 9 with the end bar at 12 give false, so a bar still
            // flagged as showing triggers the callback.
            boolean isEndBarShowing = fragment.adapter.endBarPosition >= firstVisibleItemPosition
                    && fragment.adapter.endBarPosition <= lastVisibleItemPosition;
            if (!isEndBarShowing && fragment.adapter.endBarShowing) {
                fragment.onEndBarScrolledOut();
            }
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
