/*
 * Shows novels in a grid. Each cell is an icon and a book name taken from the NovelInfo inside a
 * TopNewsInfo item, and a click opens that novel's link through NovelClickListener. Text colour
 * and icon alpha depend on two BaseApplication flags, read at each bind. The context must be an
 * Activity, because getView casts it to inflate rows and load icons.
 */
package com.oa.eastfirst.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.domain.NovelInfo;
import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NovelAdapter extends BaseAdapter {

    Context context;
    private List<TopNewsInfo> items = new ArrayList<>();

    public NovelAdapter(Context context, List<TopNewsInfo> items) {

        this.context = context;
        // Unlike setItems, the constructor stores the given list without a null check.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference instead of copying it, so later edits by the caller show at the
     * next redraw. Null becomes an empty list.
     */
    public void setItems(List<TopNewsInfo> items) {

        if (null == items) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each item must carry a NovelInfo, because its image URL and book name are read without a
        // check.
        NovelInfo novelInfo = items.get(position).getNovelInfo();
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.noflow_grid_item, null, false);
            viewHolder = new ViewHolder();
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.item_icon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.loadUrl((Activity) context, novelInfo.getImgurl(), viewHolder.iconView);
        // Tablets always get white text and an opaque icon. Otherwise cacheEnabled chooses grey
        // 0xff666666 text with the icon at 80% alpha, or else black text at full alpha. Every
        // branch sets both values, so a recycled cell never keeps another cell's look.
        if (BaseApplication.isTablet) {
            viewHolder.titleView.setTextColor(Color.WHITE);
            ViewCompat.setAlpha(viewHolder.iconView, 1);
        } else {
            if (BaseApplication.cacheEnabled) {
                viewHolder.titleView.setTextColor(0xff666666);
                ViewCompat.setAlpha(viewHolder.iconView, 0.8f);
            } else {
                viewHolder.titleView.setTextColor(Color.BLACK);
                ViewCompat.setAlpha(viewHolder.iconView, 1);
            }
        }
        // A new listener on each bind captures this cell's NovelInfo, so a recycled view opens the
        // novel it now shows.
        convertView.setOnClickListener(new NovelClickListener(this, novelInfo));

        viewHolder.titleView.setText(novelInfo.getBookname());
        return convertView;
    }

    private class ViewHolder {
        public TextView titleView;
        ImageView iconView;

    }
}
