package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * Grid that measures to the full height of its content so it does not scroll itself, for use
 * inside a scrolling parent.
 */
public class GridViewEX  extends GridView {

	public GridViewEX(Context context) {
		super(context);
	}

	public GridViewEX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewEX(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/**
		 * makeMeasureSpec(int size,int mode)根据提供的大小值和模式创建一个测量值(格式化的),
		 * 参数说明：
		 * @param int size
		 *            要被封装的大小
		 * @param int mode
		 *            指定的模式
		 */
		int expandSpec = MeasureSpec.makeMeasureSpec(0x00FFFFFF, MeasureSpec.AT_MOST);

		/**
		 * Measure the view and its content to determine the measured width and the measured height.
		 */
		super.onMeasure(widthMeasureSpec, expandSpec);
		// Needs layout params already set, since getLayoutParams is used without a null check.
		ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
		// Stores the measured height in the layout params so the parent later lays it out at the
		// content height.
		layoutParams.height = getMeasuredHeight();
	}
}
