/*
 * Shows the withdrawal amounts as a grid of cells, each with the amount and "元", marking one
 * position as selected. setExchangeMoneys and setSelectedPosition both redraw the grid. Selection
 * is held only as an index here and is not checked against the number of amounts.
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

/**
 * The withdrawal screen's grid of amounts the server offers, one cell each, with the amount the
 * user picked shown selected.
 */
public class ExchangeAmountAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the grid has no cells until the amounts arrive.
     */
    private String[] exchangeMoneys = new String[0];
    /**
     * The first amount is selected by default. An index past the end leaves every cell unselected.
     */
    private int selectedPosition = 0;

    public ExchangeAmountAdapter(Context context) {
        this.context = context;
    }

    /** The amounts as the server lists them ("10", "30", ...); redraws the grid. */
    public void setExchangeMoneys(String[] exchangeMoneys) {
        this.exchangeMoneys = exchangeMoneys;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return exchangeMoneys.length;
    }

    @Override
    public Object getItem(int position) {
        return exchangeMoneys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exchange_amount, null);
        }
        TextView amountView = (TextView) convertView.findViewById(R.id.tv_amount);
        // Spaces around the server's text are dropped; for example, " 30" shows as "30元".
        amountView.setText(exchangeMoneys[position].trim() + "元");
        // Set on every bind so that a recycled cell loses the selection it had for another
        // position.
        amountView.setSelected(position == selectedPosition);
        return convertView;
    }
}
