/*
 * Shows quick-navigation tiles in a RecyclerView from a list of WebsiteInfo. setWebsites replaces
 * the list and refreshes, onCreateViewHolder inflates each tile, and bindItem fills it in. A site
 * with neither a title nor an image URL becomes an add-site tile that opens the navigation page.
 * Every other site shows its image, or a colored square with a short title, and gets a click
 * listener that opens it. It also gets a long-click listener that may ask the HomePageView to
 * remove it.
 */
package com.oa.eastfirst.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.util.ImageLoader;
import com.oa.eastfirst.view.HomePageView;

import java.util.ArrayList;
import java.util.List;

public class QuickNavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to Activity by bindItem and by the click listeners, so it must be an Activity.
     */
    Context context;
    /**
     * Receives removeSite calls from SiteLongClickListener.
     */
    HomePageView listener;
    /**
     * Pixel size of the padding_6 dimension, used as the corner radius of generated tile
     * backgrounds.
     */
    int padding;

    public QuickNavAdapter(Context context, HomePageView homePage) {
        this.context = context;
        this.listener = homePage;
        padding = context.getResources().getDimensionPixelSize(R.dimen.padding_6);
    }

    public List<WebsiteInfo> websites = new ArrayList<>();

    public class QuickNavViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleText;
        public ImageView iconBackground;
        public TextView iconText;

        public QuickNavViewHolder(View root) {
            super(root);
            icon = (ImageView) root.findViewById(R.id.icon);
            iconBackground = (ImageView) root.findViewById(R.id.iv_bg_icon);
            titleText = (TextView) root.findViewById(R.id.title);
            iconText = (TextView) root.findViewById(R.id.tv_icon);
            TextPaint tp = iconText.getPaint();
            tp.setFakeBoldText(true);
        }
    }

    /**
     * Copies the given items into the adapter's own list rather than keeping the caller's list,
     * then redraws every tile.
     */
    public void setWebsites(List<WebsiteInfo> websites) {
        this.websites.clear();
        this.websites.addAll(websites);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return websites.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WebsiteInfo info = websites.get(i);
        // The cast holds because onCreateViewHolder only creates QuickNavViewHolder instances.
        QuickNavViewHolder item = (QuickNavViewHolder) holder;
        bindItem(item, info);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quick_navigation_item, viewGroup, false);
        return new QuickNavViewHolder(item);
    }

    private void bindItem(final QuickNavViewHolder holder, final WebsiteInfo info) {
        // The background image is hidden on every bind, whichever branch follows.
        holder.iconBackground.setVisibility(View.GONE);
        if (TextUtils.isEmpty(info.getTitle()) && TextUtils.isEmpty(info.getImageUrl())) {
            //title和imageUrl都为空时显示添加网址的入口
            holder.titleText.setText("");
            ImageLoader.loadResource((Activity) context, R.drawable.icon_addurl, holder.icon);
            holder.iconText.setVisibility(View.GONE);
            // A recycled view would keep the earlier site's long-click listener, so it is cleared.
            holder.itemView.setOnLongClickListener(null);
            holder.itemView.setOnClickListener(new NavigationClickListener(this));
        } else {
            holder.itemView.setOnLongClickListener(new SiteLongClickListener(this, info));
            if (!TextUtils.isEmpty(info.getImageUrl())) {
                ImageLoader.loadUrlCircle(context, info.getImageUrl(), R.color.transparent, holder.icon);
                holder.iconText.setVisibility(View.GONE);
            } else {
                try {
                    // The title is non-empty here, because an empty title with an empty image URL
                    // took the first branch. Its hash gives a per-title color: a hash of
                    // 0x1234ABCD gives "1234abcd", cut to "1234ab", which parses as the opaque
                    // "#ff1234ab".
                    int i = info.getTitle().hashCode();
                    String s = Integer.toHexString(i);
                    // Hex strings of 6 or more characters keep their first 6 and shorter ones stay
                    // whole, so a 5-character hex gives 7 digits after "#ff"; parseColor rejects
                    // that, and the catch block handles it.
                    int len = s.length() > 6 ? 6 : s.length();
                    s = s.substring(0, len);
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(Color.parseColor("#ff" + s));
                    gd.setCornerRadius(padding);
                    holder.icon.setImageDrawable(gd);
                } catch (Exception e) {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(Color.parseColor("#ff52ACE5"));
                    gd.setCornerRadius(padding);
                    holder.icon.setImageDrawable(gd);
                }
                // Full-width spaces become ASCII spaces before trimming, and at most the first 4
                // characters are drawn over the colored square.
                String name = info.getTitle().replace('　', ' ').trim();
                int i = name.length() > 4 ? 4 : name.length();
                name = name.substring(0, i);
                holder.iconText.setText(name);
                holder.iconText.setVisibility(View.VISIBLE);
            }

            holder.titleText.setText(info.getTitle());
            holder.itemView.setOnClickListener(new SiteClickListener(this, info));
        }
    }
}
