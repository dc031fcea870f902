/*
 * Runs the make-money page. loadInfo requests the page data, MakeMoneyInfoCallback parses it, and
 * showInfo fills the coins, money, tips, banner and earning list, then sends message 0 to start
 * the tip rotation. Binding WeChat goes authorize, then MakeMoneyShareListener, then the handler,
 * then handleMessage, which binds the account and hands loadInfo on so the page can be loaded
 * again. info holds the last reply and is read by the banner and list listeners.
 */
package com.oa.eastfirst.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.account.SsoBinder;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.entity.MakeMoneyInfo;
import com.oa.eastfirst.ui.widget.AutoTextView;
import com.oa.eastfirst.ui.widget.LoadingProgressDialog;
import com.oa.eastfirst.util.ImageLoader;
import com.oa.eastfirst.util.JsonParser;
import com.oa.eastfirst.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The make-money page that the points page opens (jumpDeal 1): the user's coins and money, a
 * rotating line of exchange tips, a banner, the list of ways to earn, and binding WeChat.
 */
public class MakeMoneyActivity extends BaseXINActivity {

    /**
     * Stays null until the first reply parses, which is why the click listeners check it before
     * use.
     */
    MakeMoneyInfo info;
    AutoTextView titleDetail;
    /** Index of the exchange tip shown next. */
    int selectedTab;
    /**
     * Message 0 rotates the tips and message 4 brings the WeChat account to handleMessage.
     * onDestroy clears everything queued here.
     */
    Handler handler = new MakeMoneyHandler(this);
    LoadingProgressDialog loadingDialog;

    TextView coinsText;
    TextView moneyText;
    TextView tipsText;
    ImageView bannerImage;
    ListView functionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_money);
        UiUtils.applyStatusBarTheme(this);
        ((TextView) findViewById(R.id.title)).setText("赚钱");
        findViewById(R.id.top_back).setOnClickListener(new MakeMoneyBackListener(this));
        titleDetail = (AutoTextView) findViewById(R.id.title_detail);
        coinsText = (TextView) findViewById(R.id.tv_coins);
        moneyText = (TextView) findViewById(R.id.tv_money);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        bannerImage = (ImageView) findViewById(R.id.iv_banner);
        functionList = (ListView) findViewById(R.id.listview);
        functionList.setOnItemClickListener(new MakeMoneyFunctionClickListener(this));
        bannerImage.setOnClickListener(new MakeMoneyBannerClickListener(this));
        findViewById(R.id.tv_bind).setOnClickListener(new MakeMoneyBindClickListener(this));
        loadInfo();
    }

    /** Asks for the page's data; MakeMoneyInfoCallback shows it. */
    void loadInfo() {
        String userName = UserSession.getUserName(this);
        // The reply arrives as a raw string and is parsed in MakeMoneyInfoCallback, so a body that
        // does not parse is simply dropped.
        String url = "https://api.app.example/api/GetMakeMoneyInfo.aspx?UserName=" + userName
                + "&FingerPrint=" + UserSession.readSetting(userName) + JsonParser.getCommonParams();
        NetworkHelper.ajaxRequestWithLog(this, url, null, String.class, false, true, new MakeMoneyInfoCallback(this));
    }

    /** Shows a parsed reply and starts the tip rotation (MakeMoneyHandler, message 0). */
    void showInfo(MakeMoneyInfo newInfo) {
        info = newInfo;
        coinsText.setText(info.getCoins() + "金币");
        moneyText.setText("零钱：" + info.getMoney() + "元");
        // A signed-in user sees the Alipay tips, and anyone else sees the signed-out tips.
        tipsText.setText(UserSession.isLoggedIn(this) ? info.getAlipayTips() : info.getUnloginTips());

        // One row is made per function, in list order, so a row's position is also its index in
        // info's function list. MakeMoneyFunctionClickListener depends on that. A null list gives
        // an empty adapter.
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        if (info.getFunctionList() != null) {
            for (MakeMoneyInfo.FunctionListBean function : info.getFunctionList()) {
                Map<String, String> row = new HashMap<String, String>();
                row.put("title", function.getTitle());
                row.put("tips", function.getTips());
                rows.add(row);
            }
        }
        functionList.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[] { "title", "tips" }, new int[] { android.R.id.text1, android.R.id.text2 }));

        // Only the first banner is shown, which is the same entry MakeMoneyBannerClickListener
        // opens. With no banners the image is taken out of the layout.
        if (info.getTopBanner() != null && info.getTopBanner().size() > 0) {
            bannerImage.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlNoPlaceholder(this, info.getTopBanner().get(0).getImgUrl(), bannerImage);
        } else {
            bannerImage.setVisibility(View.GONE);
        }

        // Each new reply restarts the rotation from the first tip.
        selectedTab = 0;
        handler.sendEmptyMessage(0);
    }

    /** Asks WeChat for the user's account; MakeMoneyShareListener hands the answer to the handler. */
    void authorize() {
        // The dialog is made once and reused. It is hidden either in handleMessage's early return
        // or by AccountBindListener, which is handed the dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingProgressDialog.create(this);
        }
        loadingDialog.show();
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new MakeMoneyShareListener(this));
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    /** The platform's account arrived (MakeMoneyHandler, message 4): bind it to this user. */
    void handleMessage(Message msg) {
        Object[] objs = (Object[]) msg.obj;
        String platformName = (String) objs[0];
        Platform platform = ShareSDK.getPlatform(platformName);
        // A missing platform or an empty user id hides the dialog and stops, and nothing is bound.
        if (platform == null || TextUtils.isEmpty(platform.getDb().getUserId())) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        // AccountBindListener gets the dialog and this::loadInfo, so what happens after the bind,
        // including any reload, goes through that listener.
        new SsoBinder().bindPlatform(this, platformName, platform.getDb().getUserId(),
                new AccountBindListener(this, loadingDialog, this::loadInfo));
    }

    @Override
    protected void onDestroy() {
        // The tip rotation must not run on against a closed page.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
