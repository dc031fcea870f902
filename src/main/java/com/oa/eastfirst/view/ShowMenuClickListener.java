/*
 * Forwards a click to onForwardBarClick on each non-null toolbar callback, skipped entirely while
 * PageHolder.sIsShowMenu is true.
 */
package com.oa.eastfirst.view;

import android.view.View;

import com.oa.eastfirst.domain.PageHolder;

class ShowMenuClickListener implements View.OnClickListener {
    final BottomBarView topMenu;

    ShowMenuClickListener(BottomBarView topMenu) {
        this.topMenu = topMenu;
    }

    @Override
    public void onClick(View v) {
        if (!PageHolder.sIsShowMenu) {
            for (BottomBarView.ToolbarCallback cb : topMenu.callbacks) {
                if (cb != null) cb.onForwardBarClick();
            }
        }
    }
}
