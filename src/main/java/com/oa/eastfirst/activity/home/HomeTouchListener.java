/*
 * Turns vertical drags on the home page into a pull-down transition. HomeTouchListener reads and
 * writes HomeContainer's drag state directly: initialOffset and scrollBase hold the touch-down
 * point, suppressPageEvents marks a vertical drag, transitionLocked marks one too short to switch,
 * and pendingPageSwitch pauses drag handling. Down records the start, move turns the distance into
 * translations, alphas and scales of the top bar, search bar and main page, and up either
 * refreshes the channels or animates to the web page. It always returns false, so the touched view
 * still gets every event.
 */
package com.oa.eastfirst.activity.home;

import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;

import com.oa.eastfirst.application.BaseApplication;

/**
 * 上下滑动监听
 */
class HomeTouchListener implements View.OnTouchListener {
    final HomeContainer activity;
    /**
     * True while the last vertical move was downward. ACTION_UP passes it to animateToWebPage as
     * the direction.
     */
    boolean swiping;
    
    HomeTouchListener(HomeContainer activity){
    	this.activity = activity;
    	this.swiping = false;
    }

    @SuppressWarnings("deprecation")
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Raw screen coordinates are used, so the distances stay right even while the
                // views under the finger are being moved.
                activity.initialOffset = event.getRawY();
                activity.scrollBase = event.getRawX();
                activity.suppressPageEvents = false;
                swiping = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float deltaY = event.getRawY() - activity.initialOffset;
                float deltaX = event.getRawX() - activity.scrollBase;
                // While a page switch is pending, moves do not drag anything. The first one after
                // channelReady is set matches the main page's video tab to inVideoChannel, and
                // clearing channelReady keeps that to once.
                if (activity.pendingPageSwitch) {
                    if (activity.channelReady) {
                        activity.channelReady = false;
                        if (activity.inVideoChannel) {
                        	activity.activity.getMainPageView().setVideoTabSelected(true);
                        } else {
                        	activity.activity.getMainPageView().setVideoTabSelected(false);
                        }
                    }
                    break;
                }
                // A drag counts only after more than 10 pixels and only when it is more vertical
                // than horizontal. For example, a move of 12 down and 30 across stays with the
                // ViewPager.
                if (Math.abs(deltaY) > 10 && Math.abs(deltaY) > Math.abs(deltaX)) {
                	// Once the drag is vertical, sdkFrame starts intercepting and the pager stops
                	// swiping, so the gesture is not shared between the two.
                	activity.sdkFrame.setIntercepting(true);
                	activity.viewPager.setSwipeEnabled(false);// 禁用ViewPager滑动
                    // Damping to 70 percent makes the content move slower than the finger. For
                    // example, a 100 pixel drag gives transA 70.
                    float transA = deltaY * 0.7f;
                    activity.suppressPageEvents = true;
                    activity.rootView.bringChildToFront(activity.viewPager);
                    activity.sdkFrame.bringToFront();
                    activity.rootView.bringChildToFront(activity.activity.getMainPageView().getRootView());
                    // Below 70 damped pixels, which is a finger move under 100, the drag is marked
                    // too short. ACTION_UP then refreshes the channels instead of switching pages.
                    if (Math.abs(transA) < 70.0f) {
                    	activity.transitionLocked = true;
                    } else {
                    	activity.transitionLocked = false;
                    }
                    if (transA > 0) {
                        swiping = true;
                        // The finger's share of the screen width tells animationView where across
                        // the screen to draw.
                        float ratio = event.getRawX() / BaseApplication.screenWidth;
                        activity.animationView.setHorizontalRatio(ratio);
                        // fraction is the share of maxOffset pulled so far. Past 1 the views keep
                        // their last positions, and only a relayout is requested.
                        float fraction = transA / activity.maxOffset;
                        if (fraction > 1.0f) {
                        	activity.animationView.requestLayout();
                        } else {
                        	ViewCompat.setTranslationY(activity.getTopBarView(), activity.shownY);
                        	ViewCompat.setTranslationY(activity.activity.getMainPageView().getVideoText(), activity.bottomMarginDouble);
                        	ViewCompat.setTranslationY(activity.activity.getMainPageView().getHeadlinesText(), activity.bottomMargin);
                        	ViewCompat.setAlpha(activity.activity.getMainPageView().getBackButton(), 1f);
                        	ViewCompat.setAlpha(activity.activity.getMainPageView().getGoButton(), 1f);
                        	// The animation frame grows by half the damped drag. For example,
                        	// transA 70 gives a height of 35.
                        	activity.animationView.getLayoutParams().height = (int) transA / 2;
                        	activity.animationView.requestLayout();
                        	// The search bar fades twice as fast as the pull, so it is gone by
                        	// half of maxOffset. For example, fraction 0.25 gives alpha 2 × 0.25 =
                        	// 0.5, and the layouts drop to 0.5 opacity.
                        	float titleDiskAlpha = 2 * fraction;
                            if (titleDiskAlpha > 1f) titleDiskAlpha = 1f;
                            ViewCompat.setAlpha(activity.topSearchBar.getLayout2(), 1 - titleDiskAlpha);
                            ViewCompat.setAlpha(activity.topSearchBar.getLayout1(), 1 - titleDiskAlpha);
                            ViewCompat.setAlpha(activity.topSearchBar.getGridView(), 1 - titleDiskAlpha);
                            if (fraction >= 0) {
                                ViewCompat.setScaleX(activity.topSearchBar.getPullImageView(), (titleDiskAlpha > 1f ? 1f : titleDiskAlpha));
                                ViewCompat.setScaleY(activity.topSearchBar.getPullImageView(), (titleDiskAlpha > 1f ? 1f : titleDiskAlpha));
                                // Across a full pull the search rows shrink from 1 to 0.9 and move
                                // down by up to half of bottomIconSize.
                                float searchTransA = 1 - fraction * 0.1f;	//  1 ~ 0.9
                                ViewCompat.setScaleX(activity.topSearchBar.getLayout2(), searchTransA);
                                ViewCompat.setScaleX(activity.topSearchBar.getLayout1(), searchTransA);
                                ViewCompat.setScaleX(activity.topSearchBar.getGridView(), searchTransA);
                                float searchTransB = fraction * activity.bottomIconSize * 0.5f;
                                ViewCompat.setTranslationY(activity.topSearchBar.getLayout2(), searchTransB);
                                ViewCompat.setTranslationY(activity.topSearchBar.getLayout1(), searchTransB);
                                ViewCompat.setTranslationY(activity.topSearchBar.getGridView(), searchTransB);
                                ViewCompat.setTranslationY(activity.topSearchBar.getPullLayout(), searchTransB);
                            }
                            // The pull layout fades in as the others fade out, reaching full alpha
                            // at fraction 1.
                            ViewCompat.setAlpha(activity.topSearchBar.getPullLayout(), fraction);
                            // The content frame follows at 80 percent of the damped drag, measured
                            // from restTranslation.
                            float sdkframeTransX = transA * 0.8f;
                            if (activity.sdkFrame != null) {
                                ViewCompat.setTranslationY(activity.sdkFrame, activity.restTranslation + sdkframeTransX);
                            }
                        }
                    } else {
                        // An upward drag can never be a pull-down. Because |deltaY| is over 10,
                        // transA here is below -7.
                        swiping = false;
                        if (activity.sdkFrame != null) {
                            ViewCompat.setTranslationY(activity.sdkFrame, activity.restTranslation + transA);
                        }
                        // fraction falls from 1 as the drag nears hiddenTranslation. For example,
                        // at half of hiddenTranslation it is 0.5, the video and headline texts sit
                        // halfway between their margins and their A and B offsets, and the back
                        // and go buttons are at half alpha.
                        float fraction = 1f - transA / activity.hiddenTranslation;
                        float transB = (activity.bottomMarginDouble - activity.bottomTranslationA) * fraction;
                        ViewCompat.setTranslationY(activity.activity.getMainPageView().getVideoText(), transB);
                        float transC = (activity.bottomMargin - activity.bottomTranslationB) * fraction;
                        ViewCompat.setTranslationY(activity.activity.getMainPageView().getHeadlinesText(), transC);
                        ViewCompat.setAlpha(activity.activity.getMainPageView().getBackButton(), fraction);
                        ViewCompat.setAlpha(activity.activity.getMainPageView().getGoButton(), fraction);
                        // Any leftover pull-down styling is undone, so the search bar is back to
                        // full size and in place while pushing up. Alpha is only written when it
                        // differs.
                        ViewCompat.setScaleX(activity.topSearchBar.getLayout2(), 1.0f);
                        ViewCompat.setScaleX(activity.topSearchBar.getLayout1(), 1.0f);
                        ViewCompat.setScaleX(activity.topSearchBar.getGridView(), 1.0f);
                        ViewCompat.setTranslationY(activity.topSearchBar.getLayout2(), 0f);
                        ViewCompat.setTranslationY(activity.topSearchBar.getLayout1(), 0f);
                        ViewCompat.setTranslationY(activity.topSearchBar.getGridView(), 0f);
                        ViewCompat.setTranslationY(activity.topSearchBar.getPullLayout(), 0f);
                        if (ViewCompat.getAlpha(activity.topSearchBar.getLayout2()) != 1.0f) {
                            ViewCompat.setAlpha(activity.topSearchBar.getLayout2(), 1.0f);
                            ViewCompat.setAlpha(activity.topSearchBar.getLayout1(), 1.0f);
                            ViewCompat.setAlpha(activity.topSearchBar.getGridView(), 1.0f);
                        }
                        if (ViewCompat.getAlpha(activity.topSearchBar.getPullLayout()) != 0) {
                            ViewCompat.setAlpha(activity.topSearchBar.getPullLayout(), 0f);
                        }
                        // The top bar moves half as far as the content.
                        ViewCompat.setTranslationY(activity.getTopBarView(), activity.shownY + transA / 2);
                        if (activity.animationView.getLayoutParams().height != 0) {
                        	activity.animationView.getLayoutParams().height = 0;
                        	activity.animationView.requestLayout();
                        }
                        // The collapsed animation view and the top bar are brought in front of the
                        // content frame that was raised above.
                        activity.animationView.bringToFront();
                        activity.getTopBarView().bringToFront();
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                // Only a gesture that became a vertical drag ends in a page action. Taps and
                // sideways swipes leave suppressPageEvents false and do nothing here.
                if (activity.suppressPageEvents) {
                    if (activity.transitionLocked) {// 滑动距离小于最小滑动距离
                    	activity.refreshChannels();
                    } else if (!activity.pendingPageSwitch) {
                    	// A long drag animates to the web page, using swiping to pass the last
                    	// direction, unless a page switch is already pending.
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
