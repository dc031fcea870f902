/*
 * Handles each page of the exchange-history request for ExchangeHistoryActivity. It works with
 * HistoryRefreshListener and HistoryScrollListener through the activity's shared page, loading and
 * history fields. Page 0 replaces the list and later pages are appended; each successful page
 * advances the page counter and decides whether more can be loaded. An error shows a toast, and it
 * also puts error text in the empty view only when no rows are shown yet.
 */
package com.oa.eastfirst.activity;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.entity.ExchangeHistoryInfo;
import com.oa.eastfirst.util.JsonParser;

class HistoryInfoCallback implements NetworkHelper.RequestCallback<String> {
    final ExchangeHistoryActivity activity;

    HistoryInfoCallback(ExchangeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String str) {
    }

    @Override
    public void onError(NetworkHelper.ErrorType errorType, String tag, String message) {
        if (this.activity.adapter.getCount() == 0) {
            this.activity.emptyView.setText(this.activity.getString(R.string.net_error));
        }
        ToastUtil.showCenterToast(this.activity, this.activity.getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String t, String str) {
        if (t != null) {
            // A null result from the parser is ignored.
            ExchangeHistoryInfo info = JsonParser.parse(ExchangeHistoryInfo.class, t);
            if (info == null) {
                return;
            }
            // A short page means there is nothing more to load
            if (info.getExchanges().size() < this.activity.pageSize) {
                this.activity.loading = false;
            } else {
                this.activity.loading = true;
            }
            if (this.activity.page == 0) {
                this.activity.history.clear();
            }
            this.activity.history.addAll(info.getExchanges());
            this.activity.adapter.setData(this.activity.history);
            this.activity.page++;
            if (this.activity.adapter.getCount() == 0) {
                this.activity.emptyView.setText("暂无提现记录");
            } else {
                this.activity.emptyView.setText("");
            }
        }
    }

    @Override
    public void onEnd(String s) {
        this.activity.refreshLayout.setRefreshing(false);
    }
}
