/*
 * A tab bar stacked over a RuleViewPager, built from an inflated layout once XML inflation
 * finishes. setTabs then creates one equal-width text tab per title, sizes the indicator to one
 * tab and selects the first tab. Tapping a tab selects it, dims the others, moves the pager and
 * notifies the listener. The two-argument constructor, which XML inflation uses, is the one that
 * stores the context and inflater the rest of the class needs.
 */
package com.oa.eastfirst.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;

import java.util.ArrayList;

/**
 * 带标签栏的滚动布局(样式一)
 *
 */
public class TabScrollView extends LinearLayout implements View.OnClickListener {

    /**
     * Static, so it is shared by all instances of this class: setTabs overwrites it, and later
     * instances start from that count.
     */
    private static int visibleTabCount = 3;
    private ArrayList<TextView> tabViews;
    TabSelectListener tabSelectListener;
    int tabWidth;
    private String[] tabTitles;
    private LayoutInflater inflater;
    private LinearLayout rootView;
    private LinearLayout tabContainer;
    private RuleViewPager viewPager;
    private View bgView;
    RelativeLayout indicatorLayout;
    private Context context;

    public TabScrollView(Context context) {
        super(context, null);
    }

    public TabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(getContext());
        // The context must be an Activity; a 1080-pixel-wide display with 3 tabs gives 360 pixels
        // per tab.
        tabWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / visibleTabCount;

    }

    public RuleViewPager getViewPager() {
        return viewPager;
    }

    @SuppressLint("ResourceAsColor")
    protected void selectTab(int tabIndex) {

        // The chosen tab gets full opacity and the pager moves to it; all others drop to 0.8. The
        // listener is told even before any tabs exist.
        if (tabTitles != null) {
            for (int i = 0; i < tabTitles.length; i++) {
                if (tabIndex == i) {
                    ViewCompat.setAlpha(tabViews.get(tabIndex), 1);

                    viewPager.setCurrentItem(i);
                } else {
                    ViewCompat.setAlpha(tabViews.get(i), 0.8f);
                }
            }
        }
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(tabIndex);
        }
    }

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    /**
     * Must follow onFinishInflate, which finds the container and the indicator. It also needs at
     * least one title, because the title count divides the screen width.
     */
    public void setTabs(String[] tabTitles) {
        this.tabTitles = tabTitles;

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
            // The id doubles as the tab index, which onClick hands straight to selectTab.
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

        // Inflated with this view as parent only for layout parameters, then added by hand after
        // the indicator and page listener are set up.
        rootView = (LinearLayout) inflater.inflate(R.layout.tab_view_theme_elevation, this, false);
        viewPager = (RuleViewPager) rootView.findViewById(R.id.pager);
        bgView = rootView.findViewById(R.id.rl_bg);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.ll_main);
        indicatorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_moveing_image);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
        lp.width = tabWidth;
        lp.addRule(RelativeLayout.BELOW, R.id.ll_main);
        indicatorLayout.setLayoutParams(lp);

        {
            viewPager.clearAnimation();
        }
        viewPager.setOnPageChangeListener(new TabScrollViewPageListener(this));
        addView(rootView);

        super.onFinishInflate();

    }


    public interface TabSelectListener {
        void onTabSelected(int tabIndex);
    }


}
