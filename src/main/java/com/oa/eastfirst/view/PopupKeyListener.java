package com.oa.eastfirst.view;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {
    final BottomSavePopup popup;

    PopupKeyListener(BottomSavePopup bottomSavePopup) {
        this.popup = bottomSavePopup;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN, so one back press dismisses once, not twice.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode== KeyEvent.KEYCODE_BACK) {
            this.popup.popupWindow.dismiss();
        }
        // Returns false so the key event still propagates.
        return false;
    }
}
