/*
 * Handles the reply for one page of the user's own apprentices under one date filter. A reply for
 * a filter that is no longer selected is dropped. Otherwise it fills the header counts and, on the
 * first page of filter 0, the master block. It also records whether more pages may follow, moves
 * dateRange past this page and hands the rows to masterAdapter. onError only shows messages, and
 * onEnd stops the spinner.
 */
package com.oa.eastfirst;

import android.text.TextUtils;
import android.view.View;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.entity.ApprenticeInfo;
import com.oa.eastfirst.util.ImageLoader;
import com.oa.eastfirst.util.JsonParser;

import java.util.ArrayList;

class MasterMyApprenticeCallback implements NetworkHelper.RequestCallback<String> {
    final MasterActivity activity;
    /**
     * The dateFilter value at the time of the request, compared with the current value when the
     * reply arrives.
     */
    final int tabType;
    /**
     * Page index that was requested; 0 means the first page.
     */
    final int appendFlag;

    MasterMyApprenticeCallback(MasterActivity masterActivity, int i, int i2) {
        this.activity = masterActivity;
        this.tabType = i;
        this.appendFlag = i2;
    }

    @Override
    public void onError(NetworkHelper.ErrorType errorType, String errorMsg, String url) {
        if (activity.masterAdapter.getCount() == 0) {
            activity.masterEmptyText.setText(activity.getString(R.string.net_error));
        }
        ToastUtil.showCenterToast(activity, activity.getString(R.string.net_error));
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(String response, String url) {
        // A stale reply is ignored. If the user switched filters while this request ran, its rows
        // would otherwise land under the wrong filter.
        if (tabType != activity.dateFilter) {
            return;
        }
        activity.masterInfo = JsonParser.parseJson(ApprenticeInfo.class, response);
        activity.apprenticeCountText.setText("我的徒弟(" + activity.masterInfo.getApprenticeCount() + ")");
        activity.moneyCountText.setText(activity.masterInfo.getTotayCoinTips());
        // A full page keeps scroll loading on. With pageSize 20, a reply of 20 rows sets
        // isMasterLoading to true and 5 rows set it to false.
        if (activity.masterInfo.getApprentices().size() < activity.pageSize) {
            activity.isMasterLoading = false;
        } else {
            activity.isMasterLoading = true;
        }
        // Only filter 0 updates the master block, and only while dateRange is still 0, before any
        // reply has moved it.
        if (tabType == 0 && activity.dateRange == 0) {
            // With no master user name the master block is hidden.
            if (TextUtils.isEmpty(activity.masterInfo.getMasterUserName())) {
                activity.masterInfoLayout.setVisibility(View.GONE);
            } else {
                activity.masterInfoLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadUrlCircleCrop(activity, activity.masterInfo.getMasterHeadIcon(), R.drawable.headico_boy, activity.masterHeadImage);
                // The nickname is shown when present; otherwise the user name is shown.
                activity.masterTitleText.setText(TextUtils.isEmpty(activity.masterInfo.getMasterNickName()) ? activity.masterInfo.getMasterUserName() : activity.masterInfo.getMasterNickName());
                activity.masterMoneyText.setText("累计收入：" + activity.masterInfo.getMasterTotalCoins());
            }
        }
        // The page after this reply's, so the next scroll load requests the following page even
        // when the first page was asked for twice (on opening and by the tab listener).
        activity.dateRange = appendFlag + 1;
        // The third argument is true only for page 0.
        activity.masterAdapter.setApprentices((ArrayList) activity.masterInfo.getApprentices(), tabType, appendFlag == 0);
        if (activity.masterAdapter.getCount() == 0) {
            activity.masterEmptyText.setText("您还没有徒弟\n快去收徒弟为你赚钱吧！");
        } else {
            activity.masterEmptyText.setText("");
        }
    }

    @Override
    public void onEnd(String url) {
        activity.masterRefreshLayout.setRefreshing(false);
    }
}
