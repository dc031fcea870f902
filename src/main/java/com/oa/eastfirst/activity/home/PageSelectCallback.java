/*
 * Defers a pager switch: HomeContainer passes it to returnToHome while a switch is pending, and
 * onResult moves the pager to the stored position without animation, ignoring the result.
 */
package com.oa.eastfirst.activity.home;

import com.oa.eastfirst.e.ResultListener;

class PageSelectCallback implements ResultListener {
    final HomeContainer home;
    final int position;

    PageSelectCallback(HomeContainer home, int position) {
        this.home = home;
        this.position = position;
    }

    @Override
    public void onResult(Object result) {
        home.viewPager.setCurrentItem(position, false);
    }
}
