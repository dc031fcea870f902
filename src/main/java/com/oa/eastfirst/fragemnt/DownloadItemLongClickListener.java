/*
 * Long-press handler for the download list: it marks the pressed file selected, puts the download
 * fragment in edit mode, shows the delete button, relabels the edit and clear-all buttons, then
 * hands the mode to the adapter.
 */
package com.oa.eastfirst.fragemnt;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.entity.FileInfo;

class DownloadItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DownloadFragment fragment;

    DownloadItemLongClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        FileInfo clicked = fragment.items.get(position);
        // Matches by name, not position, and stops at the first match, so with two files of the
        // same name the earlier one gets selected.
        for (int i = 0; i < fragment.items.size(); i++) {
            FileInfo file = fragment.items.get(i);
            if (file.getName().equals(clicked.getName())) {
                file.setSelected(true);
                break;
            }
        }
        fragment.editMode = true;
        fragment.editButton.setText(fragment.getString(R.string.complete));
        fragment.deleteButton.setVisibility(View.VISIBLE);

        fragment.deleteButton.setText(fragment.getString(R.string.favorite_btn_delete));
        fragment.deleteButton.setTextColor(Color.parseColor("#dedede"));
        fragment.clearAllButton.setText(fragment.getString(R.string.re_download));
        fragment.clearAllButton.setTextColor(Color.parseColor("#dedede"));
        // These later color calls replace the ones above, so both buttons end up #52585c.
        fragment.deleteButton.setTextColor(Color.parseColor("#52585c"));
        fragment.clearAllButton.setTextColor(Color.parseColor("#52585c"));

        fragment.downloadAdapter.setEditMode(fragment.editMode);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
