/*
 * Fills the pay-way list from a successful reply and sets the empty view text. On error, it shows
 * the network error in the empty view only when the list has no rows, and it always shows a toast.
 * onEnd stops the refresh spinner in every case.
 */
package com.oa.eastfirst.activity;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.entity.PayWayInfo;
import com.oa.eastfirst.util.JsonParser;

/**
 * Pay way data callback
 */
class PayWayDataCallback implements NetworkHelper.RequestCallback<String> {

  final PayWayListActivity payWayListActivity;

  PayWayDataCallback(PayWayListActivity payWayListActivity) {
    this.payWayListActivity = payWayListActivity;
  }

  @Override
  public void onStart(String s) {

  }

  @Override
  public void onSuccess(String s, String s2) {
    // A null body leaves the current payWays and empty view text untouched.
    if (s != null) {
      PayWayInfo info = JsonParser.parse(PayWayInfo.class, s);
      // A reply with no entries also changes nothing, so the previous list stays on screen.
      if (info.getPayList().size() > 0) {
        payWayListActivity.payWays = info.getPayList();
        payWayListActivity.payWayAdapter.setPayWays(payWayListActivity.payWays);
        if (payWayListActivity.payWayAdapter.getCount() == 0) {
          payWayListActivity.emptyView.setText("暂无提现账号");
        } else {

          payWayListActivity.emptyView.setText("");
        }
      }
    }
  }

  @Override
  public void onError(NetworkHelper.ErrorType errorType, String s, String s2) {
    if (payWayListActivity.payWayAdapter.getCount() == 0) {
      payWayListActivity.emptyView.setText(payWayListActivity.getString(R.string.net_error));
    }
    ToastUtil.showCenterToast(payWayListActivity, payWayListActivity.getString(R.string.net_error));
  }

  @Override
  public void onEnd(String s) {
    payWayListActivity.refreshLayout.setRefreshing(false);
  }
}
