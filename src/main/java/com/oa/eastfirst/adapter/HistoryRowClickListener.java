/*
 * Flips one withdrawal record's showDetail flag on a tap and redraws the list.
 */
package com.oa.eastfirst.adapter;

import android.view.View;

import com.oa.eastfirst.entity.ExchangeHistoryInfo;

/**
 * Folds a withdrawal row's tips open or shut.
 */
class HistoryRowClickListener implements View.OnClickListener {
    final ExchangeHistoryAdapter adapter;
    final ExchangeHistoryInfo.ExchangesBean bean;

    HistoryRowClickListener(ExchangeHistoryAdapter adapter, ExchangeHistoryInfo.ExchangesBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        bean.setShowDetail(!bean.isShowDetail());
        // A full redraw is what makes getView read the new flag and show or hide the tips.
        adapter.notifyDataSetChanged();
    }
}
