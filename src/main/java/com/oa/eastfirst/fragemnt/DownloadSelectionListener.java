package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.adapter.DownloadAdapter;
import com.oa.eastfirst.entity.FileInfo;

/**
 * Forwards the adapter's per-file selection changes to the fragment.
 */
class DownloadSelectionListener implements DownloadAdapter.SelectionListener {
    final DownloadFragment fragment;

    DownloadSelectionListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(boolean activated, FileInfo file) {
        fragment.updateSelection(activated, file);
    }
}
