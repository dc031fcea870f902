/*
 * Lists payment or withdrawal methods, each with an icon, a name and a status line. setPayWays
 * copies the given list into the adapter's own list and redraws. getView reads rows by position
 * and loads each icon through Glide. It picks the status text and colour from whether the method
 * is bound and from the mode fixed at construction.
 */
package com.oa.eastfirst.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ds.greenbrowser.R;
import com.oa.eastfirst.activity.PayWayListActivity;
import com.oa.eastfirst.entity.PayWayInfo;

import java.util.ArrayList;
import java.util.List;

public class PayWayAdapter extends BaseAdapter {
    private Context context;
    /**
     * getView compares this against PayWayListActivity.typeDefault. In that mode a bound method
     * reads "点击提现"; in any other mode it reads "已开通".
     */
    private int mode;
    private ArrayList<PayWayInfo.PayListBean> payWays = new ArrayList<>();

    public PayWayAdapter(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    /**
     * payWays must be non-null, because addAll is called on it. The adapter keeps its own copy of
     * the entries, so later edits to the caller's list need another call.
     */
    public void setPayWays(List<PayWayInfo.PayListBean> payWays) {
        this.payWays.clear();
        this.payWays.addAll(payWays);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payWays == null ? 0 : payWays.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (null == convertView) {

            // The row is inflated with no parent, which the lint suppression covers. The holder
            // keeps the three views for recycled rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_payway, null);
            viewHolder = new ViewHolder();
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PayWayInfo.PayListBean payListBean = payWays.get(position);
        // Glide center-crops the icon into its view, shows a placeholder colour until loading
        // finishes, then cross-fades the icon in. Loading into a recycled view replaces any
        // earlier request for that view.
        Glide
                .with(context)
                .load(payListBean.getIcon())
                .centerCrop()
                .placeholder(R.color.detail_icon_color)
                .crossFade()
                .into(viewHolder.iconView);

        viewHolder.titleView.setText(payListBean.getPayType());

        // Both branches set the text and the colour, so a recycled row never keeps the other
        // state. Unbound methods always show "未开通" in the red theme colour, whatever the mode.
        if (payListBean.isHasBind()) {
            if (mode == PayWayListActivity.typeDefault) {
                viewHolder.statusView.setText("点击提现");
            } else {
                viewHolder.statusView.setText("已开通");
            }
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.bg_titlebar1));
        } else {
            viewHolder.statusView.setText("未开通");
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.theme_color_red));
        }

        return convertView;
    }

    private class ViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView statusView;

    }
}
