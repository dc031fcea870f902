/*
 * Drives the collapsing top layout of the fragment's pager while atTop is false. Dragging from
 * page 0 to 1 shrinks topLayout from topLayoutHeight toward expandedHeight, lifts it by up to
 * headerHeight, fades the search background and enlarges layout2 by up to 8%. Dragging from page 1
 * to 2 lifts and fades the whole layout. onPageSelected stores the page in fragment.currentPage
 * and snaps these values to their end states. When scrolling settles, onPageScrollStateChanged
 * corrects leftovers and reports the page through dispatchPageChanged.
 */
package com.oa.eastfirst.fragemnt;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.oa.eastfirst.domain.PageHolder;

class NewsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final NewsFragment fragment;
    private boolean initialized = true;

    NewsPageChangeListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // State 0 is ViewPager.SCROLL_STATE_IDLE, so this runs only once the pager has settled.
        if (!fragment.atTop && state == 0) {
            // Once the pager is idle away from the first page, keep the top layout fully collapsed
            if (fragment.currentPage > 0) {
                ViewGroup.LayoutParams params = fragment.topLayout.getLayoutParams();
                // With a factor of 1 this equals expandedHeight; for example, 300 and 120 give 300
                // - 180 = 120.
                int newHeight = fragment.topLayoutHeight - (fragment.topLayoutHeight - fragment.expandedHeight) * 1;
                // The params are reassigned only when the height differs, which avoids a needless
                // relayout.
                if (newHeight != params.height) {
                    params.height = newHeight;
                    fragment.topLayout.setLayoutParams(params);
                }
            }
            // Hides a pull layout that is still partly visible after settling on page 1.
            if (fragment.currentPage == 1 && ViewCompat.getAlpha(fragment.topBarPanel.getPullLayout()) != 0.0F) {
                ViewCompat.setAlpha(fragment.topBarPanel.getPullLayout(), 0.0F);
            }
            NewsFragment.dispatchPageChanged(fragment, fragment.currentPage);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // The pixel offset goes into a static field on every callback, including when atTop is
        // set.
        NewsFragment.scrollOffset = offsetPixels;
        if (!fragment.atTop) {
            // Position 0 with an offset above 0 means the swipe is between page 0 and page 1.
            if (position < 1) {
                if (offset > 0.0F) {
                    fragment.viewPager.setSwipeEnabled(true);
                    ViewGroup.LayoutParams params = fragment.topLayout.getLayoutParams();
                    // Height is interpolated linearly: with 300 and 120, an offset of 0.5 gives
                    // 300 - 180 * 0.5 = 210.
                    int newHeight = (int) (fragment.topLayoutHeight - (fragment.topLayoutHeight - fragment.expandedHeight) * offset);
                    params.height = newHeight;
                    fragment.topLayout.setLayoutParams(params);
                    // Keeps the shrinking layout drawn above its sibling views.
                    fragment.topLayout.bringToFront();
                    // Example: a headerHeight of 80 at offset 0.5 moves the layout up by 40
                    // pixels.
                    int offsetY = -(int) (fragment.headerHeight * offset);
                    ViewCompat.setTranslationY(fragment.topLayout, (float) offsetY);
                    ViewCompat.setAlpha(fragment.topBarPanel.getSearchBg(), 1.0F - offset);
                    ViewCompat.setScaleX(fragment.topBarPanel.getLayout2(), 1.0F + 0.08F * offset);
                    ViewCompat.setScaleY(fragment.topBarPanel.getLayout2(), 1.0F + 0.08F * offset);
                } else if (offset == 0.0F && position == 0) {
                    // Resting exactly on page 0 returns the top layout to its expanded state.
                    fragment.restoreTopLayout(false);
                }
            } else if (position == 1) {
                // The layout starts already lifted by headerHeight and rises by its remaining
                // height while fading. With height 120, header 80 and offset 0.5, this gives -(80
                // + 20) = -100 and alpha 0.5.
                int translationY = -(int) (fragment.headerHeight + (fragment.topLayout.getHeight() - fragment.headerHeight) * offset);
                ViewCompat.setTranslationY(fragment.topLayout, (float) translationY);
                ViewCompat.setAlpha(fragment.topLayout, 1.0F - offset);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.currentPage = position;
        // Pausing then resuming restarts the web helper for the new page, as HomePageChangeListener does.
        if (fragment.loadingOverlay != null) {
            fragment.loadingOverlay.pauseWebView();
            fragment.loadingOverlay.resumeWebView();
        }
        if (!fragment.atTop) {
            // The selected page is also written to the static PageHolder.sCurPositionInner.
            PageHolder.sCurPositionInner = position;
            // Pages 0 and 1 undo any fade left from a page 1 to 2 swipe; pages from 2 onward
            // collapse the bar.
            if (position < 2) {
                if (ViewCompat.getAlpha(fragment.topLayout) != 1.0F) {
                    ViewCompat.setAlpha(fragment.topLayout, 1.0F);
                }
                if (fragment.topLayout.getVisibility() != View.VISIBLE) {
                    fragment.topLayout.setVisibility(View.VISIBLE);
                }
            } else {
                fragment.collapseTopBar();
            }
            // Sets the search background and layout2 scale to the values a drag reaches at offsets
            // 0 and 1, so the end state does not depend on the last onPageScrolled offset.
            if (fragment.currentPage == 0) {
                if (ViewCompat.getAlpha(fragment.topBarPanel.getSearchBg()) != 1.0F) {
                    ViewCompat.setAlpha(fragment.topBarPanel.getSearchBg(), 1.0F);
                }
                ViewCompat.setScaleX(fragment.topBarPanel.getLayout2(), 1.0F);
                ViewCompat.setScaleY(fragment.topBarPanel.getLayout2(), 1.0F);
            } else if (fragment.currentPage == 1 && ViewCompat.getAlpha(fragment.topBarPanel.getSearchBg()) != 0.0F) {
                ViewCompat.setAlpha(fragment.topBarPanel.getSearchBg(), 0.0F);
                ViewCompat.setScaleX(fragment.topBarPanel.getLayout2(), 1.08F);
                ViewCompat.setScaleY(fragment.topBarPanel.getLayout2(), 1.08F);
            }
        }
    }
}
