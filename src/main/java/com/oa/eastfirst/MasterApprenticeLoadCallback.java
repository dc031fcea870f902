/*
 * Handles the reply for one page of the list of apprentices to wake. It parses the reply into
 * awakenInfo, decides whether more pages may follow, advances lastPage and hands the rows to
 * awakenAdapter. A network error only shows messages, and onEnd stops the pull-to-refresh spinner.
 */
package com.oa.eastfirst;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.entity.ApprenticeInfo;
import com.oa.eastfirst.util.JsonParser;

import java.util.ArrayList;

class MasterApprenticeLoadCallback implements NetworkHelper.RequestCallback<String> {
    final MasterActivity activity;
    /**
     * Page index the request was made with; the adapter receives mode == 0, which is true only for
     * a first page.
     */
    final int mode;

    MasterApprenticeLoadCallback(MasterActivity masterActivity, int i) {
        this.activity = masterActivity;
        this.mode = i;
    }

    @Override
    public void onError(NetworkHelper.ErrorType errorType, String errorMsg, String url) {
        // The error text goes into the empty view only when no rows are shown, so a list that is
        // already loaded stays visible.
        if (activity.awakenAdapter.getCount() == 0) {
            activity.awakenEmptyText.setText(activity.getString(R.string.net_error));
        }
        ToastUtil.showCenterToast(activity, activity.getString(R.string.net_error));
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(String response, String url) {
        activity.awakenInfo = JsonParser.parseJson(ApprenticeInfo.class, response);
        // A short page means the end was reached. With pageSize 20, a reply of 12 rows clears
        // isAwakenLoading and stops scroll loading, while 20 rows keep it set.
        if (activity.awakenInfo.getApprentices().size() < activity.pageSize) {
            activity.isAwakenLoading = false;
        } else {
            activity.isAwakenLoading = true;
        }
        // Counts successful pages, so the next scroll load asks for the page after this one.
        activity.lastPage++;
        activity.awakenAdapter.setApprentices((ArrayList) activity.awakenInfo.getApprentices(), 3, mode == 0);
        if (activity.awakenAdapter.getCount() == 0) {
            activity.awakenEmptyText.setText("没有需要唤醒的徒弟");
        } else {
            activity.awakenEmptyText.setText("");
        }
    }

    @Override
    public void onEnd(String url) {
        activity.awakenRefreshLayout.setRefreshing(false);
    }
}
