/*
 * Behaves exactly like TopNewsItemClickListener: a click calls openNews with the captured position
 * and item, unless the static isTransitioning flag is set.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

import com.oa.eastfirst.domain.TopNewsInfo;

class TopNewsItemTapListener implements View.OnClickListener {
    private final NewsFragment.NewsListAdapter adapter;
    private final int position;
    private final TopNewsInfo info;

    TopNewsItemTapListener(NewsFragment.NewsListAdapter adapter, int position, TopNewsInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (!NewsFragment.isTransitioning) {
            this.adapter.openNews(this.position, this.info);
        }
    }
}
