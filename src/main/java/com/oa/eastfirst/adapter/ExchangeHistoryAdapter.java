/*
 * Lists withdrawal records, showing each record's title, status and date. The tips line is visible
 * only while the bean's showDetail flag is true. Each bind attaches a HistoryRowClickListener that
 * flips that flag and redraws, so the open or shut state lives in the beans, not in the row views.
 */
package com.oa.eastfirst.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.entity.ExchangeHistoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The withdrawal history: each row shows title, status and date; a tap unfolds the row's tips
 * (where the money went), kept per row in the bean's showDetail flag.
 */
public class ExchangeHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the list shows no rows before the first setData.
     */
    private List<ExchangeHistoryInfo.ExchangesBean> exchanges = new ArrayList<>();

    public ExchangeHistoryAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows with a copy of the list the caller keeps adding pages to. */
    public void setData(List<ExchangeHistoryInfo.ExchangesBean> exchanges) {
        // The rows keep a copy of the list, so the caller's later additions appear only on the
        // next setData. The beans themselves are shared, so showDetail set here stays on the
        // caller's beans.
        this.exchanges = new ArrayList<>(exchanges);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return exchanges.size();
    }

    @Override
    public Object getItem(int position) {
        return exchanges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exchange_history, null);
        }
        ExchangeHistoryInfo.ExchangesBean bean = exchanges.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_status)).setText(bean.getStatus());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(bean.getDate());
        TextView tipsView = (TextView) convertView.findViewById(R.id.tv_tips);
        tipsView.setText(bean.getTips());
        // Read on every bind so that a recycled row does not keep the open state of the record it
        // showed before.
        tipsView.setVisibility(bean.isShowDetail() ? View.VISIBLE : View.GONE);
        // A new listener per bind ties the recycled row view to the bean it now shows.
        convertView.setOnClickListener(new HistoryRowClickListener(this, bean));
        return convertView;
    }
}
