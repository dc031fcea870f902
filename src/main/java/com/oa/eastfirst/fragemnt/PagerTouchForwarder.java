/*
 * Passes each touch event that the RuleViewPager reports to the fragment's handleTouch, the same
 * method NewsTouchListener feeds.
 */
package com.oa.eastfirst.fragemnt;

import android.view.MotionEvent;

import com.oa.eastfirst.ui.widget.RuleViewPager;

class PagerTouchForwarder implements RuleViewPager.TouchListener {
    private final NewsFragment fragment;

    PagerTouchForwarder(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouch(MotionEvent event) {
        fragment.handleTouch(event);
    }
}
