/*
 * Debounced listener that sends taps on the video channel fragment's empty view to clickEmptyView;
 * DebouncingOnClickListener drops taps that follow the last one too quickly.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoEmptyClickListener extends DebouncingOnClickListener {
    final VideoChannelFragment_ViewBinding binding;
    final VideoChannelFragment fragment;

    VideoEmptyClickListener(VideoChannelFragment_ViewBinding binding, VideoChannelFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.clickEmptyView();
    }
}
