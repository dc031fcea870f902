package com.oa.eastfirst.view;

import android.animation.Animator;

/**
 * Animator listener that calls playNextAnimation on its LoadingView when the watched animation
 * ends, which Animator also reports after a cancel; the other callbacks do nothing.
 */
class LoadingHideListener implements Animator.AnimatorListener {

	final LoadingView loadingView;
	LoadingHideListener(LoadingView v){
		loadingView = v;
	}
	@Override
	public void onAnimationCancel(Animator animator) {

	}

	@Override
	public void onAnimationEnd(Animator animator) {
		loadingView.playNextAnimation();
	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}

	@Override
	public void onAnimationStart(Animator animator) {

	}

}
