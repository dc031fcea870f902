/*
 * Tracks the same indicator movement, sliding by (page + offset) times the tab width, but on
 * selection only marks the tab and notifies no listener.
 */
package com.oa.eastfirst.ui.widget;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;

class TabScrollViewPageListener implements ViewPager.OnPageChangeListener {
    final TabScrollView tsv;

    TabScrollViewPageListener(TabScrollView tabScrollView) {
        tsv = tabScrollView;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @SuppressLint("NewApi")
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        ViewCompat.setTranslationX(tsv.indicatorLayout, (arg0 + arg1)
                * tsv.tabWidth);
    }

    @SuppressLint("NewApi")
    @Override
    public void onPageSelected(int index) {
        // Page index is used directly as tab index, so pages and tabs must line up one to one.
        tsv.selectTab(index);
    }
}
