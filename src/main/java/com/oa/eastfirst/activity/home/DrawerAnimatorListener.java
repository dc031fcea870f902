package com.oa.eastfirst.activity.home;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

// 滑动动画结束监听
class DrawerAnimatorListener implements ViewPropertyAnimatorListener {
    final HomeContainer activity;
    final boolean autoHide;
    
    DrawerAnimatorListener(HomeContainer activity, boolean hideTopBar){
    	this.activity = activity;
    	this.autoHide = hideTopBar;
    }

    @Override
    public void onAnimationStart(View view) {
        
    }

    @Override
    public void onAnimationEnd(View view) {
    	activity.viewPager.setSwipeEnabled(false);
    	activity.pendingPageSwitch = true;
    	activity.suppressPageEvents = false;
    	activity.mSdkFrame.setActive(false);
        if (autoHide) {
        	activity.handler.removeCallbacks(activity.loadNewsTask);
        	activity.handler.postDelayed(activity.loadNewsTask, 400);
        }
        activity.activity.getBottomBar().setSlideMode(false);
        activity.channelReady = true;
        activity.isTransitioning = false;
        if (activity.newsChannelFragment != null) {
        	activity.newsChannelFragment.checkLatestNews();
        }
        if (activity.videoChannelFragment != null) {
        	activity.videoChannelFragment.checkLatestVideos();
        }
    }

    @Override
    public void onAnimationCancel(View view) {
        
    }

}
