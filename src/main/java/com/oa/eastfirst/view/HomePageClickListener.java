package com.oa.eastfirst.view;

import android.view.View;

class HomePageClickListener implements View.OnClickListener {
    private final BottomSavePopup popup;

    HomePageClickListener(BottomSavePopup bottomSavePopup) {
        this.popup = bottomSavePopup;
    }

    /**
     * Callback first, then dismissal, which restores the window alpha.
     */
    public void onClick(View v) {
        this.popup.listener.onHomePageClick();
        if (this.popup.popupWindow != null) {
            this.popup.popupWindow.dismiss();
        }
    }
}
