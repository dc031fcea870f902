/*
 * Parses one JSON page of income rows and writes it into the detail activity's state for one tab:
 * info, more-pages flag, adapter rows and next page number. The constructor fixes which tab and
 * page the reply belongs to, so replies to different tabs can't mix. onEnd stops that tab's
 * refresh indicator.
 */
package com.oa.eastfirst;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.domain.IncomeInfo;
import com.oa.eastfirst.util.JsonParser;

import java.util.ArrayList;

/**
 * Reply to one page of the income list of a tab (position 0 coins, 1 cash). Page 0 replaces the
 * rows, later pages append; the summary at the top follows every reply.
 */
class IncomeDataCallback implements NetworkHelper.RequestCallback<String> {
    /**
     * Rows in a full page; a reply with fewer rows means the list has ended.
     */
    private static final int PAGE_SIZE = 20;

    final IncomeDetailActivity activity;
    final int position;
    final int page;

    IncomeDataCallback(IncomeDetailActivity incomeDetailActivity, int position, int page) {
        this.activity = incomeDetailActivity;
        this.position = position;
        this.page = page;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(String response, String url) {
        IncomeInfo info = JsonParser.parse(IncomeInfo.class, response);
        // A parse failure or missing row list shows the network error and leaves the tab's state
        // and page number unchanged.
        if (info == null || info.getIncomes() == null) {
            ToastUtil.showCenterToast(activity, activity.getString(R.string.net_error));
            return;
        }
        // The summary is written on every reply, whichever tab asked for it.
        activity.moneyText.setText(info.getCurrentMoney());
        activity.coinsTitleText.setText("昨日收入");
        activity.coinsText.setText(info.getYestodyIncome());
        activity.exchangeTipsText.setText(info.getTopTips());

        // A full page means more may follow, so scrolling to the end asks for the next one.
        boolean more = info.getIncomes().size() >= PAGE_SIZE;
        // The rows are copied into a new ArrayList for the adapter. For example, 20 rows set the
        // flag above to true and 7 rows set it to false.
        ArrayList<IncomeInfo.IncomesBean> rows = new ArrayList<IncomeInfo.IncomesBean>(info.getIncomes());
        if (position == 0) {
            activity.firstInfo = info;
            activity.firstLoading = more;
            activity.firstAdapter.updateItems(rows, page == 0);
        } else {
            activity.secondInfo = info;
            activity.secondLoading = more;
            activity.secondAdapter.updateItems(rows, page == 0);
        }
        // Advances only on success: a reply to page 2 makes the next page 3, while a failed reply
        // keeps the same page for a retry.
        activity.setPage(position, page + 1);
    }

    @Override
    public void onError(NetworkHelper.ErrorType errorType, String message, String url) {
        // Errors change no state; the refresh indicator still stops in onEnd.
        ToastUtil.showCenterToast(activity, activity.getString(R.string.net_error));
    }

    @Override
    public void onEnd(String url) {
        if (position == 0) {
            activity.firstRefreshLayout.setRefreshing(false);
        } else {
            activity.secondRefreshLayout.setRefreshing(false);
        }
    }
}
