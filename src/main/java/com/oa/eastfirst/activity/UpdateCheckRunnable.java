package com.oa.eastfirst.activity;

import android.text.TextUtils;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.net.HttpUtil;
import com.oa.eastfirst.util.AppConfig2;
import com.oa.eastfirst.util.NetworkUtil;
import com.oa.eastfirst.util.UiUtils;

/**
 * Runs the update request on a worker thread; all UI feedback goes through showToastOnUiThread.
 */
class UpdateCheckRunnable implements Runnable {
  // The sign-in service, which keeps the accounts and their passwords.
  static final String CHANGE_PASSWORD_URL = "https://api.service.example/auth/changePassword";

  final UpdateActivity updateActivity;

  UpdateCheckRunnable(UpdateActivity updateActivity) {
    this.updateActivity = updateActivity;
  }

  @Override
  public void run() {
    // The no-network toast does not stop the request; it is still attempted.
    if (!NetworkUtil.isNetworkAvailable(updateActivity.getApplicationContext())) {
      UiUtils.showToastOnUiThread(updateActivity,
          updateActivity.getString(R.string.no_internet));
    }

    HttpUtil.HttpResult result = HttpUtil.post(CHANGE_PASSWORD_URL, updateActivity.params);
    if (result == null) {
      UiUtils.showToastOnUiThread(updateActivity,
          updateActivity.getString(R.string.internet_not_good));
    } else {
      String json = result.getBody();
      if (!TextUtils.isEmpty(json)) {
        updateActivity.parseUpdateInfo(json);
        System.out.println(updateActivity.updateInfo.toString());
        // Stat "0" closes the screen, "101" gets a fresh session key and resubmits, any other stat
        // shows the server message.
        if ("0".equals(updateActivity.updateInfo.getStat())) {
          updateActivity.finish();
        } else if ("101".equals(updateActivity.updateInfo.getStat())) {
          updateActivity.sessionKey = AppConfig2.getInstance().getDefaultValue(true);
          updateActivity.submitUpdate();
        } else {
          UiUtils.showToastOnUiThread(updateActivity,
              updateActivity.updateInfo.getMsg());
        }
      } else {
        UiUtils.showToastOnUiThread(updateActivity,
            updateActivity.getString(R.string.no_internet));
      }
    }
  }

}
