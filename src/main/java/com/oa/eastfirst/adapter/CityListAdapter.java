/*
 * Turns a list of maps into city list rows, each row one TextView showing the map's "Name" value
 * as text. The adapter keeps the caller's list reference rather than a copy, so changes to that
 * list appear when the list view next asks for rows.
 */
package com.oa.eastfirst.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ds.greenbrowser.R;

import java.util.List;
import java.util.Map;

public class CityListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<? extends Map<String, ?>> cities ;
	public CityListAdapter(Context context,List<? extends Map<String, ?>> cities) {
		// The inflater is fetched once here and reused for every new row that getView creates.
		inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.cities = cities;
		this.context = context;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The row is inflated with no parent. The holder keeps the name view and is stored as
			// the row's tag, so recycled rows skip findViewById.
			convertView = inflater.inflate(R.layout.city_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_city_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// toString renders whatever value type is stored under "Name". A null map skips the text
		// update.
		Map item = cities.get(position);
		if (item != null) {
			holder.nameView.setText(item.get("Name").toString());
		}
		return convertView;
	}
	class ViewHolder {
		private TextView nameView;
	}

}
