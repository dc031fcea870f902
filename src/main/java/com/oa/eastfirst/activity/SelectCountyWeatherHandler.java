/*
 * Toasts the result of the weather task started by a county tap: 16 for failure and 17 for
 * success, with other codes ignored. It reaches the screen through the listener's selectCounty,
 * which is finished right after the task starts.
 */
package com.oa.eastfirst.activity;

import android.os.Handler;
import android.os.Message;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.util.ToastUtils;

class SelectCountyWeatherHandler extends Handler {

  final SelectCountyItemClickListener countyItemListener;

  SelectCountyWeatherHandler(SelectCountyItemClickListener countyItemListener) {
    this.countyItemListener = countyItemListener;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 16:
        ToastUtils.showLongToast(countyItemListener.selectCounty, R.string.weather_update_fail_message);
        break;
      case 17:
        ToastUtils.showLongToast(countyItemListener.selectCounty, R.string.weather_update_success_message);
        break;
    }
  }
}
