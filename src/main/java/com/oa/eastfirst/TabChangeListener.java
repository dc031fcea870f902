/*
 * Updates FavoritesActivity's toolbar when a tab is chosen. It stores currentTab, then sets the
 * visibility of all three buttons, the right button's label and its alpha. An alpha of 0.2 marks
 * the right button inactive and 1.0 marks it active, which EditModeToggleListener checks before
 * acting.
 */
package com.oa.eastfirst;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.ui.widget.TabScrollView;

class TabChangeListener implements TabScrollView.TabSelectListener {
    final FavoritesActivity activity;

    TabChangeListener(final FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onTabSelected(final int currentTab) {
        // Stored first, because EditModeToggleListener reads currentTab to decide what the right
        // button does.
        this.activity.currentTab = currentTab;
        if (currentTab == 0) {
            this.activity.rightButton.setVisibility(View.VISIBLE);
            // Tab 0 with no bookmarks shows a dimmed "delete items" button and hides the side
            // buttons. In edit mode all three buttons show, with "complete" on the right.
            // Otherwise only an active "delete items" button shows.
            if (this.activity.selectableSites == null || this.activity.selectableSites.size() == 0) {
                this.activity.rightButton.setText(R.string.delete_items);
                ViewCompat.setAlpha(this.activity.rightButton, 0.2f);
                this.activity.midButton.setVisibility(View.INVISIBLE);
                this.activity.leftButton.setVisibility(View.INVISIBLE);
            } else if (this.activity.bookAdapter != null && this.activity.bookAdapter.isEditMode()) {
                ViewCompat.setAlpha(this.activity.rightButton, 1.0f);
                this.activity.midButton.setVisibility(View.VISIBLE);
                this.activity.leftButton.setVisibility(View.VISIBLE);
                this.activity.rightButton.setText(R.string.complete);
            } else {
                ViewCompat.setAlpha(this.activity.rightButton, 1.0f);
                this.activity.midButton.setVisibility(View.INVISIBLE);
                this.activity.leftButton.setVisibility(View.INVISIBLE);
                this.activity.rightButton.setText(R.string.delete_items);
            }
        } else if (currentTab == 1) {
            // Tab 1 hides all three buttons.
            this.activity.rightButton.setVisibility(View.INVISIBLE);
            this.activity.midButton.setVisibility(View.INVISIBLE);
            this.activity.leftButton.setVisibility(View.INVISIBLE);
        } else {
            // Any other tab, such as 2, shows only the "clear" button, which is active only when
            // historySites holds at least one group.
            this.activity.rightButton.setText(R.string.clear);
            this.activity.rightButton.setVisibility(View.VISIBLE);
            this.activity.midButton.setVisibility(View.INVISIBLE);
            this.activity.leftButton.setVisibility(View.INVISIBLE);
            if (this.activity.historySites != null && this.activity.historySites.size() != 0) {
                ViewCompat.setAlpha(this.activity.rightButton, 1.0f);
            } else {
                ViewCompat.setAlpha(this.activity.rightButton, 0.2f);
            }
        }
    }
}
