// Stand-in for the tab-strip library's com.smarttablayout.SmartTabLayout, which no registry serves: keeps
// the indicator, the selected tab and the strip's scrolling in step with the pager.
package com.smarttablayout;

import android.support.v4.view.ViewPager;

final class TabPageListener implements ViewPager.OnPageChangeListener {
    private final SmartTabLayout layout;

    TabPageListener(SmartTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        layout.tabStrip.onPageScrolled(position, positionOffset);
        layout.scrollToTab(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        layout.selectTab(position);
        layout.tabStrip.onPageScrolled(position, 0f);
        layout.scrollToTab(position, 0f);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
