/*
 * Handles a click on an app entry in the game list. It tries to launch the app by its package name
 * and, if JsonParser reports that launch failed, it opens the entry's detail page instead.
 */
package com.oa.eastfirst.adapter;

import android.app.Activity;
import android.view.View;

import com.oa.eastfirst.entity.GameDateList;
import com.oa.eastfirst.util.JsonParser;

class AppItemClickListener implements View.OnClickListener {
    final GameDateList.DeskListBean.AppListBean appInfo;
    final GameListAdapter adapter;

    AppItemClickListener(GameListAdapter adapter, GameDateList.DeskListBean.AppListBean bean) {
        this.adapter = adapter;
        this.appInfo = bean;
    }

    @Override
    public void onClick(View view) {
        String packageName = this.appInfo.getPackageX();
        String detail = this.appInfo.getDetail();
        // 无法直接打开应用时跳转到详情页
        if (!JsonParser.launchApp(this.adapter.context, packageName)){
            // The adapter's context must be an Activity here, or this cast throws
            // ClassCastException.
            JsonParser.openDetailPage((Activity) this.adapter.context, detail);
        }
    }
}
