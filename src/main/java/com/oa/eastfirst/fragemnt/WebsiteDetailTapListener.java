/*
 * Does the same as WebsiteDetailClickListener: the site's detail value goes to
 * dispatchOpenAppOrUrl with null as the package, and there is no transition check.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

import com.oa.eastfirst.domain.WebsiteInfo;

class WebsiteDetailTapListener implements View.OnClickListener {
    private final NewsFragment.NewsListAdapter adapter;
    private final WebsiteInfo info;

    WebsiteDetailTapListener(NewsFragment.NewsListAdapter adapter, WebsiteInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        NewsFragment.NewsListAdapter.dispatchOpenAppOrUrl(adapter, info.getDetail(), null);
    }
}
