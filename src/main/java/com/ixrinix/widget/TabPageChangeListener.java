/*
 * Links a ViewPager to its TabScrollView. Scroll progress slides the indicator layout, and a
 * settled page selects the matching tab.
 */
package com.ixrinix.widget;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener{  
	private final TabScrollView	tabScrollView; 
	
	TabPageChangeListener(TabScrollView tabScrollView){
		this.tabScrollView = tabScrollView;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	@SuppressLint("NewApi")
	public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
		// The offset is the fractional page times the tab width, e.g. page 1, offset 0.5 and
		// tabWidth 360 give 540px.
		tabScrollView.movingImageLayout.setTranslationX((i+positionOffset)*tabScrollView.tabWidth);
	}

	@Override
	@SuppressLint("NewApi")
	public void onPageSelected(int i) { 
		tabScrollView.selectTab(i);
	}
}
