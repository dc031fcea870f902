/*
 * Click listener for the confirm button: stores the popup's currently selected index through
 * FontSizePrefs, then dismisses the popup.
 */
package com.oa.eastfirst.ui.widget;

import android.view.View;

import com.oa.eastfirst.setting.FontSizePrefs;

class FontSizeConfirmListener implements View.OnClickListener {
    final FontSizePopupWindow pop;

    FontSizeConfirmListener(FontSizePopupWindow popup) {
        pop = popup;
    }

    @Override
    public void onClick(View v) {
        new FontSizePrefs(pop.mContext).setFontSize(pop.selectedIndex);
        pop.dismiss();
    }
}
