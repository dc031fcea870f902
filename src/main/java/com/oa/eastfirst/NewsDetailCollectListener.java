/*
 * On click, records a collect event, toggles the article's favorite state and plays the click
 * animation on favoriteButton with no end callback.
 */
package com.oa.eastfirst;

import android.view.View;

import com.oa.eastfirst.util.EventTracker;
import com.oa.eastfirst.util.JsonParser;

class NewsDetailCollectListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    NewsDetailCollectListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(activity, "news_detail", 2, "collect");
        activity.toggleFavorite();
        JsonParser.playClickAnimation(activity.favoriteButton, null);
    }
}
