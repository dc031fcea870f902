package com.oa.eastfirst.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.util.ImageLoader;

import java.util.List;

/**
 * Grid of navigation sites; a null list shows as zero items.
 */
public class WebsiteGridAdapter extends BaseAdapter {
    Context context;
    /**
     * Read here but not used by the shown getView.
     */
    private int paddingPx;
    private List<WebsiteInfo> websites;

    private class ViewHolder {
        ImageView icon;
        TextView title;

        private ViewHolder() {
        }
    }

    public WebsiteGridAdapter(Context context, List<WebsiteInfo> websites) {
        this.context = context;
        this.websites = websites;
        this.paddingPx = context.getResources().getDimensionPixelSize(R.dimen.padding_textscan_nomal);
    }

    /**
     * Replaces the list reference without copying, so later changes to the caller's list show on
     * the next refresh.
     */
    public void setWebsites(List<WebsiteInfo> websites) {
        this.websites = websites;
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.websites == null ? 0 : this.websites.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Throws on an out-of-range position; only the null list is guarded.
        return this.websites == null ? null : this.websites.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView through the ViewHolder tag so findViewById runs only when a row is
     * inflated.
     */
    @Override // android.widget.Adapter
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.activity_test_gridview_item, (ViewGroup) null, false);
            holder.title = (TextView) convertView.findViewById(R.id.bottom_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.top_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry still gets a click listener but keeps the recycled row's old icon and
        // title.
        final WebsiteInfo info = this.websites.get(position);
        // Set on every bind because recycled views would otherwise keep an earlier row's position
        // and info.
        convertView.setOnClickListener(new WebsiteItemClickListener(this, position, info));
        if (info != null) {
            ImageLoader.loadUrlRounded(this.context, info.getLogo(), holder.icon);
            holder.title.setText(info.getName());
        }
        return convertView;
    }
}
