/*
 * Toggles one FileInfo's selection when its row's check box is tapped, swapping the box's image on
 * the tapped view directly instead of redrawing the list. It then passes the new state and the
 * file to the adapter's SelectionListener if there is one.
 */
package com.oa.eastfirst.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.entity.FileInfo;

/**
 * The check box of a row in edit mode: toggles the file's selection and tells the list.
 */
class DownloadCheckClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final FileInfo info;

    DownloadCheckClickListener(DownloadAdapter adapter, FileInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.setSelected(!info.isSelected());
        ((ImageView) v).setImageResource(info.isSelected() ? R.drawable.bg_selected : R.drawable.bg_unselected);
        // The listener is optional; without one the toggle shows only on screen.
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged(info.isSelected(), info);
        }
    }
}
