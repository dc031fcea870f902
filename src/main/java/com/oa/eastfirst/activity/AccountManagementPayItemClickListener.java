/*
 * Opens the bind URL of the tapped payment method through JsonParser.openUrl with its flag set to
 * true.
 */
package com.oa.eastfirst.activity;

import android.view.View;
import android.widget.AdapterView;

import com.oa.eastfirst.entity.PayWayInfo;
import com.oa.eastfirst.util.JsonParser;

class AccountManagementPayItemClickListener implements AdapterView.OnItemClickListener {

  final AccountManagementActivity accountManagementActivity;

  AccountManagementPayItemClickListener(AccountManagementActivity accountManagementActivity) {
    this.accountManagementActivity = accountManagementActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // The row position indexes the activity's payWays list directly, so that list must match the
    // adapter's row order.
    PayWayInfo.PayListBean bean = accountManagementActivity.payWays.get(position);
    JsonParser.openUrl(accountManagementActivity, bean.getBindUrl(), true);
  }

}
