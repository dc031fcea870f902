/*
 * Generic list adapter that keeps the items, a layout id and an inflater, and leaves only binding
 * to subclasses. getView gets a holder for the row from ViewHolder.get, passes it with the item
 * and position to convert, and returns the holder's view.
 */
package com.oa.eastfirst.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected List<T> items;
	private int layoutId;

	public BaseListAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		// A null list reads as empty, and getItem then returns null.
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				layoutId, position);
		convert(viewHolder, getItem(position), position);
		return viewHolder.getConvertView();
	}

	/**
	 * 填充数据的接口
	 */
	public abstract void convert(ViewHolder helper, T item, int position);
}
