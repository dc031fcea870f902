/*
 * Manages two overlays on a parent that must be a ViewGroup. show adds a tappable text view and
 * hide removes it. showLoading adds a LoadingView once and hideLoading only hides it, so later
 * calls reuse it.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.view.LoadingView;

public class LoadingOverlay {
    private TextView textView;
    private LoadingView loadingView;
    private Context context;
    private View parent;
	public LoadingOverlay(Context context, View parent, int position) {
		this.parent = parent;
		this.context = context;
	}
	public void hide() {
		if (textView != null) {
			textView.setVisibility(View.GONE);
			((ViewGroup)parent).removeView(textView);
			// Clearing the field makes the next show inflate and attach a new view.
			textView = null;
		}
	}
	
	public void show(View.OnClickListener listener) {
		if (textView == null) {
			// The layout root must be a TextView, or the cast fails.
			textView = (TextView) View.inflate(context, R.layout.loading_layout, null);
			// A RelativeLayout parent centers the view by rule and a FrameLayout parent by
			// gravity. Any other parent gets default params, with only the text centered.
			if (parent instanceof RelativeLayout) {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				((RelativeLayout)parent).addView(textView, layoutParams);
			}else if (parent instanceof FrameLayout) {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.CENTER;
				textView.setGravity(Gravity.CENTER);
				((ViewGroup)parent).addView(textView, layoutParams);
			}else{
				textView.setGravity(Gravity.CENTER);
				((ViewGroup)parent).addView(textView);
			}
		}
		textView.setVisibility(View.VISIBLE);
		textView.bringToFront();
		// This runs on every call, so the latest listener replaces any earlier one, and
		// bringToFront keeps the view above views added since.
		textView.setOnClickListener(listener);
	}

	public synchronized void hideLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	public synchronized void showLoading() {
		if (loadingView == null) {
			// The view is inflated only once. In a non-RelativeLayout parent it gets default
			// params and no centering.
			loadingView = (LoadingView) View.inflate(context, R.layout.activity_view_demo, null);
			if (parent instanceof RelativeLayout) {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				((RelativeLayout)parent).addView(loadingView, layoutParams);
			}else {
				((ViewGroup)parent).addView(loadingView);
			}
		}
		if (loadingView.getVisibility() != View.VISIBLE) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

}
