/*
 * Shows the detail screen's overlay menu when the menu view is clicked.
 */
package com.oa.eastfirst;

import android.view.View;

class NewsDetailMenuListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    NewsDetailMenuListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showOverlay();
    }
}
