/*
 * On click, passes the site's detail value to NewsListAdapter.dispatchOpenAppOrUrl with null as
 * the package argument; unlike the TopNews listeners, it has no isTransitioning check.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

import com.oa.eastfirst.domain.WebsiteInfo;

class WebsiteDetailClickListener implements View.OnClickListener {
    private final NewsFragment.NewsListAdapter adapter;
    private final WebsiteInfo info;

    WebsiteDetailClickListener(NewsFragment.NewsListAdapter adapter, WebsiteInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        NewsFragment.NewsListAdapter.dispatchOpenAppOrUrl(adapter, info.getDetail(), null);
    }
}
