package com.oa.eastfirst.activity.home;

import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;

import com.oa.eastfirst.application.BaseApplication;

/**
 * 上下滑动监听
 */
class SlideTouchListener implements View.OnTouchListener {
    final HomeContainer activity;
    boolean swiping;
    
    SlideTouchListener(HomeContainer activity){
    	this.activity = activity;
    	this.swiping = false;
    }

    @SuppressWarnings("deprecation")
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                activity.initialOffset = event.getRawY();
                activity.scrollBase = event.getRawX();
                activity.suppressPageEvents = false;
                swiping = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float deltaY = event.getRawY() - activity.initialOffset;
                float deltaX = event.getRawX() - activity.scrollBase;
                if (activity.pendingPageSwitch) {
                    if (activity.channelReady) {
                        activity.channelReady = false;
                        if (activity.inVideoChannel) {
                        	activity.activity.getBottomBar().setVideoChannel(true);
                        } else {
                        	activity.activity.getBottomBar().setVideoChannel(false);
                        }
                    }
                    break;
                }
                if (Math.abs(deltaY) > 10 && Math.abs(deltaY) > Math.abs(deltaX)) {
                	activity.mSdkFrame.setActive(true);
                	activity.viewPager.setSwipeEnabled(false);// 禁用ViewPager滑动
                    float transA = deltaY * 0.7f;
                    activity.suppressPageEvents = true;
                    activity.rootView.bringChildToFront(activity.viewPager);
                    activity.mSdkFrame.bringToFront();
                    activity.rootView.bringChildToFront(activity.activity.getBottomBar().getContainerView());
                    if (Math.abs(transA) < 70.0f) {
                    	activity.transitionLocked = true;
                    } else {
                    	activity.transitionLocked = false;
                    }
                    if (transA > 0) {
                        swiping = true;
                        float ratio = event.getRawX() / BaseApplication.screenWidth;
                        activity.animationView.setHorizontalRatio(ratio);
                        float fraction = transA / activity.maxOffset;
                        if (fraction > 1.0f) {
                        	activity.animationView.requestLayout();
                        } else {
                        	ViewCompat.setTranslationY(activity.getTopBarView(), activity.shownY);
                        	ViewCompat.setTranslationY(activity.activity.getBottomBar().getBarView(), activity.bottomMarginDouble);
                        	ViewCompat.setTranslationY(activity.activity.getBottomBar().getPanelView(), activity.bottomMargin);
                        	ViewCompat.setAlpha(activity.activity.getBottomBar().getBarCover(), 1f);
                        	ViewCompat.setAlpha(activity.activity.getBottomBar().getPanelCover(), 1f);
                        	activity.animationView.getLayoutParams().height = (int) transA / 2;
                        	activity.animationView.requestLayout();
                        	float titleDiskAlpha = 2 * fraction;
                            if (titleDiskAlpha > 1f) titleDiskAlpha = 1f;
                            ViewCompat.setAlpha(activity.titleSearch.getSearchBox(), 1 - titleDiskAlpha);
                            ViewCompat.setAlpha(activity.titleSearch.getTitleView(), 1 - titleDiskAlpha);
                            ViewCompat.setAlpha(activity.titleSearch.getActionView(), 1 - titleDiskAlpha);
                            if (fraction >= 0) {
                                ViewCompat.setScaleX(activity.titleSearch.getDiskView(), (titleDiskAlpha > 1f ? 1f : titleDiskAlpha));
                                ViewCompat.setScaleY(activity.titleSearch.getDiskView(), (titleDiskAlpha > 1f ? 1f : titleDiskAlpha));
                                float searchTransA = 1 - fraction * 0.1f;	//  1 ~ 0.9
                                ViewCompat.setScaleX(activity.titleSearch.getSearchBox(), searchTransA);
                                ViewCompat.setScaleX(activity.titleSearch.getTitleView(), searchTransA);
                                ViewCompat.setScaleX(activity.titleSearch.getActionView(), searchTransA);
                                float searchTransB = fraction * activity.bottomIconSize * 0.5f;
                                ViewCompat.setTranslationY(activity.titleSearch.getSearchBox(), searchTransB);
                                ViewCompat.setTranslationY(activity.titleSearch.getTitleView(), searchTransB);
                                ViewCompat.setTranslationY(activity.titleSearch.getActionView(), searchTransB);
                                ViewCompat.setTranslationY(activity.titleSearch.getHintView(), searchTransB);
                            }
                            ViewCompat.setAlpha(activity.titleSearch.getHintView(), fraction);
                            float sdkframeTransX = transA * 0.8f;
                            if (activity.mSdkFrame != null) {
                                ViewCompat.setTranslationY(activity.mSdkFrame, activity.restTranslation + sdkframeTransX);
                            }
                        }
                    } else {
                        swiping = false;
                        if (activity.mSdkFrame != null) {
                            ViewCompat.setTranslationY(activity.mSdkFrame, activity.restTranslation + transA);
                        }
                        float fraction = 1f - transA / activity.hiddenTranslation;
                        float transB = (activity.bottomMarginDouble - activity.bottomTranslationA) * fraction;
                        ViewCompat.setTranslationY(activity.activity.getBottomBar().getBarView(), transB);
                        float transC = (activity.bottomMargin - activity.bottomTranslationB) * fraction;
                        ViewCompat.setTranslationY(activity.activity.getBottomBar().getPanelView(), transC);
                        ViewCompat.setAlpha(activity.activity.getBottomBar().getBarCover(), fraction);
                        ViewCompat.setAlpha(activity.activity.getBottomBar().getPanelCover(), fraction);
                        ViewCompat.setScaleX(activity.titleSearch.getSearchBox(), 1.0f);
                        ViewCompat.setScaleX(activity.titleSearch.getTitleView(), 1.0f);
                        ViewCompat.setScaleX(activity.titleSearch.getActionView(), 1.0f);
                        ViewCompat.setTranslationY(activity.titleSearch.getSearchBox(), 0f);
                        ViewCompat.setTranslationY(activity.titleSearch.getTitleView(), 0f);
                        ViewCompat.setTranslationY(activity.titleSearch.getActionView(), 0f);
                        ViewCompat.setTranslationY(activity.titleSearch.getHintView(), 0f);
                        if (ViewCompat.getAlpha(activity.titleSearch.getSearchBox()) != 1.0f) {
                            ViewCompat.setAlpha(activity.titleSearch.getSearchBox(), 1.0f);
                            ViewCompat.setAlpha(activity.titleSearch.getTitleView(), 1.0f);
                            ViewCompat.setAlpha(activity.titleSearch.getActionView(), 1.0f);
                        }
                        if (ViewCompat.getAlpha(activity.titleSearch.getHintView()) != 0) {
                            ViewCompat.setAlpha(activity.titleSearch.getHintView(), 0f);
                        }
                        ViewCompat.setTranslationY(activity.getTopBarView(), activity.shownY + transA / 2);
                        if (activity.animationView.getLayoutParams().height != 0) {
                        	activity.animationView.getLayoutParams().height = 0;
                        	activity.animationView.requestLayout();
                        }
                        activity.animationView.bringToFront();
                        activity.getTopBarView().bringToFront();
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (activity.suppressPageEvents) {
                    if (activity.transitionLocked) {// 滑动距离小于最小滑动距离
                    	activity.refreshChannels();
                    } else if (!activity.pendingPageSwitch) {
                    	activity.animateToWebPage(swiping);
                    }
                }
            }
            break;
            default:
            	break;
        }
        return false;
    }
}
