/*
 * When the popup it is attached to is dismissed, this listener opens the text size dialog.
 */
package com.oa.eastfirst;

import android.widget.PopupWindow;

class NewsDetailDismissListener implements PopupWindow.OnDismissListener {
    final NewsDetailActivity activity;

    NewsDetailDismissListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public void onDismiss() {
        activity.showTextSizeDialog();
    }
}
