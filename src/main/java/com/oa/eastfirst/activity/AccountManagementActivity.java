/*
 * onCreate wires the title bar, the pull-to-refresh layout and the two lists. Every onResume shows
 * the spinner and reloads the login list through AccountLoadCallback. Binding a platform takes
 * three steps: authorize opens the platform's authorization with the loading dialog showing,
 * AccountShareListener passes the answer to AuthHandler, and handleLoginMessage sends it to
 * SsoBinder, whose listener reloads the list on success.
 */
package com.oa.eastfirst.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.AppInitializer;
import com.oa.eastfirst.account.SsoBinder;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.adapter.AccountAdapter;
import com.oa.eastfirst.adapter.PayWayAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseActivity;
import com.oa.eastfirst.entity.AccountManagementInfo;
import com.oa.eastfirst.entity.PayWayInfo;
import com.oa.eastfirst.ui.widget.LoadingProgressDialog;
import com.oa.eastfirst.util.AppInfo;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's bound logins (phone, WeChat, QQ, Weibo) and pay accounts. An unbound login
 * is bound by SMS (phone) or by the platform's authorization; a pay account opens its bind page.
 */
public class AccountManagementActivity extends BaseActivity {
    List<AccountManagementInfo.LoginListBean> loginItems = new ArrayList<>();
    List<PayWayInfo.PayListBean> payWays = new ArrayList<>();
    AccountAdapter accountAdapter;
    PayWayAdapter payAdapter;
    SwipeRefreshLayout swipeLayout;
    /**
     * Created by the first authorize and reused after that, so the dialog passed to
     * AccountBindListener is the one on screen.
     */
    LoadingProgressDialog loadingDialog;
    final Handler handler = new AuthHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management);
        UiUtils.applyStatusBarTheme(this);

        ((TextView) findViewById(R.id.text_titlebar_title)).setText(R.string.title_account_management);
        ((ImageView) findViewById(R.id.imgbtn_titlebar_left)).setOnClickListener(new FinishClickListener(this));

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(new AccountManagementRefreshListener(this));

        ListView accountList = (ListView) findViewById(R.id.lv_account);
        accountAdapter = new AccountAdapter(this);
        accountList.setAdapter(accountAdapter);
        accountList.setOnItemClickListener(new AccountManagementItemClickListener(this));

        ListView payList = (ListView) findViewById(R.id.lv_payway);
        payAdapter = new PayWayAdapter(this, PayWayListActivity.typeAlternate);
        payList.setAdapter(payAdapter);
        payList.setOnItemClickListener(new AccountManagementPayItemClickListener(this));
    }

    // Bindings made on other screens (SMS, pay pages) show when the user comes back.
    @Override
    protected void onResume() {
        super.onResume();
        // The spinner shows before the request starts. onCreate does not load anything, so this is
        // also the first load after the screen opens.
        swipeLayout.setRefreshing(true);
        fetchLoginList();
    }

    final void fetchLoginList() {
        String userName = UserSession.getUserName(this);
        // The token goes in as UserName and its digest as FingerPrint. Example: with no token
        // stored, concatenation writes UserName=null, and FingerPrint is the MD5 of "null".
        String url = "https://api.service.example/api/GetAccountInfos.aspx?UserName=" + userName
                + "&FingerPrint=" + UserSession.readSetting(userName)
                + "&Imei=" + BaseApplication.deviceId + "&Vendor=" + AppInfo.platformName
                + "&Channel=" + AppInitializer.getChannel(this)
                + "&version=" + VersionUtil.getVersion(this);
        // There are no form parameters: everything travels in the query string, and the reply
        // reaches AccountLoadCallback as a String.
        NetworkHelper.ajaxRequestWithLog(this, url, null, String.class, false, true,
                new AccountLoadCallback(this));
    }

    /**
     * Asks the platform for the authorizing account; AccountShareListener passes the answer to
     * the handler.
     */
    final void authorize(String platformName) {
        if (loadingDialog == null) {
            loadingDialog = LoadingProgressDialog.create(this);
        }
        loadingDialog.show();
        Platform platform = ShareSDK.getPlatform(platformName);
        // The listener must be set before showUser, because that call's answer goes to whichever
        // listener is set at the time.
        platform.setPlatformActionListener(new AccountShareListener(this));
        platform.SSOSetting(false);
        // showUser(null) asks the platform for the data of the account being authorized.
        platform.showUser(null);
    }

    /**
     * The platform's account arrived (AuthHandler, what 4): bind it to the signed-in user.
     */
    final void handleLoginMessage(Message msg) {
        // msg.obj must be an Object[] with the platform name first; any other shape throws
        // ClassCastException.
        Object[] objs = (Object[]) msg.obj;
        String platformName = (String) objs[0];
        Platform platform = ShareSDK.getPlatform(platformName);
        // getDb() holds what the authorization stored, and its user id is sent as open_id. The
        // list reloads only from onData, that is, after a bind that succeeded.
        new SsoBinder().bindPlatform(this, platformName, platform.getDb().getUserId(),
                new AccountBindListener(this, loadingDialog, this::fetchLoginList));
    }
}
