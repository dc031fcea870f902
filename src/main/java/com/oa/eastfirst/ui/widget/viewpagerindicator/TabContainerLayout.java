/*
 * Builds the indicator's tab row as a LinearLayout. Its divider drawable, divider visibility and
 * divider padding are read once, in the constructor, from the style that the given theme attribute
 * resolves to.
 */
package com.oa.eastfirst.ui.widget.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

/**
 * The row that holds TabPageIndicator's tabs. Its dividers come from the indicator's theme style
 * (the style that the theme attribute given to the constructor points at).
 */
public class TabContainerLayout extends LinearLayout {

    /**
     * The order here fixes the indexes read below: 0 is divider, 1 is showDividers, 2 is
     * dividerPadding.
     */
    private static final int[] DIVIDER_ATTRS = new int[] {
            android.R.attr.divider,
            android.R.attr.showDividers,
            android.R.attr.dividerPadding,
    };

    public TabContainerLayout(Context context, int themeAttr) {
        super(context);
        TypedArray a = context.obtainStyledAttributes(null, DIVIDER_ATTRS, themeAttr, 0);
        Drawable divider = a.getDrawable(0);
        // Only a divider present in the style is set; otherwise the layout keeps whatever drawable
        // it had.
        if (divider != null) {
            setDividerDrawable(divider);
        }
        // Dividers stay hidden unless the style sets showDividers.
        setShowDividers(a.getInt(1, SHOW_DIVIDER_NONE));
        setDividerPadding(a.getDimensionPixelSize(2, 0));
        // The TypedArray is recycled only after its last read.
        a.recycle();
    }
}
