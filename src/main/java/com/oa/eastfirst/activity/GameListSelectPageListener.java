/*
 * Keeps the game centre's tab strip in step with its ViewPager by recording each newly selected
 * page on the activity and asking it to redraw its tabs; scrolling and scroll-state events are
 * ignored.
 */
package com.oa.eastfirst.activity;

import android.support.v4.view.ViewPager;

/**
 * Follows the game centre's pager: the page shown becomes the current tab, whose title is then
 * highlighted and whose scroll state decides whether the header may be dragged.
 */
class GameListSelectPageListener implements ViewPager.OnPageChangeListener {
    final GameListActivity activity;

    GameListSelectPageListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The page index is stored before updateTabs is called, so that call runs with the new
        // page already recorded on the activity.
        activity.currentTab = position;
        activity.updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
