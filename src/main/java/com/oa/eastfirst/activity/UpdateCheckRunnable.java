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

  // Set when a run resubmits after stat "101"; the next run reads and clears it.
  private static volatile boolean sessionRetried;

  final UpdateActivity updateActivity;

  UpdateCheckRunnable(UpdateActivity updateActivity) {
    this.updateActivity = updateActivity;
  }

  @Override
  public void run() {
    final boolean isRetry = sessionRetried;
    sessionRetried = false;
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
        // Stat "0" closes the screen, "101" gets a fresh session key and resubmits once, any other
        // stat (or "101" again after that resubmit) shows the server message.
        if ("0".equals(updateActivity.updateInfo.getStat())) {
          updateActivity.finish();
        } else if (!isRetry && "101".equals(updateActivity.updateInfo.getStat())) {
          updateActivity.sessionKey = AppConfig2.getInstance().getDefaultValue(true);
          sessionRetried = true;
          updateActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              updateActivity.submitUpdate();
            }
          });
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
