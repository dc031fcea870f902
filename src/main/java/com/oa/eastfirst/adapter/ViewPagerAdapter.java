/*
 * Pager adapter over a fixed set of page views copied from the constructor's list, so later
 * changes to the caller's list do not reach the pager. Each view is its own page key: it is added
 * on instantiateItem and removed on destroyItem.
 */
package com.oa.eastfirst.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    public ViewPagerAdapter(List<View> views) {
        this.views.addAll(views);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (views != null && views.size() > 0) {
            return views.size();
        }
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // 强制ViewPager刷新当前view
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must not already have a parent, since addView throws in that case.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
