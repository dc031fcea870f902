/*
 * Runnable that shows its popup centred over the anchor view's window when it runs.
 */
package com.oa.eastfirst.base;

import android.view.Gravity;

/**
 * Shows a popup centred once its anchor's window can take it.
 */
class ShowCenterRunnable implements Runnable {
    private final BasePopupWindow popup;

    ShowCenterRunnable(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        // The anchor supplies the window to show in; Gravity.CENTER with zero offsets puts the
        // popup in the middle of that window.
        popup.showAtLocation(popup.anchorView, Gravity.CENTER, 0, 0);
    }
}
