package com.oa.eastfirst.view;

import android.view.View;

class BookmarkClickListener implements View.OnClickListener {
    private final BottomSavePopup popup;

    BookmarkClickListener(BottomSavePopup bottomSavePopup) {
        this.popup = bottomSavePopup;
    }

    /**
     * Callback first, then dismissal, which restores the window alpha.
     */
    public void onClick(View v) {
        this.popup.listener.onBookmarkClick();
        if (this.popup.popupWindow != null) {
            this.popup.popupWindow.dismiss();
        }
    }
}
