/*
 * Shows a two-tab notification screen where one page lists messages and the other lists
 * announcements, each in its own swipe-to-refresh list with its own MessageAdapter and item list.
 * onCreate inflates both pages into the pager of a TabScrollView, applies night or day colours to
 * the title bar and tabs, and starts the first load. loadMessages builds a GET request from the
 * user name, page size, type, page and device and channel fields, and passes the reply to a
 * MessagesDataCallback that holds this activity. The refresh, scroll, tab and callback objects all
 * get this activity, so the package-visible fields here are the state they share. Both page views
 * must exist before the pager adapter is built, because it takes the finished pageViews list.
 */
package com.oa.eastfirst.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.ixrinix.widget.TabScrollView;
import com.miraria.control.MyImageView;
import com.oa.eastfirst.ui.widget.RuleViewPager;
import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.AppInitializer;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.adapter.MessageAdapter;
import com.oa.eastfirst.adapter.MyPagerAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.entity.MessageInfo;
import com.oa.eastfirst.util.AppInfo;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

public class MessagesActivity extends BaseXINActivity {
    private TabScrollView tabScrollView;
    private TextView titleView;
    private MyImageView leftButton;
    private MyImageView rightButton;
    private RuleViewPager viewPager;
    private String[] titles;
    private View titleBar;
    private MyPagerAdapter pagerAdapter;
    private View messageListView;// 消息页
    private ListView messageList;
    TextView messageEmptyView;
    TextView announcementEmptyView;
    SwipeRefreshLayout messageRefreshLayout;
    /**
     * Refresh flags for each list, kept package-visible rather than private so helper classes in
     * this package can reach them.
     */
    boolean messageRefreshing;
    private View announcementView;// 公告页
    private ListView announcementList;
    SwipeRefreshLayout announcementRefreshLayout;
    boolean announcementRefreshing;
    private ArrayList<View> pageViews = new ArrayList<View>();
    MessageAdapter messageAdapter, announcementAdapter;
    /**
     * pageSize is sent as PageSize on every request of either type, so both tabs ask for 20 items
     * per page.
     */
    int messagePage = 0, pageSize = 20;

    /**
     * Announcement paging is kept apart from messagePage so each tab can page on its own; onCreate
     * passes announcementPage as the page of the first load.
     */
    int announcementPage = 0, announcementPageIndex = 0;

    /**
     * Backing lists for the two tabs; the page builders only check their size to choose the
     * placeholder text, and both are still empty when the pages are first built.
     */
    List<MessageInfo.MessagesBean> messageItems = new ArrayList<>(), announcementItems = new ArrayList<>();

    // 消息列表页
    private View createMessageListView() {
        // Both pages inflate the same layout and look up the same ids inside their own inflated
        // root, so the two lists never share views.
        messageListView = View.inflate(this, R.layout.view_swiprefresh_list, null);
        messageList = (ListView) messageListView.findViewById(R.id.listview);
        messageEmptyView = (TextView) messageListView.findViewById(R.id.tv_empty);
        messageRefreshLayout = (SwipeRefreshLayout) messageListView.findViewById(R.id.swipe_layout);
        // The named listeners keep the page counters that MessagesDataCallback advances.
        messageRefreshLayout.setOnRefreshListener(new MessagesRefreshListener(this));

        messageList.setOnScrollListener(new MessagesScrollListener(this));
        // While no items are held, the empty view shows a loading text; on first creation the list
        // is always empty, so this text always appears.
        if (messageItems.size() == 0) {
            messageEmptyView.setText("正在获取消息");
        }
        // The adapter starts empty; this method only attaches it to the list.
        messageAdapter = new MessageAdapter(this);
        messageList.setAdapter(messageAdapter);
        messageRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        return messageListView;
    }

    // 按类型和页码加载消息
    final void loadMessages(final int type, final int page) {
        // The user name is read on each call, so a change of account takes effect on the next page
        // requested.
        String userName = UserSession.getUserName(this);
        // The FingerPrint value is a stored setting looked up by userName, type and page joined as
        // strings with no separator; for example user "abc", type 0 and page 2 give the key
        // "abc02".
        String url = "https://api.app.example/api/GetMessages.aspx?Page=" + page
                + "&UserName=" + userName + "&PageSize=" + pageSize
                + "&Type=" + type + "&Imei=" + BaseApplication.deviceId
                + "&Vendor=" + AppInfo.platformName + "&Channel=" + AppInitializer.getChannel(this)
                + "&FingerPrint=" + UserSession.readSetting(userName + type + page)
                + "&version=" + VersionUtil.getVersion(this);
        // The callback gets the same type and page as the request, so the reply can be tied back
        // to the tab and page that asked for it.
        NetworkHelper.ajaxRequestWithLog(this, url, null,
                String.class, false, true, new MessagesDataCallback(this, type, page));

    }

    private View createAnnouncementView() {
        announcementView = View.inflate(this, R.layout.view_swiprefresh_list, null);
        announcementList = (ListView) announcementView.findViewById(R.id.listview);
        announcementEmptyView = (TextView) announcementView.findViewById(R.id.tv_empty);
        announcementRefreshLayout = (SwipeRefreshLayout) announcementView.findViewById(R.id.swipe_layout);
        announcementRefreshLayout.setOnRefreshListener(new MessagesNoticeRefreshListener(this));

        announcementList.setOnScrollListener(new MessagesNoticeScrollListener(this));
        if (announcementItems.size() == 0) {
            announcementEmptyView.setText("正在获取公告");
        }
        announcementAdapter = new MessageAdapter(this);
        announcementList.setAdapter(announcementAdapter);
        announcementRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        return announcementView;
    }

    /**
     * 判断是否夜间模式
     */
    private void applyTheme() {
        // The night branch is taken when BaseApplication.cacheEnabled is true; otherwise the day
        // colours below are used.
        if (BaseApplication.cacheEnabled) {
            titleBar.setBackgroundResource(R.color.night_tab_background);
            tabScrollView.getTitleLayout().setBackgroundResource(R.color.night_tab_background);
            titleView.setTextColor(getResources().getColor(R.color.white_night));
            // The tab style takes two colours and a background drawable; night mode uses night
            // white with a grey second colour, and day mode uses white with a translucent white.
            tabScrollView.setTabStyle(
                    getResources().getColor(R.color.white_night),
                    Color.parseColor("#666666"), R.drawable.bg_fos_tab_shape);

        } else {
            titleBar.setBackgroundResource(R.color.bg_titlebar1);
            tabScrollView.getTitleLayout().setBackgroundResource(R.color.bg_titlebar1);
            titleView.setTextColor(getResources().getColor(R.color.white));
            tabScrollView.setTabStyle(
                    getResources().getColor(R.color.white), Color.parseColor("#aaffffff"),
                    R.drawable.bg_fos_tab_shape);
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
        tabScrollView = (TabScrollView) findViewById(R.id.tabscrollview);
        titleBar = findViewById(R.id.main_title);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("通知");
        leftButton = (MyImageView) findViewById(R.id.title_left);

        rightButton = (MyImageView) findViewById(R.id.title_right);

        leftButton.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        leftButton.setVisibility(View.VISIBLE);

        applyTheme();
        // The title array labels the tabs in order, so its order must follow pageViews below
        // (messages at index 0, announcements at index 1) for labels and pages to match.
        titles = getResources().getStringArray(R.array.messages_titles);
        tabScrollView.setTitles(titles);
        viewPager = tabScrollView.getViewPager();
        viewPager.setSwipeEnabled(true);
        pageViews.add(createMessageListView());
        pageViews.add(createAnnouncementView());

        pagerAdapter = new MyPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        tabScrollView.setTabListener(new MessagesTabSelectListener(this));

        leftButton.setOnClickListener(new MessagesBackClickListener(this));
        // The first load asks for type 0 with announcementPage, which is still 0 here, so it
        // fetches the first page of type 0.
        loadMessages(0, announcementPage);
    }
}
