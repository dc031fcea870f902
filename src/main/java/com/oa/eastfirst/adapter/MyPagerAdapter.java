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

    // 销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object arg2) {
        if (views.get(position) != null) {
            ((ViewPager) container)
                    .removeView(views.get(position));
        }
    }

    @Override
    public int getCount() {
        return views.size();// 获得size
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    // 初始化positon位置的界面，添加view到container,container为 ViewPager
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
    	if (views.get(position) != null && views.get(position).getParent() != null) {
    		((ViewPager) container).removeView(views.get(position));
		}
        View cureentView = (View) views.get(position);
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (arg1);
    }

}
