/*
 * Opens the stored item through the adapter's openNews with the row position fixed when the
 * listener was created, and skips the click while the static NewsFragment.isTransitioning flag is
 * set.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

import com.oa.eastfirst.domain.TopNewsInfo;

class TopNewsItemClickListener implements View.OnClickListener {
  private final NewsFragment.NewsListAdapter adapter;
  private final int position;
  private final TopNewsInfo info;
  
  TopNewsItemClickListener(NewsFragment.NewsListAdapter adapter, int position, TopNewsInfo topNewsInfo) {
    this.adapter = adapter;
    this.position = position;
    this.info = topNewsInfo;
  }
  
  @Override
  public void onClick(View view) {
    if (!NewsFragment.isTransitioning)
      this.adapter.openNews(this.position, this.info);
  }
}
