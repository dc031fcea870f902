/*
 * Handles a tap on the load-error overlay: it hides the overlay, shows MainActivity's popup again
 * and starts a fresh NewsLoadThread.
 */
package com.oa.eastfirst.newstab;

import android.view.View;

import com.oa.eastfirst.MainActivity;

/**
 * 重新加载新闻数据的点击事件
 */
class RetryClickListener implements View.OnClickListener {
    final NewsTabController tabs;

    RetryClickListener(NewsTabController tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        tabs.errorView.hide();
        ((MainActivity) tabs.activity).showPopup();
        tabs.loadNewsData(false);
    }
}
