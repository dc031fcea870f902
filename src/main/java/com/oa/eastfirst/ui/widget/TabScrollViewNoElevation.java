/*
 * The same tab bar over a RuleViewPager as the elevated style, but selection is shown by text
 * color instead of opacity. The colors, indicator image and bar background can be restyled.
 * Inflation wires up the views and the page listener, and setTabs builds equal-width tabs and
 * selects the first. Taps go through onClick to selectTab, which recolors the tabs and moves the
 * pager.
 */
package com.oa.eastfirst.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;

import java.util.ArrayList;

/**
 * 带标签栏的滚动布局（样式二）
 *
 */
public class TabScrollViewNoElevation extends LinearLayout implements View.OnClickListener {

    /**
     * Static and separate from the elevated style's count; setTabs overwrites it for every later
     * instance of this class.
     */
    private static int visibleTabCount = 3;

    TabSelectListener tabSelectListener;

    private String[] tabTitles;
    private LayoutInflater inflater;
    private LinearLayout rootView;
    private LinearLayout tabContainer;
    private ArrayList<TextView> tabViews;
    private RuleViewPager viewPager;
    private ImageView movingImage;
    /**
     * Defaults are opaque white for the chosen tab and white at alpha 0x90 for the others.
     */
    int selectedTextColor = Color.parseColor("#ffffff");
    int unselectedTextColor = Color.parseColor("#90ffffff");
    private View bgView;
    RelativeLayout indicatorLayout;
    int tabWidth;
    private Context context;

    public TabScrollViewNoElevation(Context context) {
        super(context, null);
    }

    public TabScrollViewNoElevation(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    private void init() {
        inflater = LayoutInflater.from(getContext());
        // The cast needs an Activity context; width 1080 over 3 tabs gives a tabWidth of 360.
        tabWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / visibleTabCount;

    }

    public RuleViewPager getViewPager() {
        return viewPager;
    }

    @SuppressLint("ResourceAsColor")
    protected void selectTab(int tabIndex) {
        // With no tabs set nothing happens; otherwise exactly one tab gets the selected color and
        // the pager moves to its index.
        if (tabTitles != null) {
            for (int i = 0; i < tabTitles.length; i++) {
                if (tabIndex == i) {
                    tabViews.get(tabIndex).setTextColor(selectedTextColor);
                    viewPager.setCurrentItem(i);
                } else {
                    tabViews.get(i).setTextColor(unselectedTextColor);
                }
            }
        }

    }

    /**
     * The first two arguments are color ints and the last two are resource ids. Needs
     * onFinishInflate first; existing tabs take the new colors only on the next selectTab.
     */
    public void setStyle(int selectedTextColor, int unselectedTextColor, int indicatorId, int tabBgColorId) {

        this.unselectedTextColor = unselectedTextColor;
        this.selectedTextColor = selectedTextColor;
        movingImage.setBackgroundResource(indicatorId);
        bgView.setBackgroundResource(tabBgColorId);

    }

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public void setTabs(String[] tabTitles) {
        this.tabTitles = tabTitles;

        // Zero titles would divide by zero here; 4 titles on a 1080-pixel screen give 270-pixel
        // tabs and a 270-pixel indicator.
        visibleTabCount = tabTitles.length;
        tabWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / visibleTabCount;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
        lp.width = tabWidth;
        lp.addRule(RelativeLayout.BELOW, R.id.ll_main);
        indicatorLayout.setLayoutParams(lp);
        tabViews = new ArrayList<TextView>();
        for (int i = 0; i < tabTitles.length; i++) {
            TextView textView = (TextView) View.inflate(context, R.layout.textview, null);
            textView.setText(tabTitles[i]);
            textView.setWidth(tabWidth);
            textView.setGravity(Gravity.CENTER);
            // The id equals the position, so onClick can pass it to selectTab as an index.
            textView.setId(i);
            textView.setOnClickListener(this);
            tabViews.add(textView);
            tabContainer.addView(textView);
        }

        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Parented to this view only for layout parameters; the indicator gets the current
        // tabWidth before setTabs recomputes it.
        rootView = (LinearLayout) inflater.inflate(R.layout.tab_view_theme, this, false);
        viewPager = (RuleViewPager) rootView.findViewById(R.id.pager);
        bgView = rootView.findViewById(R.id.rl_bg);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.ll_main);
        movingImage = (ImageView) rootView.findViewById(R.id.moveing_image);
        indicatorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_moveing_image);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
        lp.width = tabWidth;
        lp.addRule(RelativeLayout.BELOW, R.id.ll_main);
        indicatorLayout.setLayoutParams(lp);

        {
            viewPager.clearAnimation();
        }
        viewPager.setOnPageChangeListener(new TabScrollViewNoElevationPageListener(this));
        addView(rootView);

        super.onFinishInflate();

    }


    public interface TabSelectListener {
        void onTabSelected(int tabIndex);
    }


}
