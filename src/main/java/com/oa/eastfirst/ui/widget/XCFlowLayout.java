/*
 * Flow layout that places children left to right and wraps to a new row when the next child, with
 * its margins, would not fit. onMeasure measures each child and sums row heights, caps the total
 * at twice the last row's height plus 10dp and then adds 5dp; onLayout regroups the measured
 * children into rows and positions each one. Children must carry MarginLayoutParams, which
 * generateLayoutParams supplies for XML attributes.
 */
package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.oa.eastfirst.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义流布局
 */
public class XCFlowLayout extends ViewGroup {

	/**
	 * Rows are rebuilt on every layout pass; rows and rowHeights are parallel lists holding one
	 * height per row.
	 */
	private List<List<View>> rows = new ArrayList<List<View>>();
	private List<Integer> rowHeights = new ArrayList<Integer>();

	public XCFlowLayout(Context context) {
		this(context, null);
	}

	public XCFlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XCFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Clearing first keeps rows from an earlier pass from piling up.
		rows.clear();
		rowHeights.clear();
		// 获得当前控件的宽
		int width = getWidth();
		// 当前所需的高
		int lineHeight = 0;
		// 当前行所需的宽
		int lineWidth = 0;
		// 当前行的view列表
		List<View> lineViews = new ArrayList<View>();
		// 获得子view的总数
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int cWidth = child.getMeasuredWidth();
			int cHeight = child.getMeasuredHeight();
			// 当前宽+左右边距>控件宽度时换行
			if (cWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
				// Reached when the child plus margins exceeds the full width; onMeasure instead
				// wraps at 20 pixels less, so the two passes can split rows differently.
				rowHeights.add(lineHeight);
				rows.add(lineViews);
				lineWidth = 0;
				// The wrapping child opens the new row, so its height with margins seeds
				// lineHeight.
				lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
				lineViews = new ArrayList<View>();
			}
			lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
			lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
			lineViews.add(child);
		}
		// The last row is never closed inside the loop, so it is added here; with no children this
		// adds one empty row of height 0.
		rowHeights.add(lineHeight);
		rows.add(lineViews);
		int left = 0;
		int top = 0;
		int lineNum = rows.size();
		for (int i = 0; i < lineNum; i++) {
			lineViews = rows.get(i);
			lineHeight = rowHeights.get(i);
			int lineViewNum = lineViews.size();
			for (int j = 0; j < lineViewNum; j++) {
				View child = lineViews.get(j);
				// GONE children are skipped during placement but still took part in row breaking
				// above.
				if (child.getVisibility() == View.GONE) {
					continue;
				}
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				// Example: left 0, margins of 4 on each side and width 50 put the child at 4 to 54
				// and move left to 58.
				int lc = left + lp.leftMargin;
				int tc = top + lp.topMargin;
				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();
				child.layout(lc, tc, rc, bc);
				left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			}
			left = 0;
			top += lineHeight;
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		// 计算出所有的childView的宽和高
		int width = 0;
		// 计算出所有的childView的宽和高
		int height = 0;
		int cCount = getChildCount();
		// 记录每一行的宽度，width不断的取最大宽度
		int lineWidth = 0;
		// 每一行的高度，累加至height
		int lineHeight = 0;
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			// 测量每一个子view的宽和高
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// 得到子view的LayoutParams

			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

			// 子view占据的宽度
			int cWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			// 子view的高
			int cHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			Log.e("tag", lineWidth + cWidth + " " + sizeWidth);
			// 当前行已经存在的宽度+现在需要添加view的宽度>控件宽度就需要换行
			if (lineWidth + cWidth > sizeWidth - 20) {
				width = Math.max(width, lineWidth);
				lineWidth = cWidth;
				height += lineHeight;
				lineHeight = cHeight;
			} else {
				lineWidth += cWidth;
				// 取当前高度较大
				lineHeight = Math.max(lineHeight, cHeight);
			}
			// 如果是最后一个控件
			if (i == cCount - 1) {
				// The last row is only added here, so with no children width and height stay 0.
				width = Math.max(width, lineWidth);
				height += lineHeight;
			}
		}
		// 设置自定义的最大高度
		int mHeight = lineHeight * 2 + UiUtils.dipToPx(10);
		// lineHeight now holds the last row's height, so the cap is two of that row plus 10dp; a
		// 40-pixel row with 10dp as 30 pixels caps height at 110.
		sizeHeight = sizeHeight > mHeight ? mHeight : sizeHeight;
		height = height > mHeight ? mHeight : height;
		// The 5dp is added after the cap, so the final height can exceed the cap by that much.
		height += UiUtils.dipToPx(5);
		Log.e("tag", "lineHeight====>" + lineHeight + " " + height + "  " + sizeHeight);
		// Width uses the spec size only under EXACTLY; height ignores the height spec mode.
		setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width,
				height);
	}

}
