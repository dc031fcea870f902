// Stand-in for the tab-strip library's com.smarttablayout.SmartTabLayout, which no registry serves
// (a small implementation written from its callers): a horizontally scrolling strip of title tabs
// over a ViewPager, with an indicator under the selected tab that follows the pager's scrolling.
package com.smarttablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmartTabLayout extends HorizontalScrollView {
    private static final int TAB_PADDING_DIPS = 16;
    private static final int TAB_TEXT_SIZE_SP = 15;

    final TabStrip tabStrip;
    ViewPager viewPager;
    private int tabTextColor = 0xFF000000;
    private final TabPageListener pageListener = new TabPageListener(this);

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        // The attrs reach only HorizontalScrollView, so no tab setting can come from XML here; the
        // library's SmartTabLayout reads its own stl_ attributes, such as indicator colour and tab
        // text colour, from them.
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Binds the strip to viewPager: one tab per page, titled with the adapter's page titles. */
    public void a(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        tabStrip.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        // Added rather than set, so the page listener the app sets afterwards does not replace it.
        viewPager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = createTab(adapter.getPageTitle(i));
            tab.setOnClickListener(new TabClickListener(this, i));
            tabStrip.addView(tab);
        }
        selectTab(viewPager.getCurrentItem());
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
    }

    /** Sets the text colour of every tab. */
    public void a(int color) {
        tabTextColor = color;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TextView) tabStrip.getChildAt(i)).setTextColor(color);
        }
    }

    /** Sets the indicator colours, used in turn by successive tabs. */
    public void a(int[] colors) {
        tabStrip.setIndicatorColors(colors);
    }

    private TextView createTab(CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP);
        tab.setTextColor(tabTextColor);
        tab.setSingleLine(true);
        int padding = (int) (TAB_PADDING_DIPS * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return tab;
    }

    void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }

    /** Keeps the tab at position (moved on by offset towards the next) in view. */
    void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        int x = tab.getLeft();
        View next = tabStrip.getChildAt(position + 1);
        if (next != null) {
            x += (int) ((next.getLeft() - tab.getLeft()) * offset);
        }
        // Centres the tab in the strip's visible width.
        x -= (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }
}
