/*
 * Shows a user's income records in two swipeable list tabs, below header texts and a share label.
 * Each tab has its own views, adapter and page counter, and position 0 or 1 selects them
 * throughout. getPage and setPage read and write the counters, buildUrl turns a position into a
 * request URL, and loadPage sends that URL with an IncomeDataCallback that holds the position and
 * page. Refresh, scroll, tab and click events go to listener classes that are given this activity,
 * and those classes can reach the package-private fields and final methods.
 */
package com.oa.eastfirst;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.adapter.IncomeDetailAdapter;
import com.oa.eastfirst.adapter.MyPagerAdapter;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.domain.IncomeInfo;
import com.oa.eastfirst.ui.widget.TabScrollViewNoElevation;
import com.oa.eastfirst.util.JsonParser;
import com.oa.eastfirst.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 收入明细 
 */

public class IncomeDetailActivity extends BaseXINActivity {

	private TextView titleText;
	private ImageView leftButton;

	private TabScrollViewNoElevation tabScrollView;
	private ViewPager viewPager;
	private MyPagerAdapter pagerAdapter;
	/**
	 * 第一页view和下拉刷新
	 */
	private View firstPageView;
	SwipeRefreshLayout firstRefreshLayout;
	private ListView firstListView;

	/**
	 * 第二页view和下拉刷新
	 */
	private View secondPageView;
	SwipeRefreshLayout secondRefreshLayout;
	private ListView secondListView;
	
	/**
	 * viewpage的view集合
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	
	IncomeDetailAdapter firstAdapter;
	IncomeDetailAdapter secondAdapter;
	
	
	boolean firstLoading;
	boolean secondLoading;

	String firstText;
	String secondText;

	/**
	 * 分享赚钱
	 */
	private TextView shareText;

	private View titleBar;
	/**
	 * 当前页码
	 */
	int secondPage = 0;
	int firstPage = 0;
	
	/**
	 * 当前选择页
	 */
	int currentPosition = 0;

	IncomeInfo firstInfo;
	IncomeInfo secondInfo;

	TextView moneyText;
	TextView coinsText;
	/**
	 * 兑换提示
	 */
	TextView exchangeTipsText;
	
	/**
	 * 金币收入标题
	 */
	TextView coinsTitleText;
	
/**
 * Maps a tab position to its page counter: 0 gives firstPage, 1 gives secondPage, and any other
 * position gives 0, so buildUrl always gets a number.
 */
final int getPage(int position) {
	int page = 0;
	if(position == 0) {
		page = firstPage;
	} else if(position == 1) {
		page = secondPage;
	}
	return page ;
}

	/**
	 * Views are looked up and both pages are built before the pager adapter and tab listener are
	 * attached. The starting tab is chosen last, from the "curPosition" extra.
	 */
	@Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setSupportSildingFinish(false);
  setContentView(R.layout.activity_incomedetail);
  UiUtils.applyStatusBarTheme(this);
  titleText = (TextView) findViewById(R.id.title);
  titleText.setTextColor(getResources().getColor(R.color.white));
  titleBar = findViewById(R.id.main_title);
  titleBar.setBackgroundResource(R.color.bg_titlebar1);
  titleText.setText("收入明细");

  leftButton = (ImageView) findViewById(R.id.title_left);
  leftButton.setImageResource(R.drawable.ic_arrow_back_white_24dp);
  leftButton.setVisibility(View.VISIBLE);
  leftButton.setOnClickListener(new IncomeDetailCloseClickListener(this));
  //umeng 统计收入明细打开次数
  MobclickAgent.onEvent(this, "IncomeDetailActivity");
  moneyText = (TextView) findViewById(R.id.tv_money);
  coinsText = (TextView) findViewById(R.id.tv_coins);
  exchangeTipsText = (TextView) findViewById(R.id.tv_exchange_tips);
  coinsTitleText = (TextView) findViewById(R.id.tv_coins_title);
  
  shareText = (TextView) findViewById(R.id.tv_share);
  // When a user name is present, the share_money text is filled with "00" and followed by a
  // highlighted HTML label. When there is no name, a plain label is shown instead.
  if (UserSession.getUserName(this)!=null) {
	  shareText.setText(Html.fromHtml(String.format(getString(R.string.share_money), "00")
				+ "  <font color= '#ffed22' size='20'>「炫耀一下」</font>"));
	}else{
		shareText.setText("晒收入");
	}

  shareText.setOnClickListener(new IncomeDetailOpenClickListener(this));
  moneyText.getPaint().setFakeBoldText(true);
  String[] titles = getResources().getStringArray(R.array.incomedetail_titles);

  tabScrollView = (TabScrollViewNoElevation)findViewById(R.id.tabscrollview);
  tabScrollView.setStyle(0xff52ace5, 0xff999999, R.drawable.bg_fos_tab_theme_shape, R.color.white);
  tabScrollView.setTabs(titles);
  viewPager = tabScrollView.getViewPager();
  

  // The order of the adds fixes the positions: index 0 is the first page and index 1 the second.
  // This matches getPage, setPage and the QueryType choice in buildUrl.
  pageViews.add(createFirstPageView());
  pageViews.add(createSecondPageView());
  
  pagerAdapter = new MyPagerAdapter(pageViews);
  viewPager.setAdapter(pagerAdapter);
  tabScrollView.setTabSelectListener(new IncomeDetailTabChangeListener(this));
	 
  Intent intent = getIntent();
  // A missing extra leaves currentPosition at 0. onCreate requests data only for tab 0; starting
  // on tab 1 sends no request from this method.
  if(intent != null) {
	  currentPosition = intent.getIntExtra("curPosition", 0);
  }
  tabScrollView.getViewPager().setCurrentItem(currentPosition);
  
  if(currentPosition == 0) {
	  loadPage(currentPosition, firstPage);
  }
 }


 

 /**
  * 创建view
  */
 private View createFirstPageView() {
  firstPageView = View.inflate(this, R.layout.swiperefreshlayout_listview, null);
  firstRefreshLayout = (SwipeRefreshLayout) firstPageView.findViewById(R.id.swipe_layout);
  firstListView = (ListView) firstPageView.findViewById(R.id.listview);
  // The second constructor argument tells the two lists apart: 1 here and 2 for the second page.
  firstAdapter = new IncomeDetailAdapter(this, 1);
  firstListView.setAdapter(firstAdapter);
  firstListView.setSelector(R.drawable.listview_item_backgroud);
  firstRefreshLayout.setOnRefreshListener(new CoinIncomeRefreshListener(this));
  firstListView.setOnScrollListener(new CoinIncomeScrollListener(this));
  firstRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
  // The refresh spinner is switched on from the start for this page only; the second page's layout
  // is not set refreshing.
  firstRefreshLayout.setRefreshing(true);
  
  return firstPageView;
 }

 private View createSecondPageView() {
	  secondPageView = View.inflate(this, R.layout.swiperefreshlayout_listview, null);
	  secondRefreshLayout = (SwipeRefreshLayout) secondPageView.findViewById(R.id.swipe_layout);
	  secondListView = (ListView) secondPageView.findViewById(R.id.listview);
	  secondListView.setSelector(R.drawable.listview_item_backgroud);
	  secondAdapter = new IncomeDetailAdapter(this, 2);
	  secondListView.setAdapter(secondAdapter);
	  secondRefreshLayout.setOnRefreshListener(new CashIncomeRefreshListener(this));
	  secondListView.setOnScrollListener(new CashIncomeScrollListener(this));
	  secondRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
	  
	  return secondPageView;
	 }
 

 /**
  * The Page in the URL comes from the stored counter through getPage(position), not from the page
  * argument. That argument goes only to IncomeDataCallback, together with the position.
  */
 final void loadPage(int position, int page) {
	 String url = buildUrl(position);
	NetworkHelper.ajaxRequestWithLog(this, url, null, String.class, false, true, new IncomeDataCallback(this, position,page));
 }
 
 /**
  * 拼接URL
  * 
  * @param position 当前选择页
  * @return 请求地址
  */
 private String buildUrl(int position) {
	 // Tab 0 queries type 0 and every other position queries type 1, with 20 rows per page. The
	 // fingerprint key joins the user name, query type and page as text: user "u" on tab 1, page 2
	 // gives readSetting("u12"). A null user name is joined as the text "null".
	 int page = getPage(position);
	 int queryType = position == 0? 0 : 1;
	 String userName = UserSession.getUserName(this);
  String url = "https://api.browser-service.example/api/GetIncomeList.aspx?"+"UserName="+userName+
    "&QueryType="+queryType+"&Page="+page+"&PageSize="+20 + "&FingerPrint="
	      + UserSession.readSetting(userName + queryType + page) 
   + JsonParser.getUrlSuffix();
  return url;
 }
 
 /**
  * Positions other than 0 and 1 are ignored, the same way getPage handles them.
  */
 final void setPage(int position, int page) {
	 if(position == 0) {
		 firstPage = page;
	 } else if(position == 1) {
		 secondPage = page;
	 }
 }
}
