/*
 * Handles the reply to the account-management request for AccountManagementActivity. A network
 * failure shows a centred error toast. A successful body is parsed from JSON into
 * AccountManagementInfo, and its non-empty login and payment lists are copied into the activity's
 * fields and adapters. onEnd stops the activity's swipe-refresh spinner after either outcome.
 */
package com.oa.eastfirst.activity;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.entity.AccountManagementInfo;
import com.oa.eastfirst.util.JsonParser;

class AccountLoadCallback implements NetworkHelper.RequestCallback<String> {
    final AccountManagementActivity activity;

    AccountLoadCallback(AccountManagementActivity accountManagementActivity) {
        this.activity = accountManagementActivity;
    }

    @Override
    public void onStart(String str) {
    }

    @Override
    public void onError(NetworkHelper.ErrorType errorType, String tag, String message) {
        ToastUtil.showCenterToast(this.activity, this.activity.getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String t, String str) {
        if (t != null) {
            AccountManagementInfo infos = JsonParser.parse(AccountManagementInfo.class, t);
            // An empty list leaves the activity's earlier entries and adapter contents as they
            // were rather than clearing them, and a null parse result skips both updates.
            if (infos != null && infos.getLoginList().size() > 0) {
                this.activity.loginItems = infos.getLoginList();
                this.activity.accountAdapter.setAccounts(this.activity.loginItems);
            }
            if (infos != null && infos.getPayList().size() > 0) {
                this.activity.payWays = infos.getPayList();
                this.activity.payAdapter.setPayWays(this.activity.payWays);
            }
        }
    }

    @Override
    public void onEnd(String s) {
        this.activity.swipeLayout.setRefreshing(false);
    }
}
