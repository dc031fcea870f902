/*
 * Click handler for the download edit button that flips edit mode, restyles the buttons to match
 * and then passes the new mode to the adapter.
 */
package com.oa.eastfirst.fragemnt;

import android.graphics.Color;
import android.view.View;

import com.ds.greenbrowser.R;

class EditToggleClickListener implements View.OnClickListener {
    final DownloadFragment fragment;

    EditToggleClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editMode = !fragment.editMode;
        // Entering edit mode shows delete and turns clear-all into re-download, both in #dedede;
        // leaving hides delete and restores clear-all in #52585c.
        if (fragment.editMode) {
            fragment.editButton.setText(fragment.getString(R.string.complete));
            fragment.deleteButton.setVisibility(View.VISIBLE);

            fragment.deleteButton.setText(fragment.getString(R.string.favorite_btn_delete));
            fragment.deleteButton.setTextColor(Color.parseColor("#dedede"));
            fragment.clearAllButton.setText(fragment.getString(R.string.re_download));
            fragment.clearAllButton.setTextColor(Color.parseColor("#dedede"));
        } else {
            // The hidden delete button keeps its old text and color; entering edit mode sets them
            // again.
            fragment.editButton.setText(fragment.getString(R.string.favorite_btn_edit));
            fragment.deleteButton.setVisibility(View.GONE);

            fragment.clearAllButton.setText(fragment.getString(R.string.clear_all));
            fragment.clearAllButton.setTextColor(Color.parseColor("#52585c"));
        }
        fragment.downloadAdapter.setEditMode(fragment.editMode);
    }
}
