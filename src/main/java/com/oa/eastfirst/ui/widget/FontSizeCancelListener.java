/*
 * Click listener for the font size popup's cancel button; it dismisses the popup without saving
 * the selection.
 */
package com.oa.eastfirst.ui.widget;

import android.view.View;

class FontSizeCancelListener implements android.view.View.OnClickListener {
    final FontSizePopupWindow pop;

    FontSizeCancelListener(FontSizePopupWindow popup) {
        pop = popup;
    }

    @Override
    public void onClick(View v) {
        pop.dismiss();
    }
}
