/*
 * Toggles select-all on the favorites screen. The left button's label is the only record of
 * whether everything is currently selected.
 */
package com.oa.eastfirst;

import android.view.View;

import com.ds.greenbrowser.R;

class FavoritesSelectAllListener implements View.OnClickListener {
    final FavoritesActivity activity;

    FavoritesSelectAllListener(FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onClick(View view) {
        // If the label still reads select_all, everything is selected and the label switches to
        // the cancel text; any other label reverses both steps.
        if (activity.leftButton.getText().equals(activity.getString(R.string.select_all))) {
            activity.selectAll(true);
            activity.leftButton.setText(R.string.select_all_cancel);
        } else {
            activity.leftButton.setText(R.string.select_all);
            activity.selectAll(false);
        }
    }
}
