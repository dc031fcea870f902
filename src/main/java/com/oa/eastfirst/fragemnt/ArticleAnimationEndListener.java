/*
 * Ends the article transition by putting the news fragment in its top state: list and pull view
 * locked, website and top layouts hidden, inner pager swipeable while the outer pager is not, and
 * the transition and video flags updated.
 */
package com.oa.eastfirst.fragemnt;

import android.animation.Animator;
import android.view.View;

import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayerStandard;

class ArticleAnimationEndListener implements Animator.AnimatorListener {
    final NewsFragment fragment;

    ArticleAnimationEndListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.listView.setLocked(true);
        fragment.pullRefreshView.setLocked(true);
        fragment.websiteLayout.setVisibility(View.GONE);
        fragment.atTop = true;
        fragment.innerViewPager.setSwipeEnabled(true);
        fragment.viewPager.setSwipeEnabled(false);
        fragment.viewPager.requestLayout();
        fragment.innerViewPager.requestFocus();
        // Both flags are static, so clearing isTransitioning and allowing play here affects every
        // instance, and only after the animation finishes.
        NewsFragment.isTransitioning = false;
        JCVideoPlayerStandard.allowPlay = true;
        fragment.topLayout.setVisibility(View.GONE);
        // A refresh starts only if the pull passed its threshold, and only after all the state
        // above is set.
        if (fragment.pulledPastThreshold) {
            fragment.onRefresh();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
