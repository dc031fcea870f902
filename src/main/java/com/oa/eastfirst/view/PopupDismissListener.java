package com.oa.eastfirst.view;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BottomSavePopup popup;

    PopupDismissListener(BottomSavePopup bottomSavePopup) {
        this.popup = bottomSavePopup;
    }

    /**
     * Undoes the 0.5 alpha set in showPopup.
     */
    public void onDismiss() {
        this.popup.resetWindowAlpha();
    }
}
