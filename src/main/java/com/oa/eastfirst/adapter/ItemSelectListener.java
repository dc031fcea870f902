/*
 * Click handler for a favourite row's check icon: it flips the bound WebsiteInfo's selected flag
 * and swaps that row's icon to match, without notifying the adapter, so only that one row is
 * redrawn.
 */
package com.oa.eastfirst.adapter;

import android.view.View;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.domain.WebsiteInfo;

/**
 * 条目选择监听
 */
class ItemSelectListener implements View.OnClickListener {
	final FavoriteListAdapter adapter;
	final WebsiteInfo website;
	final FavoriteListAdapter.FavoriteViewHolder holder;

	ItemSelectListener(FavoriteListAdapter adapter, WebsiteInfo website, FavoriteListAdapter.FavoriteViewHolder holder) {
		this.adapter = adapter;
		this.website = website;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// 设置选中或非选中
		website.setSelected(!website.isSelected());

		if (website.isSelected()) {
			holder.select.setImageResource(R.drawable.bg_selected);
		} else {
			holder.select.setImageResource(R.drawable.bg_unselected);
		}
	}
};
