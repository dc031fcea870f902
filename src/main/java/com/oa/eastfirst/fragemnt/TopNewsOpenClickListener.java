/*
 * Opens the item through a new TopNewsOpener built on the adapter's activity for each click,
 * without a row position, and ignores clicks while NewsFragment.isTransitioning is set.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.util.TopNewsOpener;

class TopNewsOpenClickListener implements View.OnClickListener {
    private final NewsFragment.NewsListAdapter adapter;
    private final TopNewsInfo info;

    TopNewsOpenClickListener(NewsFragment.NewsListAdapter adapter, TopNewsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (!NewsFragment.isTransitioning) {
            new TopNewsOpener(adapter.activity).open(info);
        }
    }
}
