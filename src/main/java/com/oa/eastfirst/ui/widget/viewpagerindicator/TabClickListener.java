/*
 * Click handler shared by every tab of a TabPageIndicator: it moves the pager to the clicked tab
 * without animation unless the interceptor blocks it, then reports a reselect when that tab was
 * already current.
 */
package com.oa.eastfirst.ui.widget.viewpagerindicator;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final TabPageIndicator indicator;

    TabClickListener(TabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        TabPageIndicator.TabView tabView = (TabPageIndicator.TabView) view;
        int oldSelected = indicator.viewPager.getCurrentItem(); //获取当前视图索引值
        int newSelected = tabView.getTabIndex();  //获取当前标签索引值
        boolean blockSelect = indicator.tabFilter == null ? false : indicator.tabFilter.interceptTabSelect(newSelected); //获取拦截结果
        if (!blockSelect) {  //未拦截
            indicator.viewPager.setCurrentItem(newSelected, false);
        }
        // oldSelected was read before the switch, so clicking the showing tab (page 2, tab 2)
        // fires onTabReselected(2), even when the interceptor blocked the switch.
        if (oldSelected == newSelected && indicator.reselectListener != null) {  //重复选择的处理
            indicator.reselectListener.onTabReselected(newSelected);
        }
    }
}
