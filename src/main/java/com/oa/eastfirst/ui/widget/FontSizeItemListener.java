/*
 * Maps a clicked size row to its index and asks the popup to select it; rows one, three and four
 * map to 0, 2 and 3.
 */
package com.oa.eastfirst.ui.widget;

import android.view.View;

import com.ds.greenbrowser.R;

class FontSizeItemListener implements View.OnClickListener {
    final FontSizePopupWindow pop;

    FontSizeItemListener(FontSizePopupWindow popup) {
        pop = popup;
    }

    @Override
    public void onClick(View v) {
        // Any other id, including the second row, keeps the default index 1.
        int index = 1;
        switch (v.getId()) {
            case R.id.ll_font_size_1:
                index = 0;
                break;
            case R.id.ll_font_size_3:
                index = 2;
                break;
            case R.id.ll_font_size_4:
                index = 3;
                break;
        }
        pop.selectFontSize(index);
    }
}
