package com.oa.eastfirst.fragemnt;

import android.view.View;

import com.oa.eastfirst.entity.NewslistData;
import com.oa.eastfirst.net.ResultCallback;
import com.oa.eastfirst.util.CacheManager;

import java.util.List;

/**
 * Handles a channel's news list response: caches it, fills the adapter, and counts loaded pages.
 */
class NewslistCallback implements ResultCallback<NewslistData> {
  private final ChannelDetailFragment fragment;

  NewslistCallback(ChannelDetailFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onSuccess(NewslistData response) throws Exception {
    this.fragment.recyclerview.refreshComplete();
    // An empty content list leaves the adapter, cache and empty view unchanged.
    if ((response != null) && (response != null) && (response.getData().getContents().size() > 0)) {
      List<NewslistData.DataBean.ContentsBean> contentsList = response.getData().getContents();
      // The cache key combines the channel type and id so each channel is stored separately.
      CacheManager.getInstance(this.fragment.context).put(this.fragment.channel.getType() + "CONTENTSLIST" + this.fragment.channel.getId(), response);
      
      // A load count of 0 means the first page, which replaces earlier contents instead of
      // appending.
      if (this.fragment.loadCount == 0) {
        this.fragment.adapter.clear();
      }
      this.fragment.adapter.addData(contentsList);
      if (this.fragment.loadCount == 0) {
        this.fragment.onFirstPageLoaded();
      }
      // Counted only after a non-empty response, so an empty one keeps the next load treated as
      // first.
      this.fragment.loadCount += 1;
      this.fragment.rl_empty_view.setVisibility(View.GONE);
    }
  }
  
  @Override
  public void onError(Throwable throwable) {
    // The refresh indicator is stopped on both success and error.
    this.fragment.recyclerview.refreshComplete();
    this.fragment.onLoadFailed();
  }
}
