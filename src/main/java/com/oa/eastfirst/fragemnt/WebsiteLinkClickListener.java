/*
 * On click, hands the site's URL together with its package name to dispatchOpenAppOrUrl, where the
 * detail listeners pass a null package.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

import com.oa.eastfirst.domain.WebsiteInfo;

class WebsiteLinkClickListener implements View.OnClickListener {
    private final NewsFragment.NewsListAdapter adapter;
    private final WebsiteInfo info;

    WebsiteLinkClickListener(NewsFragment.NewsListAdapter adapter, WebsiteInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        NewsFragment.NewsListAdapter.dispatchOpenAppOrUrl(adapter, info.getUrl(), info.getPkg());
    }
}
