/*
 * Forwards a click to onUserBarClick on each non-null toolbar callback, but only while the main
 * button's alpha is above zero, so a fully faded button ignores taps.
 */
package com.oa.eastfirst.view;

import android.support.v4.view.ViewCompat;
import android.view.View;

class MenuToggleClickListener implements View.OnClickListener {
    final BottomBarView topMenu;

    MenuToggleClickListener(BottomBarView topMenu) {
        this.topMenu = topMenu;
    }

    @Override
    public void onClick(View v) {
        if (ViewCompat.getAlpha(topMenu.mainButton) > 0f) {
            for (BottomBarView.ToolbarCallback cb : topMenu.callbacks) {
                if (cb != null) cb.onUserBarClick();
            }
        }
    }
}
