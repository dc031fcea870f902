package com.oa.eastfirst.fragemnt;

import android.view.View;

import com.oa.eastfirst.domain.TopNewsInfo;

/**
 * Opens a top news item unless a transition is running.
 */
class TopNewsClickListener implements View.OnClickListener {
    private final NewsFragment.NewsListAdapter adapter;
    private final TopNewsInfo info;
    private final NewsFragment.NewsListAdapter.NewsItemHolder holder;

    TopNewsClickListener(NewsFragment.NewsListAdapter adapter, TopNewsInfo info, NewsFragment.NewsListAdapter.NewsItemHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Taps during a transition are ignored so only one item opens.
        if (!NewsFragment.isTransitioning) {
            this.adapter.onTopNewsClicked(this.info, this.holder.contentView);
        }
    }
}
