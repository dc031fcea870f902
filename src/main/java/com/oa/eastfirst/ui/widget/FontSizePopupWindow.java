/*
 * Popup for picking one of four font sizes. Construction loads the saved index, falling back to 1
 * when it is out of range, then loads the checked and unchecked icons, binds the button and row
 * listeners and marks the saved index. Row clicks only change selectedIndex and the icons; the
 * confirm listener writes selectedIndex back to FontSizePrefs, while the cancel listener just
 * dismisses.
 */
package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.base.BasePopupWindow;
import com.oa.eastfirst.setting.FontSizePrefs;

/**
 * 字体大小界面
 * 
 */
public class FontSizePopupWindow extends BasePopupWindow {
	// 字体类型数目
	private final int sizeCount = 4;

	/**
	 * Index read from preferences at construction; selectedIndex is the live choice that confirm
	 * saves.
	 */
	private int fontSizeIndex;
	/** 字体大小 */
	private LinearLayout[] sizeItems;
	private ImageView[] sizeIcons;
	private Drawable uncheckedIcon, checkedIcon;
	private TextView okButton, cancelButton;
	int selectedIndex;

	/**
	 * initResources uses the rows, icons and buttons found in onCreateContentView, so those views
	 * must exist by the time the super constructor returns.
	 */
	public FontSizePopupWindow(Context context, View showAtView,int width,int height) {
		super(context, showAtView,width,height);
		loadFontSizeIndex();
		initResources();
	}

	/**
	 * Marks exactly one icon as checked; an index outside 0 to 3 leaves every icon unchecked but
	 * is still stored in selectedIndex.
	 */
	final void selectFontSize(int index) {
		selectedIndex = index;
		for (int i = 0; i < sizeCount; i++) {
			if (i == index) {
				sizeIcons[i].setImageDrawable(checkedIcon);
			} else {
				sizeIcons[i].setImageDrawable(uncheckedIcon);
			}
		}
	}

	private void loadFontSizeIndex() {
		fontSizeIndex = new FontSizePrefs(mContext).getFontSize();
		// An invalid stored value such as -1 or 4 is replaced by 1 and written back, so later
		// reads agree.
		if (fontSizeIndex < 0 || fontSizeIndex >= sizeCount) {
			fontSizeIndex = 1;
			new FontSizePrefs(mContext).setFontSize(fontSizeIndex);
		}
	}

	private void initResources() {
		Resources res = mContext.getResources();
		uncheckedIcon = res.getDrawable(R.drawable.icon_unchecked);
		checkedIcon = res.getDrawable(R.drawable.icon_checked);
		setOutsideBackgroundColor(res.getColor(R.color.popupwindow_font_sze_outside_bg_color));
		bindClickListeners();
		selectFontSize(fontSizeIndex);
	}

	private void bindClickListeners() {
		okButton.setOnClickListener(new FontSizeConfirmListener(this));
		cancelButton.setOnClickListener(new FontSizeCancelListener(this));
		for (int i = 0; i < sizeCount; i++) {
			sizeItems[i].setOnClickListener(new FontSizeItemListener(this));
		}
	}

	public void showCenter() {
		// Shows the popup centered with no delay.
		delayedShowCenter(0L);
	}

	@Override
	protected View onCreateContentView() {
		View view = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_window_font_size, null);
		// Arrays are sized by sizeCount, and the four lookups below must fill every slot, since
		// selectFontSize and bindClickListeners index all of them.
		sizeItems = new LinearLayout[sizeCount];
		sizeIcons = new ImageView[sizeCount];

		sizeItems[0] = (LinearLayout) view.findViewById(R.id.ll_font_size_1);
		sizeIcons[0] = (ImageView) view.findViewById(R.id.iv_font_size_1);
		sizeItems[1] = (LinearLayout) view.findViewById(R.id.ll_font_size_2);
		sizeIcons[1] = (ImageView) view.findViewById(R.id.iv_font_size_2);
		sizeItems[2] = (LinearLayout) view.findViewById(R.id.ll_font_size_3);
		sizeIcons[2] = (ImageView) view.findViewById(R.id.iv_font_size_3);
		sizeItems[3] = (LinearLayout) view.findViewById(R.id.ll_font_size_4);
		sizeIcons[3] = (ImageView) view.findViewById(R.id.iv_font_size_4);

		okButton = (TextView) view.findViewById(R.id.tv_ok);
		cancelButton = (TextView) view.findViewById(R.id.tv_cancel);

		return view;
	}
}
