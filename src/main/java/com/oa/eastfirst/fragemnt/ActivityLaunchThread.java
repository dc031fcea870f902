/*
 * Calls MainActivity.isDownloadable for the stored URL against the adapter's activity on a
 * separate thread, so that check does not run on the caller's thread.
 */
package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.MainActivity;

class ActivityLaunchThread extends Thread {
  private final NewsFragment.NewsListAdapter adapter;
  private final String url;
  
  ActivityLaunchThread(NewsFragment.NewsListAdapter adapter, String url) {
    this.adapter = adapter;
    this.url = url;
  }
  
  @Override
  public void run() {
    if (!MainActivity.isDownloadable(this.adapter.activity, this.url)) {
    }
  }
}
