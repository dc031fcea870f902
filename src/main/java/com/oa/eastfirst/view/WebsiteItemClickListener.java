package com.oa.eastfirst.view;

import android.view.View;

import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.activity.home.HomeContainer;
import com.oa.eastfirst.util.JsonParser;

class WebsiteItemClickListener implements View.OnClickListener {
    final WebsiteGridAdapter adapter;
    final WebsiteInfo info;
    final int position;

    WebsiteItemClickListener(WebsiteGridAdapter websiteGridAdapter, int i, WebsiteInfo websiteInfo) {
        this.adapter = websiteGridAdapter;
        this.position = i;
        this.info = websiteInfo;
    }

    public void onClick(View v) {
        // Clicks are ignored only while both the pull-down and transition flags are set; the home
        // screen that shows this grid keeps them in HomeContainer.
        HomeContainer home = ((MainActivity) adapter.context).pageController;
        if (!home.suppressPageEvents || !home.isTransitioning) {
            JsonParser.runTask(v, new NavigationClickCallback(this));
        }
    }
}
