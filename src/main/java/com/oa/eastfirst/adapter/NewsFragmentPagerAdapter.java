/*
 * Feeds a list of fragments to a ViewPager through FragmentStatePagerAdapter, with tab titles
 * taken from a parallel TitleInfo list. Both lists are held by reference, so titles must have an
 * entry at every fragment index or getPageTitle throws.
 */
package com.oa.eastfirst.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.oa.eastfirst.base.BaseFragment;
import com.oa.eastfirst.domain.TitleInfo;

import java.util.ArrayList;

/**
 * 功能：fragment适配器
 *
 */
public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<BaseFragment> fragments;
	private ArrayList<TitleInfo> titles;

	public NewsFragmentPagerAdapter(Activity context, FragmentManager fm,
			ArrayList<BaseFragment> fragments, ArrayList<TitleInfo> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position).getName();
	}

	/**
	 * POSITION_NONE makes every page be rebuilt after notifyDataSetChanged, so changes to the
	 * shared fragment list always show.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}
