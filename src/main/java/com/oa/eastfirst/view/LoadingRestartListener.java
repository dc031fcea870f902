package com.oa.eastfirst.view;

import android.animation.Animator;

/**
 * When the watched animation ends, calls changeShape on the LoadingView's shapeView and then
 * restartAnimation, so the restarted cycle runs with the new shape; other callbacks do nothing.
 */
class LoadingRestartListener implements Animator.AnimatorListener {

	final LoadingView loadingView;
	LoadingRestartListener(LoadingView v){
		loadingView = v;
	}
	
	@Override
	public void onAnimationCancel(Animator animator) {

	}

	@Override
	public void onAnimationEnd(Animator animator) {
		loadingView.shapeView.changeShape();
		loadingView.restartAnimation();
	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}

	@Override
	public void onAnimationStart(Animator animator) {

	}

}
