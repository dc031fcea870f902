/*
 * A vertical layout that inflates a row of tab labels, a sliding indicator and a RuleViewPager.
 * onFinishInflate must run before setTitles, because setTitles uses movingImageLayout and
 * tabContainer; the code-only constructor calls it itself. Clicks on a label and pager page
 * changes both end in selectTab, which recolours the labels, moves the pager and notifies
 * tabListener. Each label's view id is its tab index, which is how a click maps back to a
 * position.
 */
package com.ixrinix.widget;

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

import com.miraria.R;
import com.oa.eastfirst.ui.widget.RuleViewPager;

import java.util.ArrayList;

public class TabScrollView extends LinearLayout implements View.OnClickListener{
	
	private ArrayList<TextView> tabViews;
	private String[] tabTitles;
	/**
	 * Static, so shared by every instance; setTitles overwrites it with the title count, which
	 * changes the width that init computes for later instances.
	 */
	private static int visibleTabCount = 2;
	RelativeLayout movingImageLayout;
	private LayoutInflater inflater;
	private LinearLayout rootView;
	private RuleViewPager viewPager;
	private ImageView movingImage;
	private RelativeLayout titleLayout;
	private LinearLayout tabContainer;
	private Context context;
	int selectedColor = Color.parseColor("#ff8000");
	int unselectedColor = Color.parseColor("#666666");
	/**
	 * Screen width divided by visibleTabCount, e.g. 1080 / 3 = 360px.
	 */
	int tabWidth;
	
	public TabScrollView(Context context) {
		// Built in code, so the layout is inflated here rather than by the XML inflater.
		this(context, null);
		onFinishInflate();
	}
	
	public TabScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		inflater = LayoutInflater.from(getContext());
		// The context must be an Activity, or this cast throws.
		tabWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth()/visibleTabCount;	
	}
	
	public View getTitleLayout(){
		if (titleLayout == null) {
			// Only does a lookup if onFinishInflate has not already set the field.
			titleLayout = (RelativeLayout)rootView.findViewById(R.id.rl_title_layout);
		}
		return titleLayout;
	}

	@SuppressLint("ResourceAsColor")
	protected void selectTab(int i){
		/**
		 * 改變顏色，切換頁面
		 */
		if (tabTitles != null) {
			for (int j = 0; j < tabTitles.length; j++) {
				if (i==j) {
					// Only the label at i gets selectedColor and moves the pager; an i outside the
					// titles leaves every label unselected and the pager where it was.
					tabViews.get(i).setTextColor(selectedColor);
					viewPager.setCurrentItem(j);
				}else {
					tabViews.get(j).setTextColor(unselectedColor);
				}
			}
		}
		/** 回调 */
		if (tabListener!=null) {
			// The listener is called even when no titles are set.
			tabListener.onTabSelected(i);
		} 
	}
	
	/**
	 * 设置Tab标签
	 * @param titles
	 */
	public void setTitles(String[] titles) {
		tabTitles = titles;
		// An empty titles array makes the next division throw ArithmeticException.
		visibleTabCount = titles.length;
		tabWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth()/visibleTabCount;	
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) movingImageLayout.getLayoutParams();
		layoutParams.width=tabWidth;
		layoutParams.addRule(RelativeLayout.BELOW,R.id.ll_main);
		movingImageLayout.setLayoutParams(layoutParams);
		tabViews = new ArrayList<TextView>();
		for (int i = 0; i < titles.length; i++) {
			TextView tabLabel = (TextView) View.inflate(context, R.layout.textview_lib, null);
			tabLabel.setText(titles[i]);
			tabLabel.setWidth(tabWidth);
			tabLabel.setGravity(Gravity.CENTER);
			// The id equals the index, so onClick can pass getId() straight to selectTab.
			tabLabel.setId(i);
			tabLabel.setOnClickListener(this);
			tabViews.add(tabLabel);
			tabContainer.addView(tabLabel);
		}
		// The initial selection also reaches tabListener if one is already set.
		selectTab(0);
	}
	
	public RuleViewPager getViewPager(){
		return viewPager;
	}

	/**
	 * New colours appear only on the next selectTab; labels keep their current colours until then.
	 */
	public void setTabStyle(int selectedColor, int unselectedColor,int drawableId) {
		this.unselectedColor = unselectedColor;
		this.selectedColor = selectedColor;
		movingImage.setBackgroundResource(drawableId);
	}

	/**
	 * 回调接口
	 */
	public interface OnTabSelectedListener{
		/**
		 * Title被选中时的回调接口
		 * @param position
		 */
		public void onTabSelected(int position);
	}
	
	OnTabSelectedListener tabListener;
	
	/**监听事件*/
	public void setTabListener(OnTabSelectedListener tabListener){
		this.tabListener=tabListener;
	}
	
	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View v) {
		selectTab(v.getId());
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflating with attachToRoot true returns this view itself, so the vertical orientation
		// applies to the whole widget.
		rootView = (LinearLayout) inflater.inflate(R.layout.tab_view_theme_lib, this, true);
		rootView.setOrientation(LinearLayout.VERTICAL);
		viewPager = (RuleViewPager)rootView.findViewById(R.id.pager);
		tabContainer = (LinearLayout)rootView.findViewById(R.id.ll_main);
		titleLayout = (RelativeLayout)rootView.findViewById(R.id.rl_title_layout);
		movingImageLayout = (RelativeLayout)rootView.findViewById(R.id.rl_moveing_image);
		movingImage = (ImageView)rootView.findViewById(R.id.moveing_image);
		// tabWidth here still comes from init; setTitles resizes the indicator again once the real
		// tab count is known.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) movingImageLayout.getLayoutParams();
		layoutParams.width=tabWidth;
		layoutParams.addRule(RelativeLayout.BELOW,R.id.ll_main);
		movingImageLayout.setLayoutParams(layoutParams);
		// Keeps up to three pages on each side of the current one in memory.
		viewPager.setOffscreenPageLimit(3);
        viewPager.clearAnimation();	
        
        // From here on, pager scrolling drives the indicator position and the tab selection.
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		super.onFinishInflate();
	}	
}
