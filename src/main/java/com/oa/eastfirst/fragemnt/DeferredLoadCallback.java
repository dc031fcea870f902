/*
 * Task that holds a url and flag and, when executed, passes them to the news fragment's
 * showChannelMenu; both are fixed when the task is built, not when it runs.
 */
package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.e.Task;

class DeferredLoadCallback implements Task {
    final NewsFragment fragment;
    final String url;
    final boolean flag;

    DeferredLoadCallback(NewsFragment fragment, String url, boolean flag) {
        this.fragment = fragment;
        this.url = url;
        this.flag = flag;
    }

    @Override
    public void execute() {
        fragment.showChannelMenu(url, flag);
    }
}
