/*
 * Builds a three-tab screen for inviting users and viewing apprentices. onCreate inflates an
 * invite page, an apprentice list page with a date filter, and an awaken list page, then hands
 * them in that order to the pager inside a TabScrollView. It opens the tab named by the intent's
 * "position" extra. Click, scroll, refresh and tab events go to separate listener objects that
 * each receive this activity and work through its package-private fields and methods. Both list
 * loads build their query with buildTributeUrl, send it through NetworkHelper, and pass the
 * requested page, and filter where there is one, to a callback object.
 */
package com.oa.eastfirst;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.ixrinix.widget.TabScrollView;
import com.miraria.control.MyImageView;
import com.oa.eastfirst.ui.widget.RuleViewPager;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.Setting;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.adapter.ApprenticeAdapter;
import com.oa.eastfirst.adapter.MyPagerAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.entity.ApprenticeInfo;
import com.oa.eastfirst.util.AppInfo;
import com.oa.eastfirst.util.JsonParser;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.VersionUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MasterActivity extends BaseXINActivity {

	private RuleViewPager viewPager;
	private TabScrollView tabScrollView;
	private MyPagerAdapter pagerAdapter;
	/**
	 * Package-private rather than private, so classes in the same package, such as the listeners
	 * constructed with this activity, can reach them.
	 */
	TextView apprenticeCountText, moneyCountText, masterEmptyText, datePositionText,
			masterMoneyText, masterTitleText;
	private TextView inviteIntroText, inviteCodeText, inviteRuleText, inviteTipText,
			weixinShareText, qqShareText, linkShareText, faceToFaceShareText, weixinFriendsShareText,
			weiboShareText, incomeText, secondInfoText, thirdInfoText, shareMoreText,
			dividerText;
	private View titleBar;
	private TextView titleText;
	private MyImageView backImage, rightImage;
	private String[] titles;
	private RelativeLayout shareLineLayout;
	private View inviteView, awakenView, masterView;
	private LinearLayout shareLayout;
	private ArrayList<View> pageViews = new ArrayList<View>();
	/**
	 * Created on the first showDatePopup call and reused afterwards; later calls only show or
	 * dismiss it.
	 */
	PopupWindow datePopup;

	private ListView masterListView, awakenListView;
	ApprenticeAdapter masterAdapter, awakenAdapter;

	View masterInfoLayout;
	ImageView masterHeadImage;
	SwipeRefreshLayout masterRefreshLayout, awakenRefreshLayout;
	boolean isMasterLoading, isAwakenLoading;
	ApprenticeInfo masterInfo, awakenInfo;

	String userName;

	/**
	 * Stays 0 in the shown code; onCreate passes it as the page argument of the first tribute
	 * request.
	 */
	int dateRange = 0;

	int lastPage = 0;
	/**
	 * Sent as the PageSize parameter of every tribute URL.
	 */
	int pageSize = 20;
	int dateFilter = 0;// 0 today, 1 yesterday, 2 all


	/**
	 * Must run after createInviteView and createMasterView, because every view it wires is
	 * assigned there; called earlier, those fields are still null. The copy-link listener receives
	 * a share URL that carries the current user name.
	 */
	private void bindClickListeners() {

		String shareUrl = "https://api.app.example/API/Help/ShareApp.aspx?UserName="
		+ UserSession.getUserName(this);
		weixinFriendsShareText.setOnClickListener(new MasterInviteMomentListener(this));
		weixinShareText.setOnClickListener(new MasterInviteWechatListener(this));
		qqShareText.setOnClickListener(new MasterInviteQqListener(this));
		faceToFaceShareText.setOnClickListener(new MasterInviteFaceListener(this));
		linkShareText.setOnClickListener(new MasterCopyLinkListener(this, shareUrl));
		weiboShareText.setOnClickListener(new MasterInviteSinaListener(this));
		inviteRuleText.setOnClickListener(new MasterCopyCodeListener(this));
		incomeText.setOnClickListener(new MasterShareClickListener(this));
		shareMoreText.setOnClickListener(new MasterHelpClickListener(this));
		datePositionText.setOnClickListener(new MasterDetailClickListener(this));
	}

	/**
	 * Uses the same URL builder as loadTributeData but always passes filter 3 instead of a value
	 * chosen in the date popup, and hands only the page to its callback.
	 */
	void loadMasterPage(int page) {

		NetworkHelper.ajaxRequestWithLog(this, buildTributeUrl(page, 3), null, String.class, false, true,
				new MasterApprenticeLoadCallback(this, page));

	}

	/**
	 * The df value follows the dateFilter codes and, together with page, is given to
	 * MasterMyApprenticeCallback so it knows which request it is handling.
	 */
	final void loadTributeData(int df, int page) {
		NetworkHelper.ajaxRequestWithLog(this, buildTributeUrl(page, df), null, String.class, false, true,
				new MasterMyApprenticeCallback(this, df, page));
	}

	/**
	 * Acts as a toggle. The first call builds the popup and shows it below the anchor, shifted 100
	 * px left and 40 px down. Later calls dismiss it if it is visible, or show it again at the
	 * same offset.
	 */
	void showDatePopup(View view) {
		View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popup_master_selectdate,
				null);
		contentView.findViewById(R.id.tv_today).setOnClickListener(new MasterAllTabClickListener(this));
		contentView.findViewById(R.id.tv_yestoday).setOnClickListener(new MasterTab1ClickListener(this));
		contentView.findViewById(R.id.tv_all).setOnClickListener(new MasterTab2ClickListener(this));
		if (datePopup == null) {
			datePopup = new PopupWindow(contentView,
					getResources().getDimensionPixelSize(R.dimen.master_popup_width),
					getResources().getDimensionPixelSize(R.dimen.master_popup_height));
			datePopup.setOutsideTouchable(true);
			datePopup.setFocusable(true);
			datePopup.setBackgroundDrawable(null);
			datePopup.setAnimationStyle(R.style.dialog_anim_alpha);
			datePopup.showAsDropDown(view, -100, 40);
		} else if (datePopup.isShowing()) {
			datePopup.dismiss();
		} else {
			datePopup.showAsDropDown(view, -100, 40);
		}
	}

	@SuppressWarnings("deprecation")
	private View createInviteView() {
		inviteView = View.inflate(this, R.layout.view_invitation, null);
		inviteIntroText = (TextView) inviteView.findViewById(R.id.tv_1);
		inviteCodeText = (TextView) inviteView.findViewById(R.id.tv_2);
		inviteCodeText.getPaint().setFakeBoldText(true);
		inviteRuleText = (TextView) inviteView.findViewById(R.id.tv_3);
		shareLineLayout = (RelativeLayout) inviteView.findViewById(R.id.rl_line);
		inviteTipText = (TextView) inviteView.findViewById(R.id.tv_4);
		shareLayout = (LinearLayout) inviteView.findViewById(R.id.ll_share);
		weixinFriendsShareText = (TextView) inviteView.findViewById(R.id.tv_share1);
		weixinShareText = (TextView) inviteView.findViewById(R.id.tv_share2);
		qqShareText = (TextView) inviteView.findViewById(R.id.tv_share3);
		faceToFaceShareText = (TextView) inviteView.findViewById(R.id.tv_share4);
		linkShareText = (TextView) inviteView.findViewById(R.id.tv_share5);
		weiboShareText = (TextView) inviteView.findViewById(R.id.tv_share6);
		incomeText = (TextView) inviteView.findViewById(R.id.tv_5);
		secondInfoText = (TextView) inviteView.findViewById(R.id.tv_7);
		thirdInfoText = (TextView) inviteView.findViewById(R.id.tv_8);
		shareMoreText = (TextView) inviteView.findViewById(R.id.tv_9);

		int topDrawableSize = Setting.shareIconSize;

		weixinFriendsShareText.setCompoundDrawables(null, JsonParser.getScaledDrawable(this,
				R.drawable.weixinpengyou_share, topDrawableSize, topDrawableSize), null, null);
		weixinShareText.setCompoundDrawables(null, JsonParser.getScaledDrawable(this,
				R.drawable.weixin_share, topDrawableSize, topDrawableSize), null, null);
		qqShareText.setCompoundDrawables(null, JsonParser.getScaledDrawable(this, R.drawable.qq_share,
				topDrawableSize, topDrawableSize), null, null);
		faceToFaceShareText.setCompoundDrawables(null, JsonParser.getScaledDrawable(this,
				R.drawable.icon_facetoface, topDrawableSize, topDrawableSize), null, null);
		linkShareText.setCompoundDrawables(null, JsonParser.getScaledDrawable(this, R.drawable.icon_link,
				topDrawableSize, topDrawableSize), null, null);
		weiboShareText.setCompoundDrawables(null, JsonParser.getScaledDrawable(this,
				R.drawable.bg_weibo_selected, topDrawableSize, topDrawableSize), null, null);
		// With a signed-in user, the income line is HTML: the share_money format string filled
		// with "00", followed by a label in a font tag. Without a user it shows plain text.
		if (UserSession.getUserName(this) != null) {
			incomeText.setText(Html.fromHtml(String.format(getString(R.string.share_money), "00")
					+ "  <font color= '#ffed22' size='20'>「炫耀一下」</font>"));
		} else {
			incomeText.setText("晒收入");
		}
		return inviteView;
	}

	/**
	 * Reads the user name from UserSession rather than the userName field. The FingerPrint value
	 * comes from the setting whose key joins user name, filter and page as strings; for example,
	 * user u1, df 2 and page 3 give the key u123.
	 */
	private String buildTributeUrl(int page, int df) {
		String userName = UserSession.getUserName(this);

		String url = "https://api.app.example/api/GetApprenticeTributeInfos.aspx"
		+ "?" + "Page=" + page + "&UserName=" + userName + "&PageSize=" + pageSize
				+ "&DateRange=" + df + "&Imei=" + BaseApplication.deviceId + "&Vendor="
				+ AppInfo.platformName + "&Channel=" + AppInitializer.getChannel(this) + "&version="
				+ VersionUtil.getVersionName(this) + "&FingerPrint="
				+ UserSession.readSetting(userName + df + page);
		return url;
	}

	@SuppressWarnings("deprecation")
	private View createMasterView() {
		masterView = View.inflate(this, R.layout.view_invitation2, null);

		apprenticeCountText = (TextView) masterView.findViewById(R.id.tv_10);
		moneyCountText = (TextView) masterView.findViewById(R.id.tv_11);
		masterEmptyText = (TextView) masterView.findViewById(R.id.tv_empty);

		masterInfoLayout = masterView.findViewById(R.id.ll_master);
		masterHeadImage = (ImageView) masterView.findViewById(R.id.iv_head_master);
		masterTitleText = (TextView) masterView.findViewById(R.id.tv_title_master);
		masterMoneyText = (TextView) masterView.findViewById(R.id.tv_money_master);
		datePositionText = (TextView) masterView.findViewById(R.id.tv_position);
		datePositionText.setCompoundDrawables(null, null, JsonParser.getScaledDrawable(this,
				R.drawable.down, Setting.arrowIconSize, Setting.arrowIconSize), null);
		updateDateText();

		dividerText = (TextView) masterView.findViewById(R.id.line2);
		masterListView = (ListView) masterView.findViewById(R.id.listview);
		masterRefreshLayout = (SwipeRefreshLayout) masterView.findViewById(R.id.swipe_layout);
		masterRefreshLayout.setOnRefreshListener(new MasterRefreshListener(this));
		masterListView.setOnScrollListener(new MasterScrollListener(this));
		masterAdapter = new ApprenticeAdapter(this);
		masterListView.setAdapter(masterAdapter);
		masterRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
				R.color.holo_green_light, R.color.holo_orange_light,
				R.color.holo_red_light);
		// Shows the loading placeholder while the adapter has no rows.
		if (masterAdapter.getCount() == 0) {
			masterEmptyText.setText("正在获取您的徒弟");
		}

		return masterView;
	}

	/**
	 * Built like the master list, but with its own adapter, refresh listener, scroll listener and
	 * placeholder text.
	 */
	private View createAwakenView() {
		awakenView = View.inflate(this, R.layout.layout_awaken_student, null);
		awakenListView = (ListView) awakenView.findViewById(R.id.listview);
		awakenEmptyText = (TextView) awakenView.findViewById(R.id.tv_empty);

		awakenRefreshLayout = (SwipeRefreshLayout) awakenView.findViewById(R.id.swipe_layout);
		awakenRefreshLayout.setOnRefreshListener(new MasterAwakenRefreshListener(this));
		awakenListView.setOnScrollListener(new MasterAwakenScrollListener(this));
		awakenAdapter = new ApprenticeAdapter(this);
		awakenListView.setAdapter(awakenAdapter);
		awakenRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
				R.color.holo_green_light, R.color.holo_orange_light,
				R.color.holo_red_light);
		if (awakenAdapter.getCount() == 0) {
			awakenEmptyText.setText("正在获取您需要唤醒的徒弟");
		}

		return awakenView;
	}

	/**
	 * Maps dateFilter to the label on the date selector. Any value other than 0, 1 or 2 leaves the
	 * current text unchanged.
	 */
	final void updateDateText() {
		if (dateFilter == 0) {
			datePositionText.setText(getString(R.string.today));
		} else if (dateFilter == 1) {
			datePositionText.setText(getString(R.string.yesterday));
		} else if (dateFilter == 2) {
			datePositionText.setText(getString(R.string.all));
		}
	}
	/**
	 * Assigned in createAwakenView; holds the awaken list's placeholder text.
	 */
	TextView awakenEmptyText;

	/**
	 * Picks one of two colour sets for the title bar, tab strip and title text, based on
	 * BaseApplication.cacheEnabled. Needs titleBar, titleText and tabScrollView to be found first,
	 * as onCreate ensures.
	 */
	private void applyTheme() {
		if (BaseApplication.cacheEnabled) {
			titleBar.setBackgroundResource(R.color.night_tab_background);
			tabScrollView.getTitleLayout().setBackgroundResource(R.color.night_tab_background);
			titleText.setTextColor(getResources().getColor(R.color.white_night));
			tabScrollView.setTabStyle(getResources().getColor(R.color.white_night),
					Color.parseColor("#666666"), R.drawable.bg_fos_tab_shape);
		} else {
			titleBar.setBackgroundResource(R.color.bg_titlebar1);
			tabScrollView.getTitleLayout().setBackgroundResource(R.color.bg_titlebar1);
			titleText.setTextColor(getResources().getColor(R.color.white));
			tabScrollView.setTabStyle(getResources().getColor(R.color.white),
					Color.parseColor("#aaffffff"), R.drawable.bg_fos_tab_shape);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSupportSildingFinish(false);
		setContentView(R.layout.fos_decor_main);
		UiUtils.applyStatusBarTheme(this);
		MobclickAgent.onEvent(this, "invite_student");//统计邀请记录

		titleBar = findViewById(R.id.main_title);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("师徒");
		backImage = (MyImageView) findViewById(R.id.title_left);
		rightImage = (MyImageView) findViewById(R.id.title_right);
		backImage.setImageResource(R.drawable.ic_arrow_back_white_24dp);
		backImage.setVisibility(View.VISIBLE);

		titles = getResources().getStringArray(R.array.master_titles);
		tabScrollView = (TabScrollView) findViewById(R.id.tabscrollview);
		applyTheme();

		tabScrollView.setTitles(titles);
		viewPager = tabScrollView.getViewPager();
		viewPager.setSwipeEnabled(true);

		pageViews.add(createInviteView());
		pageViews.add(createMasterView());
		pageViews.add(createAwakenView());

		pagerAdapter = new MyPagerAdapter(pageViews);

		viewPager.setAdapter(pagerAdapter);
		tabScrollView.setTabListener(new MasterTabSelectListener(this));
		backImage.setOnClickListener(new MasterCloseListener(this));
		// The userName field is set only when a session exists; otherwise the invite code view
		// keeps its layout text.
		if (UserSession.getUserName(this) != null) {
			userName = UserSession.getUserName(this);
			inviteCodeText.setText(userName);
		}

		Intent intent = getIntent();
		int pageIndex = 0;
		// A missing intent or missing extra falls back to tab 0.
		if (intent != null) {
			pageIndex = intent.getIntExtra("position", 0);
		}

		tabScrollView.getViewPager().setCurrentItem(pageIndex);

		bindClickListeners();

		// Resets the filter to today and loads the list. Because dateRange is 0 here, page 0 is
		// requested.
		dateFilter = 0;
		loadTributeData(dateFilter, dateRange);

	}

}
