package com.oa.eastfirst.fragemnt;

import android.widget.AbsListView;

class SubscribeScrollListener implements AbsListView.OnScrollListener {
    final SubscribeNewsFragment fragment;

    SubscribeScrollListener(SubscribeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // Only the visible page controls the slide menu; past the second row its touch is turned
        // off so swipes scroll the list.
        if (fragment.userVisible) {
            if (first > 1) {
                fragment.activity.getSlideMenu().setTouchEnabled(false);
            } else {
                fragment.activity.getSlideMenu().setTouchEnabled(true);
            }
        }
    }
}
