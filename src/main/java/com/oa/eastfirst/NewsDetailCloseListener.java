/*
 * Finishes the news detail activity outright when clicked.
 */
package com.oa.eastfirst;

import android.view.View;

class NewsDetailCloseListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    NewsDetailCloseListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
