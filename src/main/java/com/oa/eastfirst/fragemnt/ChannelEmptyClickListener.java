/*
 * Debounced click listener that forwards taps on the channel detail fragment's empty view to
 * clickEmptyView; DebouncingOnClickListener drops rapid repeat taps before doClick runs.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChannelEmptyClickListener extends DebouncingOnClickListener {
    final ChannelDetailFragment_ViewBinding binding;
    final ChannelDetailFragment fragment;

    ChannelEmptyClickListener(ChannelDetailFragment_ViewBinding binding, ChannelDetailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.clickEmptyView();
    }
}
