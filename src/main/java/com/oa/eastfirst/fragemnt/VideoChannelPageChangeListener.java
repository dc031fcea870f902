/*
 * Writes the fragment's package-visible field directly, so this listener must stay in the
 * fragment's package.
 */
package com.oa.eastfirst.fragemnt;

import android.support.v4.view.ViewPager;

/**
 * Keeps the video channel fragment's currentTabIndex on the selected tab, which
 * refreshCurrentChannel acts on.
 */
class VideoChannelPageChangeListener implements ViewPager.OnPageChangeListener {
    final VideoChannelFragment fragment;

    VideoChannelPageChangeListener(VideoChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Set only when a page becomes selected; the scroll callbacks do nothing, so the index
        // does not change mid-swipe.
        fragment.currentTabIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
