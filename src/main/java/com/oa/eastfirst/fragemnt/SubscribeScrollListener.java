package com.oa.eastfirst.fragemnt;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.ui.widget.CustomFrameLayout;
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
        // Only the visible page controls the home frame (the old slide menu); past the second row its pull is turned
        // off so swipes scroll the list.
        if (fragment.userVisible) {
            if (first > 1) {
                ((CustomFrameLayout) fragment.activity.findViewById(R.id.fl_sdk)).setIntercepting(false);
            } else {
                ((CustomFrameLayout) fragment.activity.findViewById(R.id.fl_sdk)).setIntercepting(true);
            }
        }
    }
}
