/*
 * Runs the same refresh sequence as NewsRefreshTask, applyNewData before copyNewsToPending, but
 * finishes with ScrollToTopTask, which also moves the list back to its first row.
 */
package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.util.UiUtils;

import java.util.List;

class NewsReloadTask implements Runnable {
  final NewsFragment fragment;
  
  NewsReloadTask(NewsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.setRefreshing(true);
    this.fragment.mCurRefreshType = "refresh";
    this.fragment.newsList = (List)this.fragment.dataSource.getData(this.fragment.mCurRefreshType, BaseApplication.deviceId);
    this.fragment.applyNewData();
    this.fragment.copyNewsToPending();
    UiUtils.runOnUiThread(new ScrollToTopTask(this));
  }
}
