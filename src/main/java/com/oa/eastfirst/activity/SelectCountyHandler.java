/*
 * Shows the weather update result on the county screen as a toast. Message 16 reports a failure
 * and 17 a success; any other code shows nothing.
 */
package com.oa.eastfirst.activity;

import android.os.Handler;
import android.os.Message;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.util.ToastUtils;

class SelectCountyHandler extends Handler {

  final SelectCounty selectCounty;

  SelectCountyHandler(SelectCounty selectCounty) {
    this.selectCounty = selectCounty;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 16:
        ToastUtils.showLongToast(selectCounty,
            R.string.weather_update_fail_message);
        break;
      case 17:
        ToastUtils.showLongToast(selectCounty,
            R.string.weather_update_success_message);
        break;
    }
  }
}
