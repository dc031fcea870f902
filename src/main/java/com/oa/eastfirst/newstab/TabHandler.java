package com.oa.eastfirst.newstab;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.BaseAdapter;

/**
 * 处理新闻tab相关消息的Handler
 */
class TabHandler extends Handler {
    final NewsTabController tabs;

    TabHandler(NewsTabController tabs) {
        // Bound to the main looper: its first caller is NewsLoadThread, a worker thread with no
        // looper, and the runnables it carries touch views.
        super(Looper.getMainLooper());
        this.tabs = tabs;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Remembers the adapter sent with the message.
            case 0x03:
                tabs.listAdapter = (BaseAdapter) msg.obj;
                break;
            case 0x06:
                tabs.refreshCurrentPage(false);
                break;
            // arg1 carries the tab index, which is stored before that fragment is refreshed.
            case 0x07:
            	// 刷新对应的fragment
                tabs.selectedIndex = msg.arg1;
                tabs.refreshFragment(tabs.selectedIndex);
                break;
            default:
                break;
        }
    }

}
