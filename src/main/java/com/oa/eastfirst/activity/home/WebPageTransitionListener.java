/*
 * Runs when the home screen's page-slide animation finishes and sets the container's flags for the
 * page that is now shown. Swiping on the pager stays off, a page switch is marked pending, page
 * events flow again, the SDK frame stops intercepting, and the channel is marked ready. When
 * autoHide is set, it also schedules LoadNewsTask on the container's handler. The video tab is
 * then deselected, and any news or video channel fragment that exists refreshes its current
 * channel.
 */
package com.oa.eastfirst.activity.home;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

// 滑动动画结束监听
class WebPageTransitionListener implements ViewPropertyAnimatorListener {
    final HomeContainer activity;
    final boolean autoHide;
    
    WebPageTransitionListener(HomeContainer activity, boolean hideTopBar){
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
    	activity.sdkFrame.setIntercepting(false);
        if (autoHide) {
        	// Removing first keeps at most one load pending, so animations that end close together
        	// start a single load 400 ms after the last one.
        	activity.handler.removeCallbacks(activity.loadNewsTask);
        	activity.handler.postDelayed(activity.loadNewsTask, 400);
        }
        activity.activity.getMainPageView().setVideoTabSelected(false);
        activity.channelReady = true;
        activity.isTransitioning = false;
        // Either fragment may not have been created yet, so each refresh is skipped while its
        // fragment is null.
        if (activity.newsChannelFragment != null) {
        	activity.newsChannelFragment.refreshCurrentChannel();
        }
        if (activity.videoChannelFragment != null) {
        	activity.videoChannelFragment.refreshCurrentChannel();
        }
    }

    @Override
    public void onAnimationCancel(View view) {
        
    }

}
