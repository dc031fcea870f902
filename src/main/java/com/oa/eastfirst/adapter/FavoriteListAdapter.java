/*
 * Lists saved websites as rows with a fixed icon, a title and a URL, plus an optional selection
 * mode. setData installs the list and setEditMode switches the mode; both trigger a redraw. In
 * selection mode getView shows a per-row check icon and attaches an ItemSelectListener that
 * toggles the WebsiteInfo's selected flag, so the selection lives in the data objects, not in the
 * adapter.
 */
package com.oa.eastfirst.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.domain.WebsiteInfo;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListAdapter extends BaseAdapter {

	private List<WebsiteInfo> items = new ArrayList<WebsiteInfo>();
	private Context context;
	private boolean selectionMode = false;// 是否多选模式，默认是false

	public FavoriteListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The caller's list is kept, not copied, so selection flags set here are seen by whoever holds
	 * that list; null becomes an empty list so getCount returns 0.
	 */
	public void setData(List<WebsiteInfo> data) {
		if (data == null) {
			this.items = new ArrayList<WebsiteInfo>();
		} else {
			this.items = data;
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 设置多选模式
	 */
	public void setEditMode(boolean selectionMode){
		this.selectionMode = selectionMode;
		notifyDataSetChanged();	// 更新变化
	}
	
	public boolean isEditMode(){
		return selectionMode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteViewHolder holder = null;
		final WebsiteInfo website = items.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fav_listview_item, null);
			holder = new FavoriteViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.select = (ImageView) convertView.findViewById(R.id.item_select);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.url = (TextView) convertView.findViewById(R.id.item_url);
			convertView.setTag(holder);
		} else {
			holder = (FavoriteViewHolder) convertView.getTag();
		}

		// 给控件赋值
		holder.image.setImageResource(R.drawable.icon_book);
		holder.title.setText(website.getTitle());
		holder.url.setText(website.getUrl());
		if (selectionMode) {	// 多选模式
			holder.select.setVisibility(View.VISIBLE);
			if (website.isSelected()) {
				holder.select.setImageResource(R.drawable.bg_selected);
			} else {
				holder.select.setImageResource(R.drawable.bg_unselected);
			}
			// 设置点击监听
			holder.select.setOnClickListener(new ItemSelectListener(this,website, holder));
		} else {
			holder.select.setVisibility(View.GONE);
		}
		return convertView;
	}

	class FavoriteViewHolder {
		ImageView image;
		public TextView url;
		public TextView title;
		public ImageView select;

		/**
		 * Private constructor: only FavoriteListAdapter creates holders, while ItemSelectListener
		 * only reads their fields.
		 */
		private FavoriteViewHolder() {}
	}
}
