package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.util.UiUtils;

import java.util.List;

/**
 * Fetches the next page of news in the background and hands it to the UI thread.
 */
class LoadMoreTask implements Runnable {
    final SubscribeNewsFragment fragment;

    LoadMoreTask(SubscribeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs only when loadedNewsList has at least one item, since the next page continues from the
        // existing list.
        if (fragment.loadedNewsList.size() - 1 >= 0) {
            List best = fragment.fetchNextNews();
            // List views must be changed on the UI thread, so the append goes through UiUtils.
            UiUtils.runOnUiThread(new AppendNewsTask(this, best));
        }
    }
}
