/*
 * Handles the reply for one page of novels. On a refresh it clears the list and caches the raw
 * reply, then it appends the parsed page and advances currentPage. Errors are ignored, and onEnd
 * ends the pull-to-refresh.
 */
package com.oa.eastfirst;

import com.ixrinix.ConfigPrefs;
import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.domain.NovelInfo;
import com.oa.eastfirst.domain.TopNewsInfo;

import java.util.ArrayList;

class NovelLoadCallback implements NetworkHelper.RequestCallback<String> {
    final NovelActivity activity;
    /**
     * True for a pull-down refresh, false for loading more.
     */
    final boolean refresh;

    NovelLoadCallback(NovelActivity novelActivity, boolean z) {
        this.activity = novelActivity;
        this.refresh = z;
    }

    @Override
    public void onError(NetworkHelper.ErrorType errorType, String errorMsg, String url) {
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(String response, String url) {
        // A null reply adds nothing and leaves currentPage unchanged.
        if (response != null) {
            ArrayList<TopNewsInfo> list = NovelInfo.json2Novel(response);
            if (refresh) {
                activity.novelView.getNovels().clear();
                ConfigPrefs.putValue(activity, "apps_noflow_info", response.toString());
            }
            activity.currentPage++;
            activity.novelView.addNovels(list);
        }
    }

    @Override
    public void onEnd(String url) {
        activity.novelView.finishRefresh();
    }
}
