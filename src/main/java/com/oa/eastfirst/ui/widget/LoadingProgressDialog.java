/*
 * Progress dialog built through create, which makes a new dialog with the WeslyDialog style and
 * progress layout, centers its window and keeps it in a static field. setMessage and
 * onWindowFocusChanged act on that static instance rather than on this, so they reach the most
 * recently created dialog.
 */
package com.oa.eastfirst.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.greenbrowser.R;

/**
 *  加载进度框
 */
public class LoadingProgressDialog extends Dialog {
 
	private static LoadingProgressDialog instance = null;

	public LoadingProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingProgressDialog create(Context context) {
		instance = new LoadingProgressDialog(context, R.style.WeslyDialog);
		instance.setContentView(R.layout.widget_progressdialog);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}
	/**
	 * 设置显示信息
	 */
	public LoadingProgressDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) instance.findViewById(R.id.id_tv_loadingmsg);
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
		return instance;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Covers dialogs built with the public constructor before any create call.
		if (instance == null) {
			return;
		}
		// Starts the image's background frame animation on every focus change; the background must
		// be an AnimationDrawable or the cast fails.
		ImageView imageView = (ImageView) instance
				.findViewById(R.id.loadingImageView);
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
	}
}
