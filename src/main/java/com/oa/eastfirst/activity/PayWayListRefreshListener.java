/*
 * On pull-to-refresh, reloads the pay ways. If the list is still empty, it shows a loading message
 * until the data callback sets the text.
 */
package com.oa.eastfirst.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Refresh list listener
 */
class PayWayListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final PayWayListActivity payWayListActivity;

  PayWayListRefreshListener(PayWayListActivity payWayListActivity) {
    this.payWayListActivity = payWayListActivity;
  }

  @Override
  public void onRefresh() {
    payWayListActivity.loadPayWays();
    if (payWayListActivity.payWayAdapter.getCount() == 0) {
      payWayListActivity.emptyView.setText("正在获取提现账号");
    }
  }

}
