package com.oa.eastfirst.view;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    private final BottomSavePopup popup;

    EditClickListener(BottomSavePopup bottomSavePopup) {
        this.popup = bottomSavePopup;
    }

    /**
     * The listener runs before dismissal, so the dim stays on while the callback runs.
     */
    public void onClick(View v) {
        this.popup.listener.onEditClick();
        if (this.popup.popupWindow != null) {
            this.popup.popupWindow.dismiss();
        }
    }
}
