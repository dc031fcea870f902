/*
 * Turns messages 0 and 1 into load requests sent as message 7 to the pager handler, carrying the
 * channel name in obj.
 */
package com.oa.eastfirst.fragemnt;

import android.os.Handler;
import android.os.Message;

import com.oa.eastfirst.util.NetWorkHelper;

/**
 * Handles the fragment's UI messages; like NewsHandler for NewsFragment, anything arriving while a
 * load is running is dropped.
 */
class SubscribeMessageHandler extends Handler {
    final SubscribeNewsFragment fragment;

    SubscribeMessageHandler(SubscribeNewsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!fragment.isLoading()) {
            if (msg.what == 0) {
                // On the first message 0 the cached list is shown with no network check, and
                // firstLoad is cleared so later messages 0 go to the reload check.
                if (fragment.firstLoad) {
                    fragment.useCachedList = true;
                    fragment.baseShow(null);
                    fragment.firstLoad = false;
                } else if ((fragment.isCacheExpired() || fragment.newsList == null || fragment.newsList.size() <= 0)
                        && NetWorkHelper.isNetworkAvailable(fragment.getActivity())) {
                    // A reload is asked for only when the cache is expired or the list is null or
                    // empty, and the network is up; otherwise message 0 does nothing more.
                    Message loadMsg = new Message();
                    loadMsg.what = 7;
                    loadMsg.obj = fragment.titleName;
                    fragment.pagerCallback.getHandler().sendMessage(loadMsg);
                }
            } else if (msg.what == 1) {
                Message loadMsg = new Message();
                loadMsg.what = 7;
                // Unlike message 0, message 1 also puts the fragment's position in arg1 and asks
                // for a load with no conditions.
                loadMsg.arg1 = fragment.position;
                loadMsg.obj = fragment.titleName;
                fragment.pagerCallback.getHandler().sendMessage(loadMsg);
            }
            // Base handling runs only for messages that were not dropped.
            super.handleMessage(msg);
        }
    }
}
