/*
 * Lists the user's past withdrawals in a ListView inside a SwipeRefreshLayout, fetched page by
 * page from the exchange server. onCreate inflates the layout, sets up views and listeners through
 * initViews, and requests the current page once. loadHistory reads the page and pageSize fields
 * when it is called and passes the response to a HistoryInfoCallback. The history list, adapter,
 * empty text, refresh layout and loading flag are package-private, so listener and callback
 * classes in the same package can reach them.
 */
package com.oa.eastfirst.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.miraria.control.MyImageView;
import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.AppInitializer;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.adapter.ExchangeHistoryAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.entity.ExchangeHistoryInfo;
import com.oa.eastfirst.util.AppInfo;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.VersionUtil;

import java.util.ArrayList;

@SuppressLint({"ShowToast", "ResourceAsColor", "NewApi"})
public class ExchangeHistoryActivity extends BaseXINActivity {
    private MyImageView leftButton;
    private MyImageView rightButton;
    private TextView titleView;

    private ListView listView;

    TextView emptyView;

    SwipeRefreshLayout refreshLayout;

    ExchangeHistoryAdapter adapter;
    // Number of rows requested per call, sent as PageSize.
    int pageSize = 20;
    // Page index sent with each request, starting at 0. It also forms part of the FingerPrint key,
    // so each page reads its own setting.
    int page = 0;

    // Created with the activity, so it starts empty and lasts as long as the activity.
    ArrayList<ExchangeHistoryInfo.ExchangesBean> history = new ArrayList<>();

    private LinearLayout topLayout;
    private View titleBar;

    private void initViews() {
        titleBar = findViewById(R.id.main_title);
        // topLayout must be found before applyTheme, which sets its elevation in both branches.
        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_exchange_recoder);

        leftButton = (MyImageView) findViewById(R.id.title_left);
        rightButton = (MyImageView) findViewById(R.id.title_right);

        leftButton.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        leftButton.setVisibility(View.VISIBLE);
        applyTheme();
        leftButton.setOnClickListener(new ExchangeHistoryCloseListener(this));

        listView = (ListView)findViewById(R.id.listview);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_layout);
        emptyView = (TextView)findViewById(R.id.tv_empty);
        refreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));
        listView.setOnScrollListener(new HistoryScrollListener(this));

        // 初始化适配器
        adapter = new ExchangeHistoryAdapter(this);
        listView.setAdapter(adapter);

        // The refresh spinner cycles through these four colours while refreshing.
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        // The placeholder text is set only here. Nothing in this class replaces it once rows
        // arrive.
        if (adapter.getCount() == 0) {
            emptyView.setText("正在获取提现记录");
        }
    }

    // In the night branch only titleBar is recoloured, so topLayout keeps its background from the
    // layout. In the day branch both use bg_titlebar.
    private void applyTheme() {
        if (BaseApplication.cacheEnabled) {
            titleBar.setBackgroundResource(R.color.night_tab_background);
            titleView.setTextColor(getResources().getColor(R.color.white_night));
        } else {
            titleBar.setBackgroundResource(R.color.bg_titlebar);
            topLayout.setBackgroundResource(R.color.bg_titlebar);
            titleView.setTextColor(getResources().getColor(R.color.white));
        }
        titleBar.setElevation(8);
        topLayout.setElevation(8);
    }

    final void loadHistory() {
        String account = UserSession.getUserName(this);

        // FingerPrint is looked up with the account name followed by the page number. For account
        // "abc", page 0 uses the key "abc0" and page 1 uses "abc1".
        final String url = "https://api.exchange.example/api/GetExchangeHistory.aspx" +
                "?UserName=" + account + "&" +
                "FingerPrint=" + UserSession.readSetting(account + page) + "&" +
        "Page=" + page + "&" +
        "PageSize="+ pageSize + "&" +
        "Imei=" + BaseApplication.deviceId + "&" +
        "Vendor=" + AppInfo.platformName + "&" +
        "Channel=" + AppInitializer.getChannel(this) + "&" +
        "version=" + VersionUtil.getVersionName(this);

        NetworkHelper.ajaxRequestWithLog(this, url, null, String.class, false, true, new HistoryInfoCallback(this));
    }

    // Defaults to false, and no code in this class sets it.
    boolean loading;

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
        setContentView(R.layout.activity_exchange_history);
        UiUtils.applyStatusBarTheme(this);
        initViews();

        // Fetched once per creation, not on every resume as ExchangeActivity does.
        loadHistory();
    }
}
