/*
 * Parses a successful reply as a Common and hands it to the activity's onCommonResult. A failure
 * shows a network error toast. onEnd closes the loading dialog after either outcome.
 */
package com.oa.eastfirst.activity;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.entity.Common;
import com.oa.eastfirst.util.JsonParser;

/**
 * Pay way common callback
 */
class PayWayCommonCallback implements NetworkHelper.RequestCallback<String> {

  final PayWayListActivity payWayListActivity;

  PayWayCommonCallback(PayWayListActivity payWayListActivity) {
    this.payWayListActivity = payWayListActivity;
  }

  @Override
  public void onStart(String s) {

  }

  @Override
  public void onSuccess(String s, String s2) {
    Common common = JsonParser.parse(Common.class, s);
    payWayListActivity.onCommonResult(common);
  }

  @Override
  public void onError(NetworkHelper.ErrorType errorType, String s, String s2) {
    ToastUtil.showCenterToast(payWayListActivity, payWayListActivity.getString(R.string.net_error));
  }

  @Override
  public void onEnd(String s) {
    // The dialog field may be null, so it is checked before dismiss is called.
    if (payWayListActivity.loadingDialog != null) {
      payWayListActivity.loadingDialog.dismiss();
    }
  }

}
