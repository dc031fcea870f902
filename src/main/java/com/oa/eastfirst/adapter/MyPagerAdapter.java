/*
 * Pager adapter over a caller-supplied list of ready-made page views, held by reference.
 * instantiateItem attaches the view at a position to the ViewPager and returns the view itself as
 * the page key, which isViewFromObject matches by identity. destroyItem detaches that view again.
 */
package com.oa.eastfirst.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {

    private ArrayList<View> views = new ArrayList<View>();

    // 构造函数
    // 初始化View
    public MyPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    // The home pager swaps its pages when a window is created or selected.
    public void setViews(ArrayList<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    // 销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object arg2) {
        // The page given, not views.get(position): after setViews the list may no longer hold it.
        ((ViewPager) container).removeView((View) arg2);
    }

    @Override
    public int getCount() {
        return views.size();// 获得size
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: every page is rebuilt on notifyDataSetChanged, so pages that setViews
        // adds or removes always show up.
        return POSITION_NONE;
    }

    // 初始化positon位置的界面，添加view到container,container为 ViewPager
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
    	// A View can have only one parent, and addView throws if it already has one, so a view
    	// that is still attached, for example from before setViews, is removed from the pager
    	// first.
    	if (views.get(position) != null && views.get(position).getParent() != null) {
    		((ViewPager) container).removeView(views.get(position));
		}
        View currentView = views.get(position);
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (arg1);
    }

}
