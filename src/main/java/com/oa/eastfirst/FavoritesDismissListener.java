/*
 * Click listener that closes the clear dialog held by the given FavoritesActivity whenever its
 * view is tapped.
 */
package com.oa.eastfirst;

import android.view.View;

class FavoritesDismissListener implements View.OnClickListener {
    final FavoritesActivity activity;

    FavoritesDismissListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearDialog.dismiss();
    }
}
