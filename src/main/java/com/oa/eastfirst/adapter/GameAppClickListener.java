/*
 * Handles a tap on a game entry's start button: parameter "4" means an app to install or open, and
 * any other value leads to a sign-in check.
 */
package com.oa.eastfirst.adapter;

import android.app.Activity;
import android.view.View;

import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.activity.LoginActivity;
import com.oa.eastfirst.entity.GameApp;
import com.oa.eastfirst.util.JsonParser;

class GameAppClickListener implements View.OnClickListener {
    final GameListAdapter adapter;
    final GameApp app;

    GameAppClickListener(GameListAdapter adapter, GameApp app) {
        this.app = app;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // For type "4", installation is checked by package name. adapter.context is cast to
        // Activity for the download and login paths, so it must be one.
        String type = app.getParameter();
        if("4".equals(type)){//下载App;
            String packName = app.getPackageName();
            String url = app.getUrl();
            boolean installed = JsonParser.isAppInstalled(adapter.context, packName);
            // An installed app is started; when the user is logged in on the other branch, the
            // click does nothing.
            if(!installed){//没有安装,下载
                JsonParser.downloadApp((Activity)adapter.context, url);
            } else {
                JsonParser.launchApp(adapter.context, packName);
            }
        }else{
            boolean logined = UserSession.isLoggedIn(adapter.context);
            if(!logined){//未登陆
                JsonParser.startActivity((Activity)adapter.context,LoginActivity.class);
            }
        }
    }
}
