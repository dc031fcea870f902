/*
 * Marks the fragment as refreshing, fetches data of type "refresh" for the device id, applies it
 * and copies it to the pending list on this thread. It then shows the load result on the UI thread
 * through RefreshCompleteTask.
 */
package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.util.UiUtils;

import java.util.List;

class NewsRefreshTask implements Runnable {
  final NewsFragment fragment;

  NewsRefreshTask(NewsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.setRefreshing(true);
    this.fragment.mCurRefreshType = "refresh";
    this.fragment.newsList = ((List)this.fragment.dataSource.getData(this.fragment.mCurRefreshType, BaseApplication.deviceId));
    this.fragment.applyNewData();
    this.fragment.copyNewsToPending();
    UiUtils.runOnUiThread(new RefreshCompleteTask(this));
  }
}
