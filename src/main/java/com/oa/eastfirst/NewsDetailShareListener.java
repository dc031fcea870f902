/*
 * Records a share click event, then sets up sharing for the current article.
 */
package com.oa.eastfirst;

import android.view.View;

import com.oa.eastfirst.util.EventTracker;

class NewsDetailShareListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    NewsDetailShareListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(activity, "news_detail", 2, "share");
        activity.initShare();
    }
}
