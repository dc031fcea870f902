/*
 * Opens EditNeturlActivity from a site's popup menu so its title and URL can be edited, then
 * closes the popup.
 */
package com.oa.eastfirst;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.view.EditNeturlActivity;

class EditUrlClickListener implements View.OnClickListener {
    final FavoritesActivity activity;
    final WebsiteInfo info;
    final PopupWindow popup;

    EditUrlClickListener(final FavoritesActivity favoritesActivity, final WebsiteInfo websiteInfo, final PopupWindow popupWindow) {
        this.activity = favoritesActivity;
        this.info = websiteInfo;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(final View v) {
        // Only the title and URL strings travel in the intent, so the site object itself is kept
        // on the activity before launching.
        this.activity.editingSite = this.info;
        final Intent intent = new Intent();
        intent.setClass(this.activity, EditNeturlActivity.class);
        final Bundle extras = new Bundle();
        extras.putString("title", this.info.getTitle());
        extras.putString("url", this.info.getUrl());
        intent.putExtras(extras);
        // Request code 11 is what identifies this editor's result when it comes back to
        // FavoritesActivity.onActivityResult.
        this.activity.startActivityForResult(intent, 11);
        // Called right after starting the activity so the slide transition applies to this launch.
        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        this.popup.dismiss();
    }
}
