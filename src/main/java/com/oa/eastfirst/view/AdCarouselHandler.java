package com.oa.eastfirst.view;

import android.os.Handler;
import android.os.Message;

/**
 * Any message advances the owner's pager one page and wraps to 0 after the last banner.
 */
class AdCarouselHandler extends Handler {
    final AdPagerManager owner;

    AdCarouselHandler(AdPagerManager pagerManager) {
        owner = pagerManager;
    }

    @Override
    public void dispatchMessage(Message message){
        int current = owner.viewPager.getCurrentItem() + 1;

        if(current >= owner.viewPager.getAdapter().getCount())
            current = 0;

        owner.viewPager.setCurrentItem(current);

        // Reschedules itself every 3000 ms while autoScrollStopped is false. Otherwise it clears
        // pending messages.
        if(!owner.autoScrollStopped)
            owner.handler.sendEmptyMessageDelayed(1, 3000);
        else
            owner.handler.removeMessages(1);
    }
}
