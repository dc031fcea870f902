/*
 * Shows the user's withdrawable balance and a grid of exchange amounts, and fetches both from the
 * exchange server each time the screen resumes. onCreate inflates the layout and sets up the title
 * bar, grid and buttons through initViews. onResume calls loadExchangeInfo, which builds a query
 * from the session user name, device id, platform, channel, a per-account setting and the app
 * version, then hands it to NetworkHelper with an ExchangeInfoCallback. updateView turns the
 * exchangeInfo field into the balance text and the adapter's amount list. Click handling lives in
 * separate listener classes that each receive this activity.
 */
package com.oa.eastfirst.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.miraria.control.MyImageView;
import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.AppInitializer;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.adapter.ExchangeAmountAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.entity.ExchangeInfo;
import com.oa.eastfirst.util.AppInfo;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.VersionUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

/**
 * NewApi is listed because applyTheme calls View.setElevation, which exists only from API 21.
 */
@SuppressLint({"ShowToast", "ResourceAsColor", "NewApi"})
public class ExchangeActivity extends BaseXINActivity {
    private MyImageView leftButton;
    private MyImageView rightButton;
    private TextView titleView;
    private TextView tipView;

    // No code in this class assigns it, and updateView does nothing while it is null.
    ExchangeInfo exchangeInfo;

    private TextView smallChangeView;
    private TextView changeNumberView;
    private TextView exchangeView;
    private GridView gridView;
    private Button submitButton;

    // Holds the last non-empty amount list split from exchangeInfo. It keeps its previous value
    // when a later response has no amounts.
    String[] exchangeMoneys;

    ExchangeAmountAdapter adapter;

    private View titleBar;

    // Must run after setContentView, because every findViewById here searches the inflated layout.
    // applyTheme is called only after titleBar and titleView are found, because it dereferences
    // both.
    private void initViews() {
        titleBar = findViewById(R.id.main_title);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_exchange_cash);

        leftButton = (MyImageView) findViewById(R.id.title_left);
        rightButton = (MyImageView) findViewById(R.id.title_right);

        leftButton.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        leftButton.setVisibility(View.VISIBLE);
        applyTheme();
        smallChangeView = (TextView) findViewById(R.id.tv_small_change);
        changeNumberView = (TextView) findViewById(R.id.tv_change_number);
        exchangeView = (TextView) findViewById(R.id.tv_exchange);
        gridView = (GridView) findViewById(R.id.gv);
        submitButton = (Button) findViewById(R.id.btn_sudmit);
        tipView = (TextView) findViewById(R.id.tv_tip);

        adapter = new ExchangeAmountAdapter(this);
        gridView.setAdapter(adapter);


        leftButton.setOnClickListener(new ExchangeCloseListener(this));
        exchangeView.setOnClickListener(new OpenExchangeHistoryListener(this));
        submitButton.setOnClickListener(new ExchangeConfirmListener(this));
        gridView.setOnItemClickListener(new ExchangeItemClickListener(this));
    }

    // The night palette is used when BaseApplication.cacheEnabled is true and the normal title-bar
    // colours otherwise. The 8-pixel elevation is applied in both cases.
    private void applyTheme() {
        if (BaseApplication.cacheEnabled) {
            titleBar.setBackgroundResource(R.color.night_tab_background);
            titleView.setTextColor(getResources().getColor(R.color.white_night));
        } else {
            titleBar.setBackgroundResource(R.color.bg_titlebar1);
            titleView.setTextColor(getResources().getColor(R.color.white));
        }
        titleBar.setElevation(8);
    }

    int selectedPosition = 0;

    private void loadExchangeInfo() {
        String account = UserSession.getUserName(this);
        // The URL is rebuilt on every call, so a changed login or app version is picked up on the
        // next resume.
        final String url = "https://api.exchange.example/api/GetExchangeInfos.aspx" +
                "?UserName=" + account + "&" +
                "Imei=" + BaseApplication.deviceId + "&" +
                "Vendor=" + AppInfo.platformName + "&" +
                "Channel=" + AppInitializer.getChannel(this) + "&" +
                "FingerPrint=" + UserSession.readSetting(account) + "&" +
                "version=" + VersionUtil.getVersionName(this);

        NetworkHelper.ajaxRequestWithLog(this, url, null, String.class, false, true, new ExchangeInfoCallback(this));
    }

    final void updateView() {
        if (exchangeInfo != null) {
            // The pattern always prints two decimals and at least one integer digit. For example,
            // 3.5 becomes "3.50" and 0.2 becomes "0.20", and then the yuan sign is appended.
            DecimalFormat df = new DecimalFormat("######0.00");
            changeNumberView.setText(df.format(exchangeInfo.getCurrentMoney()) + "元");
            String moneys = exchangeInfo.getExchangeMoneys();
            // An empty or null amount string skips the split and leaves the grid as it was.
            // String.split drops trailing empty entries, so "10,20,50," gives the three entries
            // 10, 20 and 50.
            if (!TextUtils.isEmpty(moneys)) {
                exchangeMoneys = moneys.split(",");
                adapter.setExchangeMoneys(exchangeMoneys);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        // Records the withdrawals analytics event once per creation, not on each resume.
        MobclickAgent.onEvent(this, "withdrawals");
        UiUtils.applyStatusBarTheme(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate refreshes the balance whenever the user comes back
        // from another screen.
        loadExchangeInfo();
    }
}
