/*
 * A dialog button listener that does nothing, so clicking its button only closes the dialog.
 */
package com.oa.eastfirst.activity;

import android.content.DialogInterface;

class PayWayNoOpDialogListener implements DialogInterface.OnClickListener {

  final PayWayListActivity payWayListActivity;

  PayWayNoOpDialogListener(PayWayListActivity payWayListActivity) {
    this.payWayListActivity = payWayListActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }

}
