/*
 * Handles the right-hand toolbar button of FavoritesActivity. On tab 0 it toggles the bookmark
 * adapter's edit mode and the buttons that go with it; on tab 2 it asks to clear history. It
 * shares currentTab and the button state with TabChangeListener, which sets them.
 */
package com.oa.eastfirst;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.entity.FavoritesItem;

class EditModeToggleListener implements View.OnClickListener {
    final FavoritesActivity activity;

    EditModeToggleListener(final FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onClick(final View v) {
        // TabChangeListener dims this button to alpha 0.2 when there is nothing to act on, and
        // only a fully opaque button responds.
        if (ViewCompat.getAlpha(activity.rightButton) != 1.0f) {
            return;
        }
        if (activity.currentTab == 0) {
            if (activity.bookAdapter != null) {
                // Leaving edit mode hides the select-all and delete buttons and restores the
                // "delete items" label. Entering edit mode shows them and relabels this button
                // "complete".
                if (activity.bookAdapter.isEditMode()) {
                    activity.leftButton.setVisibility(View.INVISIBLE);
                    activity.midButton.setVisibility(View.INVISIBLE);
                    activity.bookAdapter.setEditMode(false);
                    activity.rightButton.setText(R.string.delete_items);
                } else {
                    activity.bookAdapter.setEditMode(true);
                    activity.leftButton.setVisibility(View.VISIBLE);
                    activity.midButton.setVisibility(View.VISIBLE);
                    activity.leftButton.setText(R.string.select_all);
                    activity.rightButton.setText(R.string.complete);
                    activity.midButton.setText(R.string.favorite_btn_delete);
                }
            }
        } else if (activity.currentTab == 2) {
            activity.showClearDialog((String) null, 3, (FavoritesItem) null, (WebsiteInfo) null);
        }
    }
}
