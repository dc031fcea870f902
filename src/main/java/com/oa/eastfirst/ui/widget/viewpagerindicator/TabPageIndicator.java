/*
 * A horizontally scrolling strip of text tabs kept in step with one ViewPager. bindViewPager makes
 * the indicator the pager's page-change listener and builds one tab per adapter page in
 * notifyDataSetChanged. Tab clicks move the pager through TabClickListener, and the pager's
 * onPageSelected comes back to setCurrentTab, which styles the chosen tab, restores the previous
 * one and posts a scroll to it. onMeasure sets the width cap each TabView applies to itself.
 */
package com.oa.eastfirst.ui.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ds.greenbrowser.R;
import com.miraria.control.FontedButton;
import com.oa.eastfirst.application.BaseApplication;

public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

    private static final CharSequence emptyTitle = "";
    /**
     * The one pending scroll, kept so a newer scroll can cancel it and so it can be removed on
     * detach and posted again on attach.
     */
    Runnable scrollRunnable;
    ViewPager viewPager;
    TabSelectionInterceptor tabFilter;
    OnTabReselectedListener reselectListener;
    private int maxTabWidth;
    /**
     * Index of the styled tab; setCurrentTab reads it as the previous tab before overwriting it.
     */
    private int selectedIndex;
    private final com.oa.eastfirst.ui.widget.viewpagerindicator.TabContainerLayout tabLayout;
    private ViewPager.OnPageChangeListener pageListener;
    private final View.OnClickListener tabClickListener = new TabClickListener(this);
    int textColor = 0xBBFFFFFF;  //标签字体的颜色值
    private int tabPadding = 11;  //标签的填充大小
    private int tabTextSize = 17;  //标签字体的大小
    /**
     * Read from the same dimension as tabTextSize, so a selected tab differs by alpha and
     * underline rather than by text size.
     */
    private int selectedTextSize;  //选中标签的字体大小
    private Drawable selectedBackground;


    /**
     * 自定义选中接口
     */
    public interface TabSelectionInterceptor {
        /**
         * Returning true keeps the pager on its page; the reselect check still runs afterwards.
         */
        boolean interceptTabSelect(int tabIndex);
    }

    /**标签重复选择监听器*/
    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    public TabPageIndicator(Context context) {
        this(context, null);
        initDimens();
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Padding and text size must be read before any tab is added, since addTab uses them.
        initDimens();
        // Each child is a TabView whose child index equals its tab index; setCurrentTab and
        // scrollToTab look tabs up by that index.
        tabLayout = new com.oa.eastfirst.ui.widget.viewpagerindicator.TabContainerLayout(context, R.attr.vpiTabPageIndicatorStyle);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initDimens() {
        tabPadding = getContext().getResources().getDimensionPixelSize(R.dimen.setting_item_image_size);
        tabTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.text_16);
        selectedTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.text_16);
    }

    private void addTab(int index, CharSequence text, int iconResId) {
        final TabView tabView = new TabView(getContext());
        tabView.tabIndex = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(tabClickListener);
        tabView.setText(text);
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tabView.setSingleLine();
        tabView.setMaxEms(4);  //最多显示4个字符
        tabView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tabView.setPadding(tabPadding, 0, tabPadding, 0);
        // The color is picked from cacheEnabled at each add, so the textColor field ends up
        // holding the last tab's color.
        if (BaseApplication.cacheEnabled) {
            textColor = 0xFF999999;  //标签字体的颜色值
        } else {
            textColor = getContext().getResources().getColor(R.color.white);
        }
        tabView.setTextColor(textColor);
        // Alpha 0.8 marks an unselected tab; setCurrentTab tests for it to know whether the
        // previous tab still needs restoring.
        ViewCompat.setAlpha(tabView, 0.8f);   //未选中字体的透明度
        // Zero width with weight 1 gives each tab an equal share of the row, e.g. 4 tabs in 1080
        // px get 270 px each.
        tabLayout.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    //滚动到当前标签
    private void scrollToTab(int tabIndex) {
        final TabView tabView = (TabView) tabLayout.getChildAt(tabIndex);
        // Only the newest scroll should run, so an earlier pending one is cancelled before the
        // replacement is posted to the UI message queue.
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        scrollRunnable = new TabScrollRunnable(this, tabView);
        post(scrollRunnable);
    }

    /**
     * Needs a bound pager with an adapter, as bindViewPager ensures; all tabs are dropped and
     * built again from the adapter's count and titles, with an empty title for a null one.
     */
    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        TabWeightProvider twp = adapter instanceof TabWeightProvider ? (TabWeightProvider) adapter : null;  //初始化标签权重
        int count = adapter.getCount();   //获取页面个数
        for (int i = 0; i < count; i++) {   //添加标签
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) {
                title = emptyTitle;
            }
            int weight = twp != null ? twp.getTabWeight(i)/*获取当前标签权重*/ : 0;
            addTab(i, title, weight);
        }
        // Keeps the selection in range when pages shrink, e.g. index 5 with 3 pages becomes 2.
        // With 0 pages it becomes 0 and no tab is selected.
        if (selectedIndex >= count) {
            selectedIndex = Math.max(count - 1, 0);
        }
        // Skipped with no pages, as setCurrentTab would find no child at index 0.
        if (count > 0) {
            setCurrentTab(selectedIndex);
        }
        requestLayout();
    }

    //设置显示条目(索引位)
    public void setCurrentTab(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        int prevSelected = selectedIndex;
        selectedIndex = item;
        viewPager.setCurrentItem(item, false);
        // item must be a valid tab index; getChildAt returns null otherwise and the next line
        // throws.
        final TabView child = (TabView) tabLayout.getChildAt(item);
        child.setSelected(true);  //设为选择状态
        scrollToTab(item);
        if (BaseApplication.cacheEnabled) {
            selectedBackground = getContext().getResources().getDrawable(R.drawable.bg_tab_main_shape_night);
        } else {
            selectedBackground = getContext().getResources().getDrawable(R.drawable.bg_tab_main_shape);
        }
        // The underline is 3/5 of the tab width and 5 px tall, e.g. a 270 px tab gets 162 px;
        // before the tab's first layout its width is 0.
        selectedBackground.setBounds(0, 0, child.getWidth() * 3 / 5, 5);
        child.setCompoundDrawables(null, null, null, selectedBackground);
        child.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
        ViewCompat.setAlpha(child, 1f);    //选中字体的透明度
        // Repeating the current index leaves other tabs alone, and a previous tab already at 0.8
        // alpha, such as a freshly rebuilt one, is skipped.
        if (prevSelected != item) {  //将上次选择的标签设为未选择状态
            TabView prevChild = (TabView) tabLayout.getChildAt(prevSelected);
            if (ViewCompat.getAlpha(prevChild) != 0.8f) {
                ViewCompat.setAlpha(prevChild, 0.8f);
                prevChild.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                prevChild.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Only one listener is kept; it receives every page callback, and for onPageSelected before
     * the tab is restyled.
     */
    public void setPageListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public void bindViewPager(ViewPager view) {
        // Binding the same pager again is a no-op, so tabs are not rebuilt.
        if (this.viewPager == view) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }
        PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = view;
        // setOnPageChangeListener holds a single listener and replaces any other, so outside code
        // should listen through setPageListener.
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void bindViewPagerAt(ViewPager view, int index) {
        // Binding comes first because setCurrentTab throws without a pager; index must then be
        // within the tab count.
        bindViewPager(view);
        setCurrentTab(index);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);
        final int childCount = tabLayout.getChildCount();
        // Cap per tab is 40% of the width for three or more tabs and half for two, e.g. 1080 px
        // with five tabs gives 432; one tab or an unspecified width means no cap.
        if (childCount > 1 &&
                (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                maxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);  //动态设置TabSize
            } else {
                maxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            maxTabWidth = -1;
        }
        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();
        // When an exact width changes, the current tab is selected again to redo its underline and
        // scroll.
        if (lockedExpanded && oldWidth != newWidth && childCount > 0) {
            setCurrentTab(selectedIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(arg0);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (pageListener != null) {
            pageListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        if (pageListener != null) {
            pageListener.onPageSelected(arg0);
        }
        setCurrentTab(arg0);
    }

    class TabView extends FontedButton {
        private int tabIndex;

        public TabView(Context context) {
            super(context, null, R.attr.vpiTabPageIndicatorStyle);
        }

        public int getTabIndex() {
            return tabIndex;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Measures at natural width first and again at exactly maxTabWidth if wider, e.g. 500
            // px becomes 432.
            if (maxTabWidth > 0 && getMeasuredWidth() > maxTabWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(maxTabWidth, MeasureSpec.EXACTLY),
                        heightMeasureSpec);
            }
        }
    }

}
