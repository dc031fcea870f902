/*
 * Keeps the tab strip in step with a ViewPager: while scrolling, the indicator slides by (page +
 * offset) times the tab width, and on selection the tab is marked and the optional tab select
 * listener is told.
 */
package com.oa.eastfirst.ui.widget;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;

class TabScrollViewNoElevationPageListener implements ViewPager.OnPageChangeListener {
    final TabScrollViewNoElevation tsv;

    TabScrollViewNoElevationPageListener(TabScrollViewNoElevation tabScrollView) {
        tsv = tabScrollView;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @SuppressLint("NewApi")
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Example: page 2 with offset 0.5 and tabWidth 100 moves the indicator to 250 pixels.
        ViewCompat.setTranslationX(tsv.indicatorLayout, (arg0 + arg1)
                * tsv.tabWidth);
    }

    @SuppressLint("NewApi")
    @Override
    public void onPageSelected(int index) {

        tsv.selectTab(index);
        if (tsv.tabSelectListener != null) {
            tsv.tabSelectListener.onTabSelected(index);
        }
    }
}
