/*
 * Handles a click on the window button. It does nothing while PageHolder.sIsShowMenu is set or
 * while the button is fully transparent. Otherwise it starts a fade-out of the button and passes a
 * FadeOutEndCallback to the fade helper.
 */
package com.oa.eastfirst.view;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.oa.eastfirst.domain.PageHolder;
import com.oa.eastfirst.util.JsonParser;

class FadeOutClickListener implements View.OnClickListener {
    final BottomBarView topMenu;

    FadeOutClickListener(BottomBarView topMenu) {
        this.topMenu = topMenu;
    }

    @Override
    public void onClick(View v) {
        if (!PageHolder.sIsShowMenu) {
            // An alpha of zero means the button is already faded, so no further fade is started.
            if (ViewCompat.getAlpha(topMenu.windowButton) > 0f) {
                JsonParser.fadeOutView(topMenu.windowButton, new FadeOutEndCallback(this));
            }
        }
    }
}
