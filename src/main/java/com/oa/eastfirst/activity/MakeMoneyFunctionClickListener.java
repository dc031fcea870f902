/*
 * Opens the link of a tapped earning row, using the row position as an index into info's function
 * list, which works because showInfo builds exactly one row per entry in the same order.
 */
package com.oa.eastfirst.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.util.JsonParser;

/**
 * A row of the ways to earn: opens its page for the signed-in user in the app's web page.
 */
class MakeMoneyFunctionClickListener implements AdapterView.OnItemClickListener {
    final MakeMoneyActivity activity;

    MakeMoneyFunctionClickListener(MakeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.info == null || activity.info.getFunctionList() == null) {
            return;
        }
        String url = activity.info.getFunctionList().get(position).getUrl();
        if (!TextUtils.isEmpty(url)) {
            // The user name is added as a query parameter with the joiner the link needs. For
            // example, "a?x=1" becomes "a?x=1&UserName=..." and "a" becomes "a?UserName=...".
            JsonParser.openUrl(activity, url + (url.contains("?") ? "&" : "?") + "UserName="
                    + UserSession.getUserName(activity));
        }
    }
}
