/*
 * Handles a tap on a row of the account management login list. Rows that are already bound do
 * nothing. An unbound phone row opens SMS verification, and an unbound WeChat, QQ or Weibo row
 * starts that platform's authorization through the activity.
 */
package com.oa.eastfirst.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.entity.AccountManagementInfo;

class AccountManagementItemClickListener implements AdapterView.OnItemClickListener {

  final AccountManagementActivity accountManagementActivity;

  AccountManagementItemClickListener(AccountManagementActivity accountManagementActivity) {
    this.accountManagementActivity = accountManagementActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // The row position indexes loginItems directly, so the adapter must show that list in the same
    // order.
    AccountManagementInfo.LoginListBean bean = accountManagementActivity.loginItems.get(position);
    if (!bean.isHasBind()) {
      // A code that matches none of the four strings falls through every branch, so the tap is
      // ignored.
      if ("Phone".equals(bean.getCode())) {
        Intent updatePwd = new Intent();
        updatePwd.putExtra("type", 4);
        updatePwd.setClass(accountManagementActivity, SmsVerifyActivity.class);
        accountManagementActivity.startActivity(updatePwd);
        // The new screen slides in from the right while this one slides out to the left.
        accountManagementActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      } else if ("Wechat".equals(bean.getCode())) {
        accountManagementActivity.authorize(Wechat.NAME);
      } else if ("QQ".equals(bean.getCode())) {
        accountManagementActivity.authorize(QQ.NAME);
      } else if ("Weibo".equals(bean.getCode())) {
        accountManagementActivity.authorize(SinaWeibo.NAME);
      }
    }
  }
}
