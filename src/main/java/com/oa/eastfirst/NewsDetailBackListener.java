/*
 * Routes a click on the back view to the activity's onBackPressed handling.
 */
package com.oa.eastfirst;

import android.view.View;

class NewsDetailBackListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    NewsDetailBackListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
