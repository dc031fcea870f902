/*
 * Does the same as WebsiteLinkClickListener: the site's URL and package name go to
 * NewsListAdapter.dispatchOpenAppOrUrl.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

import com.oa.eastfirst.domain.WebsiteInfo;

class WebsiteUrlClickListener implements View.OnClickListener {
    private final NewsFragment.NewsListAdapter adapter;
    private final WebsiteInfo info;

    WebsiteUrlClickListener(NewsFragment.NewsListAdapter adapter, WebsiteInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        NewsFragment.NewsListAdapter.dispatchOpenAppOrUrl(adapter, info.getUrl(), info.getPkg());
    }
}
