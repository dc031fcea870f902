/*
 * Shows one game category as a single list: the category title arrives as the TITLE intent extra,
 * and the matching desk entry of the cached GameDateList fills the RecyclerView. initView sets the
 * title and back button, creates the adapter and then calls loadGameList, which needs both
 * pageTitle and the adapter in place. Within the chosen entry, apps for which
 * JsonParser.isAppInstalled is false are listed first, and one fixed package name is left out.
 */
package com.oa.eastfirst.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.greenbrowser.R;
import com.miraria.control.FontedTextView;
import com.miraria.control.MyImageView;
import com.oa.eastfirst.adapter.GameListAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.entity.GameDateList;
import com.oa.eastfirst.util.CacheManager;
import com.oa.eastfirst.util.JsonParser;
import com.oa.eastfirst.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class GameListActivity2 extends BaseXINActivity {

    /**
     * Read once from the TITLE extra in initView and compared with each desk entry's title.
     */
    private String pageTitle;
    @BindView(R.id.title_left)
    MyImageView titleLeft;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.title_right)
    MyImageView titleRight;
    @BindView(R.id.title)
    FontedTextView title;
    @BindView(R.id.main_title)
    View titleLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private GameListAdapter gameAdapter;


    /**
     * The API 21 floor comes from applyTitleTheme, which calls setElevation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        Intent intent = getIntent();

        pageTitle = intent.getStringExtra("TITLE");
        title.setText(pageTitle);

        titleLeft.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setOnClickListener(new Finish2ClickListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        gameAdapter = new GameListAdapter(this);
        recyclerview.setAdapter(gameAdapter);


        loadGameList();


        applyTitleTheme();


    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void applyTitleTheme() {
        if (BaseApplication.cacheEnabled) {
            titleLayout.setBackgroundResource(R.color.night_tab_background);
            title.setTextColor(getResources().getColor(R.color.white_night));
        } else {
            titleLayout.setBackgroundResource(R.color.bg_titlebar1);
            title.setTextColor(getResources().getColor(R.color.white));
        }
        titleLayout.setElevation(8);
    }

    private void loadGameList() {

        GameDateList gameData = (GameDateList) CacheManager.getInstance(this).getObject("GameDateList");

        // When the cache is empty or has no desk entries, the adapter receives no data.
        if (gameData != null && gameData.getDeskList().size() > 0) {

            for (GameDateList.DeskListBean bean : gameData.getDeskList()) {
                // Entries are matched by exact title; pageTitle must be non-null here, since
                // equals is called on it.
                if (bean == null || !pageTitle.equals(bean.getTitle())) {
                    continue;
                }
                List<GameDateList.DeskListBean.AppListBean> list = bean.getAppList();
                // An entry with a matching title but no apps is skipped, so a later entry with the
                // same title can still fill the list.
                if (list == null || list.size() <= 0) {
                    continue;
                }
                List<GameDateList.DeskListBean.AppListBean> statusList = new ArrayList<GameDateList.DeskListBean.AppListBean>();
                List<GameDateList.DeskListBean.AppListBean> statusBefore = new ArrayList<GameDateList.DeskListBean.AppListBean>();
                // Splits the apps into two lists, each in original order; for example A installed,
                // B not, C installed, D not gives statusBefore = [B, D] and statusList = [A, C].
                for (GameDateList.DeskListBean.AppListBean app : list) {
                    String pkgname = app.getPackageX();
                    // A missing package name becomes empty; the trimmed value is used both for the
                    // self check and for the install check.
                    pkgname = pkgname == null ? "" : pkgname.trim();


                    if (!TextUtils.isEmpty(pkgname) && "com.ds.greenbrowser".equals(pkgname)) {
                        continue;
                    }
                    // installed apps are listed after the ones not yet installed
                    if (JsonParser.isAppInstalled(this, pkgname)) {
                        statusList.add(app);
                    } else {
                        statusBefore.add(app);
                    }


                }

                // Appending keeps each group's order, giving [B, D, A, C] for that example.
                statusBefore.addAll(statusList);
                list = statusBefore;
                // The desk apps go into the adapter's second data slot; GameListActivity fills the
                // first one instead.
                gameAdapter.setData(null, list);
                // Only the first matching entry that has apps is shown.
                break;
            }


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
        setContentView(R.layout.activity_gamelist2);
        UiUtils.applyStatusBarTheme(this);
        ButterKnife.bind(this);
        initView();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


}
