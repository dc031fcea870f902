/*
 * Builds the daily sign-in panel (a grid of days, a status line, a rule link and a sign button)
 * and keeps it in step with the server. loadSignInfo fetches the current state, optionally showing
 * the cached copy first. sign sends a sign-in and, through SignRequestCallback, then calls
 * loadSignInfo(true) so the refreshed state and the server's message appear. applySignInfo is the
 * one place that turns a response into signInfo and updates the views, and the callbacks reach
 * into the package-private fields to do their work.
 */
package com.oa.eastfirst.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.Setting;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.entity.Common;
import com.oa.eastfirst.entity.SignInfo;
import com.oa.eastfirst.ui.widget.LoadingProgressDialog;
import com.oa.eastfirst.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class SignView {
    Context context;
    private GridView gridView;
    private TextView signButton;
    private TextView tipsText;
    private View rootView;
    /**
     * Last parsed state. It is null before the first response or after a parse failure, and in
     * that case sign() treats the user as not yet signed.
     */
    SignInfo signInfo;
    /**
     * Result of the last sign request; applySignInfo uses it only to show its message.
     */
    Common common;
    /**
     * Created on the first sign() and reused after that; the callbacks close it.
     */
    LoadingProgressDialog loadingDialog;
    SignAdapter adapter;

    public View getView() {
        return rootView;
    }

    public SignView(Context context) {
        this.context = context;
        rootView = View.inflate(context, R.layout.layout_sign, null);
        gridView = (GridView) rootView.findViewById(R.id.gv_sign);
        TextView topTips = (TextView) rootView.findViewById(R.id.tv_top_tips);
        TextView signRule = (TextView) rootView.findViewById(R.id.tv_sign_rule);
        // setCompoundDrawables draws with each drawable's own bounds, so both side decorations are
        // sized to the corner radius in each direction first.
        int radius = context.getResources().getDimensionPixelSize(R.dimen.indicator_corner_radius);
        Drawable leftDrawable = JsonParser.getBoundedDrawable(context, R.drawable.bg_sign_left,radius,radius);
        topTips.setCompoundDrawables(leftDrawable, null, null, null);
        Drawable rightDrawable = JsonParser.getBoundedDrawable(context, R.drawable.bg_sign_right,radius,radius);
        signRule.setCompoundDrawables(rightDrawable, null, null, null);

        signButton = (TextView) rootView.findViewById(R.id.tv_sign);

        tipsText = (TextView) rootView.findViewById(R.id.tv_sign_tips);

        signButton.setOnClickListener(new SignButtonListener(this));

        signRule.setOnClickListener(new SignRuleListener(this,context));

        // The adapter starts with an empty list until applySignInfo supplies one.
        adapter = new SignAdapter(context);
        gridView.setAdapter(adapter);

    }

    final void applySignInfo(String response, boolean disMsg) {
        signInfo = JsonParser.fromJson(SignInfo.class, response);
        // Stops here when the response fails to parse.
        if (signInfo == null) {
            return;
        }
        // Status tips from the server are rendered as HTML.
        tipsText.setText(Html.fromHtml(signInfo.getStatusTips()));
        // A value of 1 shows the next-day tip on a grey button; anything else shows the sign label
        // on the normal background.
        if (signInfo.getIsSignToday() == 1) {
            signButton.setText(Html.fromHtml(signInfo.getNextdayTips()));
            signButton.setBackgroundResource(R.drawable.bg_sign_grey);
        } else {
            signButton.setText("签到");
            signButton.setBackgroundResource(R.drawable.bg_sign);
        }
        if (signInfo != null && signInfo.getSignList() != null) {

            adapter.setSignList(signInfo.getSignList());
        }
        // The server's message appears only on refreshes that follow a sign request, and only when
        // that request produced a parsed Common.
        if (disMsg && common != null) {
            ToastUtil.showBottomToast(common.getMessage());
        }
    }

    /**
     * With disMsg false (an ordinary load), a cached response is shown at once. With true (after
     * signing), the cache is skipped so the old state does not flash. A fresh request is made in
     * both cases.
     */
    public void loadSignInfo(final boolean disMsg) {
        if (!disMsg) {
            String response = Setting.getString(context, "config_signinfos", "");
            if (!TextUtils.isEmpty(response)) {
                applySignInfo(response, disMsg);
            }
        }
        // The request carries the user name, the fingerprint read for that user, and the shared
        // common parameters.
        String url = "https://api.signcenter.example/api/GetSignInfo.aspx";
        String userName = UserSession.getUserName(context);
        String finger = UserSession.readSetting(userName);

        String other = JsonParser.getCommonParams();
        url = url + "?UserName=" + userName + "&FingerPrint=" + finger + other;
        NetworkHelper.ajaxRequestWithLog(context, url, null, String.class, false, true, new SignInfoCallback(this,disMsg));

    }

    public void sign() {
        // A user already signed in today gets a toast and no request; this depends on signInfo
        // having been loaded earlier.
        if (signInfo != null && signInfo.getIsSignToday() == 1) {
            ToastUtil.showBottomToast("今日已签到，明日再来吧！");
        } else {
            if (loadingDialog == null) {
                loadingDialog = LoadingProgressDialog.create(context);
                loadingDialog.setMessage(context.getString(R.string.please_wait));
            }
            loadingDialog.show();
            String url = "https://api.signcenter.example/api/Sign.aspx";
            String userName = UserSession.getUserName(context);
            String finger = UserSession.readSetting(userName);
            url = url + "?UserName=" + userName + "&FingerPrint=" + finger + JsonParser.getCommonParams();
            // The dialog is closed by SignRequestCallback on error, or by SignInfoCallback once
            // the follow-up load ends.
            NetworkHelper.ajaxRequestWithLog(context, url, null, String.class, false, true, new SignRequestCallback(this));
        }
    }

    /**
     * Grid adapter with one cell per sign day, showing either the reward still to earn or the
     * claimed state.
     */
    public class SignAdapter extends BaseAdapter {
        private Context context;
        private List<SignInfo.SignListBean> signList = new ArrayList<>();

        public SignAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces the list reference and redraws; applySignInfo only passes non-null lists.
         */
        public void setSignList(List<SignInfo.SignListBean> signList) {
            this.signList = signList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return signList == null ? 0 : signList.size();
        }

        @Override
        public Object getItem(int position) {
            return signList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell's views are inflated once and their children cached in the tag; later
            // calls with a convertView reuse them.
            SignItemHolder signItemHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_sign, null);
                signItemHolder = new SignItemHolder();
                signItemHolder.coinsView = (TextView) convertView.findViewById(R.id.tv_coins);
                signItemHolder.dayView = (TextView) convertView.findViewById(R.id.tv_day);
                signItemHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
                signItemHolder.rootLayout = convertView.findViewById(R.id.ll_bg);
                convertView.setTag(signItemHolder);
            } else {
                signItemHolder = (SignItemHolder) convertView.getTag();
            }
            SignInfo.SignListBean signListBean = (SignInfo.SignListBean) getItem(position);
            // Both branches set all four views, so a recycled cell never keeps another day's text,
            // icon or background.
            if (signListBean.getIsSign() == 0) {//没有签到
                signItemHolder.dayView.setText(signListBean.getDay());
                signItemHolder.coinsView.setText(signListBean.getPrize());
                signItemHolder.iconView.setVisibility(View.VISIBLE);
                signItemHolder.rootLayout.setBackgroundResource(R.drawable.bg_sign_item);
            } else {//已经签到
                signItemHolder.dayView.setText("已签到");
                signItemHolder.coinsView.setText("已领\n" + signListBean.getPrize());
                signItemHolder.iconView.setVisibility(View.GONE);
                signItemHolder.rootLayout.setBackgroundResource(R.drawable.bg_sign_item_grey);
            }
            // A fresh listener is attached on every bind, and every cell calls sign().
            convertView.setOnClickListener(new SignItemClickListener(SignView.this));
            return convertView;
        }

        /**
         * Cached child views of one grid cell.
         */
        private class SignItemHolder {
            private TextView coinsView, dayView;
            public ImageView iconView;
            public View rootLayout;
        }
    }
}
