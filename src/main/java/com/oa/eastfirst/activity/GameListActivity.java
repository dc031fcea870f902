/*
 * Shows a game hub screen with a title bar, a video player sized to a 16:9 strip inside a
 * draggable layout, and a pager holding two game lists picked by a pair of tabs. onCreate binds
 * the views, then initView wires the title, player and tab listeners, then loadGameData fills the
 * pager from the cached GameDateList, and last requestGameList starts a network request whose
 * callback is given this activity. updateTabs reads the package-visible currentTab and per-tab
 * flags, and each listener object receives this activity. The player is paused in onPause and
 * released in onDestroy.
 */
package com.oa.eastfirst.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ds.greenbrowser.R;
import com.miraria.control.FontedTextView;
import com.miraria.control.MyImageView;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.Setting;
import com.oa.eastfirst.adapter.GameListAdapter;
import com.oa.eastfirst.adapter.ViewPagerAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.entity.GameApp;
import com.oa.eastfirst.entity.GameDateList;
import com.oa.eastfirst.util.CacheManager;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayer;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayerStandard;
import com.oa.eastfirst.ui.widget.jcvideoplayer.VideoPlayerManager;
import com.oa.eastfirst.view.DragTopLayout;

import java.util.ArrayList;
import java.util.List;

public class GameListActivity extends BaseXINActivity {

    /**
     * Thumbnail and clip for the header player, read when initVideoPlayer runs; being static and
     * non-final, a new value reaches every instance set up afterwards.
     */
    public static String imageUrl = "http://down.games.example/Resource/wnbrowser/wnbrowser.png";
    public static String videoUrl = "http://down.games.example/Resource/wnbrowser/wnbrowser.mp4";

    @BindView(R.id.title_left)
    MyImageView titleLeft;
    @BindView(R.id.title)
    FontedTextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.main_title)
    View titleLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab1_line1)
    TextView tvTab1Line1;
    @BindView(R.id.rl_tab1)
    RelativeLayout rlTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab1_line2)
    TextView tvTab1Line2;
    @BindView(R.id.rl_tab2)
    RelativeLayout rlTab2;

    /**
     * Set only by createGameListView, which stores the type 0 list here and any other type in
     * seniorRecycler; setupViewPager reads both right after building the pages.
     */
    RecyclerView standardRecycler;
    RecyclerView seniorRecycler;

    /**
     * Per-tab flags that updateTabs passes to dragLayout.setScrollable: the flag of the selected
     * tab decides whether the drag layout scrolls.
     */
    boolean tab1Enabled = true;
    boolean tab2Enabled = true;
    /**
     * 0 selects the first tab in updateTabs; any other value selects the second.
     */
    int currentTab = 0;
    @BindView(R.id.iv_tiyan)
    ImageView iv_tiyan;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    @BindView(R.id.drag_layout)
    DragTopLayout dragLayout;

    /**
     * Null until loadGameData reads the cache, and it stays null when nothing is cached, in which
     * case no pages are built.
     */
    GameDateList gameData;

    /**
     * Inflates one page with its own RecyclerView and adapter; type is passed to the adapter as
     * its layout type and also picks the recycler field to fill, 0 for standard and anything else
     * for senior.
     */
    private View createGameListView(List<GameApp> list, int type) {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_gamelist, null);
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        GameListAdapter gameAdapter = new GameListAdapter(this);
        rv.setAdapter(gameAdapter);
        // The list goes into the adapter's first data slot; GameListActivity2 fills the second one
        // instead.
        gameAdapter.setData(list, null);
        gameAdapter.setLayoutType(type);

        if (type == 0) {
            standardRecycler = rv;
        } else {
            seniorRecycler = rv;
        }
        return v;
    }


    /**
     * Uses the ButterKnife-bound fields, so it must run after ButterKnife.bind; the API 21 floor
     * comes from applyTitleTheme, which calls setElevation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        applyTitleTheme();

        title.setText("游戏中心");
        titleLeft.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        titleLeft.setOnClickListener(new GameListCloseListener(this));


        iv_tiyan.setOnClickListener(new GameListEmptyClickListener(this));

        int w = Setting.screenWidth;
        // Height is width times 9/16 with integer division, for example 1080 * 9 = 9720, then / 16
        // = 607 pixels; multiplying first keeps 9/16 from truncating to zero.
        int h = Setting.screenWidth * 9 / 16;

        videoplayer.setLayoutParams(new RelativeLayout.LayoutParams(w, h));



        initVideoPlayer();


        // Styles the tabs for the initial currentTab of 0 before any page change arrives.
        updateTabs();
        viewpager.setOnPageChangeListener(new GameListSelectPageListener(this));


        tvTab1.setOnClickListener(new FirstTabClickListener(this));
        tvTab2.setOnClickListener(new SecondTabClickListener(this));

        dragLayout.setPanelListener(new DragLayoutListener(this));


    }


    /**
     * Restyles both tabs so the selected one is size 18 and highlighted and the other size 14 and
     * grey, then sets drag scrolling from the selected tab's flag; every style is rewritten each
     * call, so repeating it for the same tab gives the same result.
     */
    final void updateTabs() {

        if (currentTab == 0) {
            tvTab1.setTextSize(18.0f);
            tvTab1.setTextColor(getResources().getColor(R.color.bg_titlebar1));
            tvTab1Line1.setBackgroundResource(R.color.bg_titlebar1);
            tvTab2.setTextSize(14.0f);
            tvTab2.setTextColor(getResources().getColor(R.color.text_color_666));
            tvTab1Line2.setBackgroundResource(R.color.text_color_666);
            dragLayout.setScrollable(tab1Enabled);

        } else {

            tvTab2.setTextSize(18.0f);
            tvTab2.setTextColor(getResources().getColor(R.color.bg_titlebar1));
            tvTab1Line2.setBackgroundResource(R.color.bg_titlebar1);
            tvTab1.setTextSize(14.0f);
            tvTab1.setTextColor(getResources().getColor(R.color.text_color_666));
            tvTab1Line1.setBackgroundResource(R.color.text_color_666);
            dragLayout.setScrollable(tab2Enabled);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void applyTitleTheme() {
        // A true cacheEnabled flag picks the night colours for the title bar; elevation is applied
        // in both cases.
        if (BaseApplication.cacheEnabled) {
            titleLayout.setBackgroundResource(R.color.night_tab_background);
            title.setTextColor(getResources().getColor(R.color.white_night));
        } else {
            titleLayout.setBackgroundResource(R.color.bg_titlebar1);
            title.setTextColor(getResources().getColor(R.color.white));
        }
        titleLayout.setElevation(8);
    }

    private void loadGameData() {

        // Reads the cache under the key GameDateList; the cast throws ClassCastException if
        // another type is stored under that key.
        gameData = (GameDateList) CacheManager.getInstance(this).getObject("GameDateList");
        setupViewPager();
    }

    final void setupViewPager() {
        // Builds nothing when there is no cached data or the senior list is empty, leaving the
        // pager without an adapter.
        if (gameData == null || gameData.getSeniorGame().size() <= 0) {
            return;
        }

        List<View> pages = new ArrayList<View>();
        // Page order fixes the mapping: pager position 0 is the standard list and position 1 the
        // senior list.
        pages.add(createGameListView(gameData.getStandardGame(), 0));
        pages.add(createGameListView(gameData.getSeniorGame(), 1));

        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(pages);
        viewpager.setAdapter(vpAdapter);

        // Both recycler fields are non-null only after the two createGameListView calls above, so
        // the scroll listeners must be attached after the pages are built.
        standardRecycler.setOnScrollListener(new GameListScrollListener(this));
        seniorRecycler.setOnScrollListener(new GameListScrollListener2(this));


    }

    private void requestGameList() {
        // Sends a logged request with no parameters; the response is handled by GameListCallback,
        // which is given this activity.
        NetworkHelper.ajaxRequestWithLog(this, "http://pcgame.games.example/api/GetGameListEx.aspx", null, String.class, false, true, new GameListCallback(this));
    }

    private void initVideoPlayer() {

        // The thumbnail shows the line colour until Glide finishes loading the image.
        Glide.with(this).load(imageUrl).placeholder(R.color.line).into(videoplayer.thumbImageView);
        videoplayer.setUp(this.videoUrl, "");
        videoplayer.setPlayerListener(new VideoPlayerListener(this));
    }






    /**
     * Releases all players through JCVideoPlayer and then the one VideoPlayerManager holds; any
     * exception during release is caught and dropped, so onDestroy still completes.
     */
    public void releaseVideo() {
        try {
            JCVideoPlayer.releaseAllVideos();
            if (VideoPlayerManager.getCurrentPlayer() != null) {
                VideoPlayerManager.getCurrentPlayer().release();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {


        super.onBackPressed();

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportSildingFinish(false);
        setContentView(R.layout.activity_gamelist);
        UiUtils.applyStatusBarTheme(this);
        // Binding must come before initView, which uses the bound views; loadGameData shows cached
        // lists at once and requestGameList then asks the server.
        ButterKnife.bind(this);
        initView();
        loadGameData();
        requestGameList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers the case where VideoPlayerManager holds no player.
        if (VideoPlayerManager.getCurrentPlayer() != null) {
            VideoPlayerManager.getCurrentPlayer().pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


}
