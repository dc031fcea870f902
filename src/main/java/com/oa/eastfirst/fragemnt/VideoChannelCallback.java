/*
 * Handles the video channel list reply: a non-empty list is cached under VIDEO_CLASSIFYLIST,
 * builds the channel tabs and hides the empty view; a null reply, null data or a request error
 * show the load error.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

import com.oa.eastfirst.entity.ChannelListData;
import com.oa.eastfirst.entity.Classify;
import com.oa.eastfirst.net.ResultCallback;
import com.oa.eastfirst.util.CacheManager;

import java.util.List;

class VideoChannelCallback implements ResultCallback<ChannelListData> {
    final VideoChannelFragment fragment;

    VideoChannelCallback(VideoChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ChannelListData response) throws Exception {
        // A failed reply comes as a status-0 object without data: it shows the error like a network
        // failure.
        if (response == null || response.getData() == null) {
            fragment.showLoadError();
            return;
        }
        // An empty but non-null list does nothing: no cache write, no error, and the empty view
        // stays as it was.
        if (response.getData().size() > 0) {
            List<Classify> classifyList = response.getData();
            // The list is cached before setupChannels runs, so it stays stored even if setup
            // throws.
            CacheManager.getInstance(fragment.context).put("VIDEO_CLASSIFYLIST", response);
            fragment.setupChannels(classifyList);
            fragment.ll_empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.showLoadError();
    }
}
