/*
 * Shows income records as list rows with a title, a date and a "+amount" line whose unit depends
 * on the currency type fixed at construction. Callers pass pages to updateItems, which either
 * appends to or replaces the held list and then tells the view to redraw. getView reads each row
 * by position from that same list and reuses row views through a holder stored as the view's tag.
 */
package com.oa.eastfirst.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.domain.IncomeInfo;

import java.util.ArrayList;

/**
 * 收入明细适配器
 */
public class IncomeDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-visible list behind every count and row lookup. updateItems is the only method here
     * that changes it.
     */
    ArrayList<IncomeInfo.IncomesBean> items = new ArrayList<>();
    /**
     * Set once in the constructor, so every row of one adapter shows the same unit.
     */
    private int currencyType;

    public IncomeDetailAdapter(Context context, int currencyType) {
        this.context = context;
        this.currencyType = currencyType;
    }

    /**
     * With forceUpdate the old rows are dropped first; a null newItems after a forced clear leaves
     * the list empty, and the view is told either way.
     */
    public void updateItems(ArrayList<IncomeInfo.IncomesBean> newItems, boolean forceUpdate) {

        // Without forceUpdate the new rows are appended, which suits loading further pages; for
        // example, 10 held rows plus 10 given rows make 20 rows.
        if (forceUpdate) {
            items.clear();
        }

        if (null != newItems) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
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
        ViewHolder holder;
        if (null == convertView) {
            // The row is inflated with no parent. The three text views are found once and kept in
            // the holder set as the tag, so recycled rows skip the lookups.
            convertView = View.inflate(context, R.layout.layout_income_detail_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.coinView = (TextView) convertView.findViewById(R.id.tv_coin);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IncomeInfo.IncomesBean incomesBean = items.get(position);
        // 1 表示金币，其它按元显示
        if (currencyType == 1) {
            // The amount is joined to the text as it is; for example, an amount of 50 shows
            // "+50金币".
            holder.coinView.setText("+" + incomesBean.getAmount() + "金币");
        } else {
            holder.coinView.setText("+" + incomesBean.getAmount() + "元");
        }

        holder.titleView.setText(incomesBean.getTitle());
        holder.dateView.setText(incomesBean.getAddDate());
        return convertView;
    }


    private class ViewHolder {

        private TextView titleView, dateView, coinView;

    }
}
