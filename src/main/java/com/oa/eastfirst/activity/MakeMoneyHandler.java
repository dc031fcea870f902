/*
 * Runs on the activity's handler and reacts to message codes. Code 0 rotates the exchange tips
 * shown in titleDetail every two seconds. Codes 2 and 3 close the loading dialog and report a
 * cancelled or failed authorization. Code 4 reports success and passes the message on to the
 * activity. MakeMoneyShareListener posts codes 2, 3 and 4.
 */
package com.oa.eastfirst.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.entity.MakeMoneyInfo;
import com.oa.eastfirst.util.ToastUtils;

import java.util.List;

class MakeMoneyHandler extends Handler {

  final MakeMoneyActivity makeMoneyActivity;

  MakeMoneyHandler(MakeMoneyActivity makeMoneyActivity) {
    this.makeMoneyActivity = makeMoneyActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0: {
        List<MakeMoneyInfo.ExchangeTipsBean> beanList = makeMoneyActivity.info.getExchangeTips();
        // With no tips nothing is rescheduled, so the rotation stops.
        if (beanList != null && beanList.size() > 0) {
          makeMoneyActivity.titleDetail.prepareNextText();
          makeMoneyActivity.titleDetail.setText(Html.fromHtml(beanList.get(makeMoneyActivity.selectedTab)
              .getTips()));
          // selectedTab wraps back to 0 after the last tip. With 3 tips it shows 0, 1, 2, 0, and
          // so on.
          makeMoneyActivity.selectedTab++;
          if (makeMoneyActivity.selectedTab >= beanList.size()) {
            makeMoneyActivity.selectedTab = 0;
          }
          // Pending 0 messages are removed before a new one is queued, so only one rotation timer
          // is ever pending and the interval stays at 2000 ms.
          makeMoneyActivity.handler.removeMessages(0);
          makeMoneyActivity.handler.sendEmptyMessageDelayed(0, 2000);
        }
      }
        break;
      case 2: {
        // An exception from dismiss is swallowed so that the cancel toast still shows.
        try {
          if (makeMoneyActivity.loadingDialog != null) {
            makeMoneyActivity.loadingDialog.dismiss();
          }
        } catch (Exception e) {
        }
        ToastUtils.showLongToast(makeMoneyActivity, R.string.auth_cancel);
      }
        break;

      case 3: {
        if (makeMoneyActivity.loadingDialog != null) {
          makeMoneyActivity.loadingDialog.dismiss();
        }
        // 失败的提示
        ToastUtils.showLongToast(makeMoneyActivity, R.string.auth_error);
      }
        break;
      case 4: {
        ToastUtils.showLongToast(makeMoneyActivity, R.string.auth_complete);
        makeMoneyActivity.handleMessage(msg);
      }
        break;
      default:
        break;
    }
  }
}
