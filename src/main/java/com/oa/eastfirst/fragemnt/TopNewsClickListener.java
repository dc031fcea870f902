/*
 * Passes the stored item and the holder's favButton to the static
 * NewsListAdapter.dispatchToggleFavorite. The holder is captured when the listener is built, so
 * the button passed is the one from that binding.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

import com.oa.eastfirst.domain.TopNewsInfo;

/**
 * Toggles a video row's favourite (its star button) unless a transition is running.
 */
class TopNewsClickListener implements View.OnClickListener {
    private final NewsFragment.NewsListAdapter adapter;
    private final TopNewsInfo info;
    private final NewsFragment.NewsListAdapter.NewsHolder holder;

    TopNewsClickListener(NewsFragment.NewsListAdapter adapter, TopNewsInfo info, NewsFragment.NewsListAdapter.NewsHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // isTransitioning is a static flag, shared by every NewsFragment instance.
        if (!NewsFragment.isTransitioning) {
            NewsFragment.NewsListAdapter.dispatchToggleFavorite(this.adapter, this.info, this.holder.favButton);
        }
    }
}
