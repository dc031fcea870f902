/*
 * Maps pull-down to a fresh novel load with loadNovels(true) and pull-up to the next page with
 * loadNovels(false).
 */
package com.oa.eastfirst;

import com.miraria.pulltorefresh.library.PullToRefreshBase;

class NovelRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final NovelActivity activity;

    NovelRefreshListener(NovelActivity novelActivity) {
        this.activity = novelActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        activity.loadNovels(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        activity.loadNovels(false);
    }
}
