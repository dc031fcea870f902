/*
 * Sets the news fragment's top bar and visible page from animateHeader and the stored flag.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

class ErrorViewTask implements Runnable {
    final NewsFragment fragment;
    final boolean flag;

    ErrorViewTask(NewsFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Without animateHeader the top layout is hidden and the last page shown; e.g. with 3
        // pages, showPage(2).
        if (!fragment.animateHeader) {
            fragment.topLayout.setVisibility(View.GONE);
            fragment.animateHeader = false;
            fragment.resetTopBar();
            fragment.showPage(fragment.pageViews.size() - 1);
        } else {
            fragment.topLayout.setVisibility(View.VISIBLE);
            // Only with animateHeader and flag set is the top bar pulled, page 1 shown and the
            // title bar style reapplied; otherwise it resets to the last page as above.
            if (flag) {
                fragment.setTopBarPulled();
                fragment.showPage(1);
                fragment.mainActivity.applyTitleBarStyle(fragment.mainActivity);
            } else {
                fragment.resetTopBar();
                fragment.showPage(fragment.pageViews.size() - 1);
            }
        }
    }
}
