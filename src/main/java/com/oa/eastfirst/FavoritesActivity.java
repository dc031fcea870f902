/*
 * Hosts three list pages in a tabbed pager and shares package-private state with the many listener
 * classes that read it and call back into it. Bookmarks load on a pool thread, history groups load
 * asynchronously into historySites and are shown by refreshHistory, and favourites load
 * synchronously from the DAO. Every deletion goes through showClearDialog and then confirmClear,
 * which picks the store by mode and reloads the list it touched. tabChangeListener must exist
 * before refreshHistory or onBookmarksChanged runs, because both call it.
 */
package com.oa.eastfirst;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.adapter.FavoriteListAdapter;
import com.oa.eastfirst.adapter.FavoritesAdapter;
import com.oa.eastfirst.adapter.MyPagerAdapter;
import com.oa.eastfirst.adapter.WebsiteExpandableAdapter;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.database.FavoritesDao;
import com.oa.eastfirst.database.HistoryBookmarkStore;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.domain.WebsitesInfo;
import com.oa.eastfirst.entity.FavoritesItem;
import com.oa.eastfirst.home.ThreadPools;
import com.oa.eastfirst.ui.widget.TabScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bookmarks (tab 0), favourite news (tab 1) and history grouped by day (tab 2). The intent extra
 * "position" picks the opening tab. The bottom buttons act on the current tab: select all and
 * delete in bookmark edit mode, and clear on the history tab.
 */
public class FavoritesActivity extends BaseXINActivity {
    /** Request code of the URL editor started by EditUrlClickListener. */
    static final int REQUEST_EDIT_URL = 11;

    /**
     * Index of the visible tab (0 bookmarks, 1 favourites, 2 history); refreshHistory and
     * onBookmarksChanged refresh the buttons only when this matches their tab.
     */
    int currentTab;
    TextView leftButton;
    TextView midButton;
    TextView rightButton;
    FavoriteListAdapter bookAdapter;
    /**
     * confirmClear removes items from this list and hands it back to bookAdapter.setData, and
     * selectAll sets flags on its items, so its selected flags decide what mode 4 deletes.
     */
    List<WebsiteInfo> selectableSites = new ArrayList<WebsiteInfo>();
    /**
     * Day groups of history; refreshHistory wraps each one in a WebsiteGroup for the adapter.
     */
    List<WebsitesInfo> historySites = new ArrayList<WebsitesInfo>();
    /**
     * Backing list given to favoritesAdapter at construction; reloadFavorites refills it in place
     * so the adapter keeps the same reference.
     */
    List<FavoritesItem> favorites = new ArrayList<FavoritesItem>();
    ExpandableListView historyList;
    WebsiteExpandableAdapter historyAdapter;
    FavoritesAdapter favoritesAdapter;
    /**
     * Created on the thread running onCreate, so runnables posted to it run on the main thread.
     */
    Handler handler = new Handler();
    /**
     * onActivityResult applies an edit result to this bookmark only when it is non-null, and then
     * clears it.
     */
    WebsiteInfo editingSite;
    /**
     * Kept so that a second request is ignored while this dialog is still showing.
     */
    Dialog clearDialog;
    /**
     * Also called directly to bring the bottom buttons in line with the current tab.
     */
    TabChangeListener tabChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        leftButton = (TextView) findViewById(R.id.fav_left_button);
        midButton = (TextView) findViewById(R.id.fav_mid_button);
        rightButton = (TextView) findViewById(R.id.fav_right_button);
        leftButton.setOnClickListener(new FavoritesSelectAllListener(this));
        midButton.setOnClickListener(new DeleteSelectClickListener(this));
        rightButton.setOnClickListener(new EditModeToggleListener(this));

        // Pages are built in code, in tab order; the order of pages.add below must match the tab
        // titles array.
        ListView bookList = new ListView(this);
        bookAdapter = new FavoriteListAdapter(this);
        // Buttons follow the bookmark list: they are disabled while it is empty.
        bookAdapter.registerDataSetObserver(new BookListObserver(this));
        bookList.setAdapter(bookAdapter);
        bookList.setOnItemClickListener(new HistoryItemClickListener(this));
        bookList.setOnItemLongClickListener(new HistoryLongClickListener(this));

        ListView favoriteList = new ListView(this);
        favoritesAdapter = new FavoritesAdapter(this, favorites);
        favoritesAdapter.setOnItemDeleteListener(new FavoritesActionListener2(this));
        favoriteList.setAdapter(favoritesAdapter);
        favoriteList.setOnItemClickListener(new FavoriteItemClickListener(this));
        favoriteList.setOnItemLongClickListener(new FavoriteLongClickListener(this));

        historyList = new ExpandableListView(this);
        // A null indicator hides the default expand arrow of the groups.
        historyList.setGroupIndicator(null);
        historyAdapter = new WebsiteExpandableAdapter(this, 0, historyList);
        historyList.setAdapter(historyAdapter);
        historyList.setOnGroupExpandListener(new GroupExpandListener(this));
        // Rows handle their own long press (WebsiteLongClickListener); the list's is swallowed.
        historyList.setOnItemLongClickListener(new IgnoreLongClickListener(this));

        ArrayList<View> pages = new ArrayList<View>();
        pages.add(bookList);
        pages.add(favoriteList);
        pages.add(historyList);
        TabScrollView tabScrollView = (TabScrollView) findViewById(R.id.tabscrollview);
        tabScrollView.setTabs(getResources().getStringArray(R.array.favorites_tab_titles));
        tabScrollView.getViewPager().setAdapter(new MyPagerAdapter(pages));
        tabChangeListener = new TabChangeListener(this);
        tabScrollView.setTabSelectListener(tabChangeListener);

        // Without the extra, the screen opens on bookmarks (0).
        currentTab = getIntent().getIntExtra("position", 0);
        tabScrollView.getViewPager().setCurrentItem(currentTab);
        // Called directly so the buttons match the opening tab before the user selects any tab.
        tabChangeListener.onTabSelected(currentTab);

        // The three loads run after tabChangeListener is set, because refreshHistory and
        // onBookmarksChanged call it.
        loadBookmarks();
        reloadFavorites();
        loadHistory();
    }

    /** Bookmarks are read off the main thread; FavoritesPostRunnable hands them to the list. */
    void loadBookmarks() {
        ThreadPools.getPool().execute(new FavoritesLoadRunnable(this));
    }

    /** The loader appends three day groups, so the old ones are dropped first. */
    void loadHistory() {
        historySites.clear();
        // Shows the empty state at once, so old groups don't stay on screen while the loader runs.
        refreshHistory();
        ThreadPools.getPool().execute(new GroupedFavoritesLoader(this));
    }

    /** Reads the favourite news again, newest first. */
    void reloadFavorites() {
        favorites.clear();
        // The DAO query runs on the calling thread, unlike the other two loads.
        favorites.addAll(new FavoritesDao(this).getAllFavorites());
        favoritesAdapter.notifyDataSetChanged();
    }

    /** Shows the day groups in historySites, today's group open. */
    void refreshHistory() {
        List<WebsiteExpandableAdapter.WebsiteGroup> groups = new ArrayList<WebsiteExpandableAdapter.WebsiteGroup>();
        for (WebsitesInfo info : historySites) {
            WebsiteExpandableAdapter.WebsiteGroup group = new WebsiteExpandableAdapter.WebsiteGroup();
            group.group = info;
            groups.add(group);
        }
        historyAdapter.setGroups(groups);
        historyAdapter.notifyDataSetChanged();
        // expandGroup(0) would be out of range on an empty list, hence the size check.
        if (groups.size() > 0) {
            historyList.expandGroup(0);
        }
        // Refreshes the bottom buttons only while the history tab is visible.
        if (currentTab == 2) {
            tabChangeListener.onTabSelected(currentTab);
        }
    }

    /** Called when the bookmark list changes, to keep the buttons of tab 0 in step. */
    void onBookmarksChanged() {
        if (currentTab == 0) {
            tabChangeListener.onTabSelected(currentTab);
        }
    }

    /**
     * Sets every bookmark's selected flag and redraws the list; confirmClear mode 4 later deletes
     * whichever items are flagged.
     */
    void selectAll(boolean selected) {
        if (selectableSites == null) {
            return;
        }
        for (WebsiteInfo site : selectableSites) {
            site.setSelected(selected);
        }
        bookAdapter.notifyDataSetChanged();
    }

    void openNewsAt(int position) {
        // Positions outside the list are ignored rather than throwing.
        if (position >= 0 && position < favorites.size()) {
            openNews(favorites.get(position));
        }
    }

    /** Opens a favourite in the article screen. */
    void openNews(FavoritesItem item) {
        // Items without news info are skipped with no message.
        if (item == null || item.getTopNewsInfo() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, NewsDetailActivity.class);
        intent.putExtra("url", item.getTopNewsInfo().getUrl());
        intent.putExtra("newsType", item.getTopNewsInfo().getType());
        startActivity(intent);
        // The slide animation is set right after startActivity, so it applies to that transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Long-press menu. Mode 0 is a bookmark (delete, edit URL, share), 1 a favourite (delete), 2 a
     * history entry (delete, share).
     */
    public void showPopupMenu(View anchor, int mode, FavoritesItem item, WebsiteInfo site) {
        // One layout serves all modes; entries a mode doesn't use are hidden with GONE.
        View content = getLayoutInflater().inflate(R.layout.favorites_popup_menu, null);
        // focusable = true lets the popup take touches, and with outside touch on it closes when
        // tapped outside.
        PopupWindow popup = new PopupWindow(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        View deleteView = content.findViewById(R.id.popup_delete);
        View editView = content.findViewById(R.id.popup_edit_url);
        View shareView = content.findViewById(R.id.popup_share);
        if (mode == 1) {
            deleteView.setOnClickListener(new FavoriteDeleteClickListener(this, item, popup));
            editView.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
        } else {
            // Modes 0 and 2 share the bookmark delete listener, which gets the mode to tell them
            // apart.
            deleteView.setOnClickListener(new BookmarkDeleteClickListener(this, mode, site, popup));
            if (mode == 0) {
                editView.setOnClickListener(new EditUrlClickListener(this, site, popup));
            } else {
                editView.setVisibility(View.GONE);
            }
            shareView.setOnClickListener(new ShareClickListener(this, site, popup));
        }
        popup.showAsDropDown(anchor);
    }

    /**
     * Confirmation before deleting. Mode 0 one bookmark, 1 one favourite, 2 one history entry,
     * 3 all history, 4 the selected bookmarks. A null message uses the mode's own question.
     */
    void showClearDialog(String message, int mode, FavoritesItem item, WebsiteInfo site) {
        // Only one dialog at a time: a request made while one is showing is dropped, not queued.
        if (clearDialog != null && clearDialog.isShowing()) {
            return;
        }
        // A new dialog is built for each request, so its confirm listener carries this call's mode
        // and targets.
        clearDialog = new Dialog(this);
        clearDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = getLayoutInflater().inflate(R.layout.dialog_delete_history_item_layout, null);
        clearDialog.setContentView(content);
        ((TextView) content.findViewById(R.id.tv_tips)).setText(R.string.Tips);
        ((TextView) content.findViewById(R.id.content_text))
                .setText(message != null ? message : getString(R.string.sure_clear_history));
        content.findViewById(R.id.cancel).setOnClickListener(new FavoritesDismissListener(this));
        content.findViewById(R.id.sure).setOnClickListener(new ClearConfirmClickListener(this, mode, item, site));
        clearDialog.show();
    }

    /** Carries out what showClearDialog asked about. */
    void confirmClear(int mode, FavoritesItem item, WebsiteInfo site) {
        // Bookmarks are collected first, one (mode 0) or every flagged one (mode 4), so removeAll
        // runs once.
        if (mode == 0 || mode == 4) {
            ArrayList<WebsiteInfo> removed = new ArrayList<WebsiteInfo>();
            if (mode == 0) {
                removed.add(site);
            } else {
                for (WebsiteInfo info : selectableSites) {
                    if (info.isSelected()) {
                        removed.add(info);
                    }
                }
            }
            selectableSites.removeAll(removed);
            bookAdapter.setData(selectableSites);
            // The list on screen updates at once, while the stored removal runs on the pool with
            // the local removed list.
            ThreadPools.getPool().execute(new SaveWebsitesRunnable(this, removed));
        } else if (mode == 1) {
            // The favourite is matched by topic and URL; reloadFavorites then reads the DAO again
            // instead of editing the list.
            new FavoritesDao(this).removeFavorite(item.getTopNewsInfo().getTopic(), item.getTopNewsInfo().getUrl());
            reloadFavorites();
        } else if (mode == 2) {
            // The entry is deleted by title or time, then the whole history reloads through the
            // async loader.
            new HistoryBookmarkStore(this, false).deleteByTitleOrTime(site.getTitle(), site.getTime());
            loadHistory();
        } else if (mode == 3) {
            // Clearing everything needs no reload: the list is emptied and shown empty at once.
            new HistoryBookmarkStore(this, false).clearAll();
            historySites.clear();
            refreshHistory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited title and URL replace those of the bookmark, found again by its time.
        if (requestCode == REQUEST_EDIT_URL && resultCode == RESULT_OK && data != null && editingSite != null) {
            // A missing extra sets the field to null, since getStringExtra returns null for absent
            // keys.
            editingSite.setTitle(data.getStringExtra("title"));
            editingSite.setUrl(data.getStringExtra("url"));
            new HistoryBookmarkStore(this, true).updateByTime(editingSite);
            bookAdapter.notifyDataSetChanged();
            // Clearing it stops a later result from being applied to the same bookmark again.
            editingSite = null;
        }
    }
}
