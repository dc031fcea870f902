package com.oa.eastfirst.view;

/**
 * Runnable that calls playNextAnimation on its LoadingView each time it runs.
 */
class LoadingViewRunnable implements Runnable {

	final LoadingView loadingView;
	LoadingViewRunnable(LoadingView v){
		loadingView = v;
	}
	@Override
	public void run() {
		loadingView.playNextAnimation();
	}
	
}
