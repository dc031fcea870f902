/*
 * On pull-to-refresh, reloads the account management login list by calling the activity's
 * fetchLoginList.
 */
package com.oa.eastfirst.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class AccountManagementRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final AccountManagementActivity accountManagementActivity;

  AccountManagementRefreshListener(AccountManagementActivity accountManagementActivity) {
    this.accountManagementActivity = accountManagementActivity;
  }

  @Override
  public void onRefresh() {
    accountManagementActivity.fetchLoginList();
  }

}
