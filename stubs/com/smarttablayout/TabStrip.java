// Stand-in for the tab-strip library's com.smarttablayout.SmartTabLayout, which no registry serves: the row
// of tabs, which draws the selection indicator under the tab the pager is on.
package com.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

final class TabStrip extends LinearLayout {
    private static final int INDICATOR_THICKNESS_DIPS = 2;

    private final Paint indicatorPaint = new Paint();
    private final int indicatorThickness;
    private int[] indicatorColors = {0xFF33B5E5};
    private int position;
    private float offset;

    TabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        indicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
    }

    void setIndicatorColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            indicatorColors = colors;
            invalidate();
        }
    }

    void onPageScrolled(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(position);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getChildAt(position + 1);
        if (next != null && offset > 0f) {
            // Slides the indicator between the two tabs as the pages move.
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        indicatorPaint.setColor(indicatorColors[position % indicatorColors.length]);
        canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), indicatorPaint);
    }
}
