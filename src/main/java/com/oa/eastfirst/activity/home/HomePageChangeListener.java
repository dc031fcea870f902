/*
 * Keeps the top search bar in step with horizontal paging of the home pager. Scrolling from page 0
 * to page 1 shrinks the bar from searchBarHeight to collapsedHeight, lifts it by weatherHeight and
 * fades its background and grid. Scrolling from page 1 to page 2 pushes the bar fully up and fades
 * it out. The scroll and selection updates are skipped while the container's suppressPageEvents or
 * pendingPageSwitch is set. The idle handler, the stored scroll offset and the recorded position
 * are not gated.
 */
package com.oa.eastfirst.activity.home;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.oa.eastfirst.domain.PageHolder;

class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final HomeContainer home;

    HomePageChangeListener(HomeContainer home) {
        this.home = home;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // State 0 is SCROLL_STATE_IDLE. The expression equals collapsedHeight, so on any page
        // after 0 the bar rests at its collapsed height: for example, searchBarHeight 300 and
        // collapsedHeight 150 give 300 - 150 * 1 = 150.
        if (state == 0) {
            if (home.currentPage > 0) {
                ViewGroup.LayoutParams layoutParams = home.getTopBarView().getLayoutParams();
                int collapseOffset = home.searchBarHeight - (home.searchBarHeight - home.collapsedHeight) * 1;
                if (collapseOffset != layoutParams.height) {
                    layoutParams.height = collapseOffset;
                    home.getTopBarView().setLayoutParams(layoutParams);
                }
            }

            // On page 1 the pull layout is hidden at rest.
            if (home.currentPage == 1 && ViewCompat.getAlpha(home.topSearchBar.getPullLayout()) != 0.0F) {
                ViewCompat.setAlpha(home.topSearchBar.getPullLayout(), 0.0F);
            }

            // onPageSettled then updates the fullscreen controls for the page the pager came to
            // rest on.
            home.onPageSettled(home.currentPage);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        HomeContainer.scrollOffset = positionOffsetPixels;
        if (!home.suppressPageEvents && !home.pendingPageSwitch) {
            if (position < 1) {
                if (positionOffset > 0.0F) {
                    home.viewPager.setSwipeEnabled(true);
                    ViewGroup.LayoutParams layoutParams = home.getTopBarView().getLayoutParams();
                    // Height moves linearly from searchBarHeight to collapsedHeight: with 300 and
                    // 150, offset 0.5 gives 225.
                    layoutParams.height = (int) (home.searchBarHeight - (home.searchBarHeight - home.collapsedHeight) * positionOffset);
                    home.getTopBarView().setLayoutParams(layoutParams);
                    home.getTopBarView().bringToFront();

                    int translation = -((int) (home.weatherHeight * positionOffset));
                    ViewCompat.setTranslationY(home.getTopBarView(), (float) translation);
                    ViewCompat.setAlpha(home.topSearchBar.getSearchBg(), 1.0F - positionOffset);
                    ViewCompat.setAlpha(home.topSearchBar.getGridView(), 1.0F - positionOffset);
                    // layout2 grows to 1.08 at full offset, the same scale that collapseTopBar and
                    // onPageSelected use for the collapsed bar.
                    ViewCompat.setScaleX(home.topSearchBar.getLayout2(), 0.08F * positionOffset + 1.0F);
                    ViewCompat.setScaleY(home.topSearchBar.getLayout2(), 0.08F * positionOffset + 1.0F);
                    ViewCompat.setAlpha(home.topSearchBar.getGridView(), 1.0F - positionOffset);
                } else if (positionOffset == 0.0F && position == 0) {
                    ViewGroup.LayoutParams layoutParams = home.getTopBarView().getLayoutParams();
                    if (home.searchBarHeight != layoutParams.height) {
                        layoutParams.height = home.searchBarHeight;
                        home.getTopBarView().setLayoutParams(layoutParams);
                    }
                    home.refreshChannels();
                }
            } else if (position == 1) {
                // Between pages 1 and 2, the bar moves from -weatherHeight to minus its full
                // height and fades out: weatherHeight 50, height 150 and offset 0.5 give -100 and
                // alpha 0.5.
                int translation = -((int) (home.weatherHeight + (home.getTopBarView().getHeight() - home.weatherHeight) * positionOffset));
                ViewCompat.setTranslationY(home.getTopBarView(), (float) translation);
                ViewCompat.setAlpha(home.getTopBarView(), 1.0F - positionOffset);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The position is stored in the container and the window record before the gate, so both
        // stay current even during suppressed switches.
        home.currentPage = position;
        if (home.currentWindow != null) {
            home.currentWindow.position = position;
        }

        if (!home.suppressPageEvents && !home.pendingPageSwitch) {
            if (home.currentWebViewPage != null && home.currentWebViewPage.getWebView() != null) {
                // Only index 2 holds the web page, so its web view runs only while that page is
                // selected.
                if (position != 2) {
                    home.currentWebViewPage.getWebView().pauseWebView();
                } else {
                    home.currentWebViewPage.getWebView().resumeWebView();
                }
            }

            // A shared static through which other code reads the current pager index.
            PageHolder.sCurPositionInner = position;
            // Pages 0 and 1 need the bar visible and opaque; page 2 collapses it.
            if (position < 2) {
                if (ViewCompat.getAlpha(home.getTopBarView()) != 1.0F) {
                    ViewCompat.setAlpha(home.getTopBarView(), 1.0F);
                }
                if (home.getTopBarView().getVisibility() != View.VISIBLE) {
                    home.getTopBarView().setVisibility(View.VISIBLE);
                }
            } else {
                home.collapseTopBar();
            }

            if (home.currentPage == 0) {
                if (ViewCompat.getAlpha(home.topSearchBar.getSearchBg()) != 1.0F) {
                    ViewCompat.setAlpha(home.topSearchBar.getSearchBg(), 1.0F);
                }
                ViewCompat.setScaleX(home.topSearchBar.getLayout2(), 1.0F);
                ViewCompat.setScaleY(home.topSearchBar.getLayout2(), 1.0F);
                if (ViewCompat.getAlpha(home.topSearchBar.getGridView()) != 1.0F) {
                    ViewCompat.setAlpha(home.topSearchBar.getGridView(), 1.0F);
                }
            } else if (home.currentPage == 1) {
                if (ViewCompat.getAlpha(home.topSearchBar.getSearchBg()) != 0.0F) {
                    ViewCompat.setAlpha(home.topSearchBar.getSearchBg(), 0.0F);
                    ViewCompat.setScaleX(home.topSearchBar.getLayout2(), 1.08F);
                    ViewCompat.setScaleY(home.topSearchBar.getLayout2(), 1.08F);
                }
                if (ViewCompat.getAlpha(home.topSearchBar.getGridView()) != 0.0F) {
                    ViewCompat.setAlpha(home.topSearchBar.getGridView(), 0.0F);
                }
                // Again equal to collapsedHeight.
                int collapsedTarget = home.searchBarHeight - (home.searchBarHeight - home.collapsedHeight) * 1;
                ViewGroup.LayoutParams layoutParams = home.getTopBarView().getLayoutParams();
                if (collapsedTarget != layoutParams.height) {
                    layoutParams.height = home.searchBarHeight - (home.searchBarHeight - home.collapsedHeight) * 1;
                    home.getTopBarView().setLayoutParams(layoutParams);
                }
            }
        }
    }
}
