/*
 * Inflates a row layout and stores itself as the row view's tag. When get receives a view carrying
 * such a holder, it hands that holder back instead of inflating again.
 */
package com.oa.eastfirst.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for BaseListAdapter: inflates the row layout once and rides on the row view's tag,
 * so a recycled row comes back with its holder.
 */
public class ViewHolder {
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it; the list attaches the returned view itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get recognises the row when it comes back recycled.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        // A row of another kind carries no holder of ours; it is not reused.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(context, parent, layoutId);
        }
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }
}
