/*
 * Broadcast receiver for the news fragment that acts on the intent action: opening a url, closing
 * the user center, saving a page as a home shortcut, or refreshing the weather view; a missing or
 * unknown action does nothing.
 */
package com.oa.eastfirst.fragemnt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.database.SaveUrlStore;
import com.oa.eastfirst.domain.SaveUrlBO;
import com.oa.eastfirst.util.UiUtils;

class NewsActionReceiver extends BroadcastReceiver {
    final NewsFragment fragment;

    NewsActionReceiver(NewsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        if (intent.getAction().equals("com.dftt.addwebview")) {
            // getStringExtra returns null when the url extra is absent, and that value is passed
            // on unchanged.
            NewsFragment.dispatchOpenUrl(fragment, intent.getStringExtra("url"));
        } else if (intent.getAction().equals("com.dftt.CLOSEMENU")) {
            fragment.mainActivity.toggleUserCenter(true);
        } else if (intent.getAction().equals("com.dftt.save_url_to_home_icon")) {
            Bundle bundle = intent.getExtras();
            // getExtras returns null for an intent without extras, so this action needs title and
            // url sent as extras.
            String title = bundle.getString("title");
            String url = bundle.getString("url");
            SaveUrlBO bean = new SaveUrlBO();
            bean.setTitle(title);
            bean.setUrl(url);
            if (bean != null) {
                SaveUrlStore store = new SaveUrlStore(context);
                // A page the store already has only produces a toast; a new one is saved in the
                // background through saveAsync.
                if (store.exists(bean)) {
                    UiUtils.showToastOnUiThread(fragment.mainActivity, context.getString(R.string.already_saved_neturl));
                } else {
                    store.saveAsync(bean, false);
                }
            }
        } else if (intent.getAction().equals("com.dftt.WEATHER")) {
            fragment.topBarPanel.updateWeatherView();
        }
    }
}
