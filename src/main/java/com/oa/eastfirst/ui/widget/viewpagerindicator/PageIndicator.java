/*
 * Marks a view that follows a ViewPager by receiving its page-change callbacks.
 */
package com.oa.eastfirst.ui.widget.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

}
