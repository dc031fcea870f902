/*
 * Lists payout methods for an exchange and sends the exchange request for the chosen one. onCreate
 * reads the list type and amount from the Intent before initViews, because the adapter is built
 * with listType and requestExchange later sends money. onResume reloads the list every time the
 * screen comes back. Swipe refresh, item clicks and the confirm dialog all reach this activity
 * through listener objects. requestExchange shows a loading dialog and sends the amount and the
 * chosen pay code, and PayWayCommonCallback receives the reply, whose message onCommonResult
 * shows.
 */
package com.oa.eastfirst.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.miraria.control.MyImageView;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.AppInitializer;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.adapter.PayWayAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.entity.Common;
import com.oa.eastfirst.entity.PayWayInfo;
import com.oa.eastfirst.ui.widget.LoadingProgressDialog;
import com.oa.eastfirst.util.AlertDialogHelper;
import com.oa.eastfirst.util.AppInfo;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式列表
 */
@SuppressLint({"ShowToast", "ResourceAsColor", "NewApi"})
public class PayWayListActivity extends BaseXINActivity {
    // Public type constants; the "type" extra is read with default 0, which equals typeDefault
    // when the extra is absent.
    public static int typeDefault = 0, typeAlternate = 1;
    int listType;
    private TextView titleText;
    private MyImageView leftButton;
    private MyImageView rightButton;
    private ListView payWayListView;
    TextView emptyView;
    SwipeRefreshLayout refreshLayout;
    PayWayAdapter payWayAdapter;
    LoadingProgressDialog loadingDialog;
    List<PayWayInfo.PayListBean> payWays = new ArrayList<>();
    private View titleBar;
    // Amount to exchange, taken from the "money" extra; it goes unchanged into the exchange URL
    // and the fingerprint key, and is null if the extra is absent.
    private String money;

    private void initViews() {
        titleBar = findViewById(R.id.main_title);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(R.string.exchenge_account);
        leftButton = (MyImageView) findViewById(R.id.title_left);

        rightButton = (MyImageView) findViewById(R.id.title_right);

        leftButton.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        leftButton.setVisibility(View.VISIBLE);

        // applyTheme runs only after titleBar and titleText are found, since it colours both.
        applyTheme();
        leftButton.setOnClickListener(new PayWayListBackClickListener(this));

        payWayListView = (ListView) findViewById(R.id.listview);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        refreshLayout.setOnRefreshListener(new PayWayListRefreshListener(this));
        // listType must already be set here (onCreate reads it before calling initViews) because
        // the adapter is built with it.
        payWayAdapter = new PayWayAdapter(this, listType);
        payWayListView.setAdapter(payWayAdapter);
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        payWayListView.setOnItemClickListener(new PayWayItemClickListener(this));
    }

    void onCommonResult(Common commonResult) {
        // The server's word on the request (submitted, or why not); the history shows it after.
        if (commonResult != null) {
            ToastUtil.showCenterToast(this, commonResult.getMessage());
        }
    }

    // 确认兑换对话框
    void confirmExchange(final PayWayInfo.PayListBean payWay) {
        // The confirm text is the string resource with the chosen pay type put in place of its
        // format specifier.
        String text = String.format(getString(R.string.exchenge_tip3), payWay.getPayType());
        // The positive button's listener gets the chosen payWay so it can go on to the exchange
        // request; the negative button's listener gets only the activity.
        new AlertDialogHelper(this).setTitle(
                getString(R.string.Tips))
                .setMessage(text)
                .setPositiveButton(getString(R.string.Confirm),
                        new PayWayConfirmDialogListener(this, payWay))
                .setNegativeButton(getString(R.string.Cancel),
                        new PayWayNoOpDialogListener(this)).show();
    }

    // 申请兑换
    void requestExchange(String payCode) {
        // The loading dialog is created on the first request and reused on later ones.
        if (loadingDialog == null) {
            loadingDialog = LoadingProgressDialog.create(this);
        }
        loadingDialog.show();
        String userName = UserSession.getUserName(this);
        // Here the FingerPrint key is userName, money and payCode joined as strings, so each
        // amount and pay code reads its own stored value.
        String url = "https://api.app.example/api/Exchange.aspx?UserName=" + userName
                + "&Money=" + money + "&PayCode=" + payCode
                + "&FingerPrint=" + UserSession.readSetting(userName + money + payCode)
                + "&Imei=" + BaseApplication.deviceId + "&Vendor=" + AppInfo.platformName
                + "&Channel=" + AppInitializer.getChannel(this)
                + "&version=" + VersionUtil.getVersion(this);
        NetworkHelper.ajaxRequestWithLog(this, url, null,
                String.class, false, true, new PayWayCommonCallback(this));
    }

    /**
     * 判断是否夜间模式
     */
    private void applyTheme() {
        if (BaseApplication.cacheEnabled) {//夜间模式
            titleBar.setBackgroundResource(R.color.night_tab_background);
            titleText.setTextColor(getResources().getColor(R.color.white_night));
        } else {
            titleBar.setBackgroundResource(R.color.bg_titlebar1);
            titleText.setTextColor(getResources().getColor(R.color.white));
        }
        //设置阴影
        titleBar.setElevation(8);
    }

    /**
     * 加载支付方式列表
     */
    final void loadPayWays() {
        String userName = UserSession.getUserName(this);
        // For the list request the FingerPrint key is just the user name.
        String url = "https://api.app.example/api/GetPayInfo.aspx?UserName=" + userName
                + "&FingerPrint=" + UserSession.readSetting(userName)
                + "&Imei=" + BaseApplication.deviceId + "&Vendor=" + AppInfo.platformName
                + "&Channel=" + AppInitializer.getChannel(this)
                + "&version=" + VersionUtil.getVersion(this);
        NetworkHelper.ajaxRequestWithLog(this, url, null,
                String.class, false, true, new PayWayDataCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listview);
        UiUtils.applyStatusBarTheme(this);
        listType = getIntent().getIntExtra("type", 0);
        money = getIntent().getStringExtra("money");
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refetches the list each time the screen returns to the foreground,
        // not only when it is first created.
        loadPayWays();
    }
}
