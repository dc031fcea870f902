/*
 * When the dialog button it is attached to is clicked, asks the activity for an exchange using the
 * pay code of the bean captured at construction.
 */
package com.oa.eastfirst.activity;

import android.content.DialogInterface;

import com.oa.eastfirst.entity.PayWayInfo;

class PayWayConfirmDialogListener implements DialogInterface.OnClickListener {

  final PayWayListActivity payWayListActivity;
  final PayWayInfo.PayListBean bean;

  PayWayConfirmDialogListener(PayWayListActivity payWayListActivity, PayWayInfo.PayListBean bean) {
    this.payWayListActivity = payWayListActivity;
    this.bean = bean;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    payWayListActivity.requestExchange(bean.getPayCode());
  }

}
