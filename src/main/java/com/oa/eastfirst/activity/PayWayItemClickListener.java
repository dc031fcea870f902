/*
 * Decides what a tap on a pay way does. A bound way in the default list type asks for confirmation
 * before an exchange. In any other list type, or when the way is not bound, the row's bind URL is
 * opened instead.
 */
package com.oa.eastfirst.activity;

import android.view.View;
import android.widget.AdapterView;

import com.oa.eastfirst.entity.PayWayInfo;
import com.oa.eastfirst.util.JsonParser;

/**
 * Pay way item click listener
 */
class PayWayItemClickListener implements AdapterView.OnItemClickListener {

  final PayWayListActivity payWayListActivity;

  PayWayItemClickListener(PayWayListActivity payWayListActivity) {
    this.payWayListActivity = payWayListActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The row position indexes payWays directly.
    PayWayInfo.PayListBean bean = payWayListActivity.payWays.get(position);
    if (bean.isHasBind()) {
      if (payWayListActivity.listType == PayWayListActivity.typeDefault) {
        payWayListActivity.confirmExchange(payWayListActivity.payWays.get(position));
      } else {
        JsonParser.openUrl(payWayListActivity, bean.getBindUrl(), true);
      }
    } else {
      JsonParser.openUrl(payWayListActivity, bean.getBindUrl(), true);
    }
  }

}
