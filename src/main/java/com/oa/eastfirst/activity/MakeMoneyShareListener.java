/*
 * Relays the result of a platform user-info request to the MakeMoneyActivity handler. Success
 * sends message 4 with the platform name and the returned map, a cancel sends 2, and an error
 * sends 3. Callbacks for other actions send nothing, and errors print their stack trace either
 * way.
 */
package com.oa.eastfirst.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class MakeMoneyShareListener implements PlatformActionListener {

  final MakeMoneyActivity makeMoneyActivity;

  MakeMoneyShareListener(MakeMoneyActivity makeMoneyActivity) {
    this.makeMoneyActivity = makeMoneyActivity;
  }

  @Override
  public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
    if (action == Platform.ACTION_USER_INFOR) {
      Message msg = new Message();
      msg.what = 4;
      // Case 4 of the handler passes this two-element array on to the activity.
      msg.obj = new Object[] { platform.getName(), hashMap };
      makeMoneyActivity.handler.sendMessage(msg);
    }
  }

  @Override
  public void onCancel(Platform platform, int action) {
    if (action == Platform.ACTION_USER_INFOR) {
      makeMoneyActivity.handler.sendEmptyMessage(2);
    }
  }

  @Override
  public void onError(Platform platform, int action, Throwable throwable) {
    if (action == Platform.ACTION_USER_INFOR) {
      makeMoneyActivity.handler.sendEmptyMessage(3);
    }
    throwable.printStackTrace();
  }

}
