/*
 * Opens the tile's site URL through JsonParser when a quick-navigation tile is tapped; the
 * adapter's context is cast to Activity, so it must be one.
 */
package com.oa.eastfirst.adapter;

import android.app.Activity;
import android.view.View;

import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.util.JsonParser;

class SiteClickListener implements View.OnClickListener
{
    final QuickNavAdapter adapter;
    final WebsiteInfo info;

    SiteClickListener(QuickNavAdapter quickNavAdapter, WebsiteInfo info)
    {
        super();
        adapter = quickNavAdapter;
        this.info = info;
    }

    @Override
    public void onClick(View view)
    {
        JsonParser.openUrl((Activity) adapter.context, info.getUrl());
    }
}
