/*
 * Drives MainActivity under Robolectric through its search panel, window stack, save-page popup,
 * long-press menu, web downloads and wallpaper result, then checks preferences, databases, started
 * intents and views. Every action is followed by BrowserTest.idle, which runs the main looper for
 * three seconds, and pages are opened with BrowserTest.open, which sends the add-webview
 * broadcast. Work that finishes on other threads is polled with TestSupport.waitFor before
 * asserting. The controller kept by start lets the @After step close the screen, and the static
 * flags are reset there so the tests can run in any order.
 */
package com.oa.eastfirst;

import static com.oa.eastfirst.BrowserTest.idle;
import static com.oa.eastfirst.BrowserTest.open;
import static com.oa.eastfirst.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.adapter.QuickNavAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.database.HistoryBookmarkStore;
import com.oa.eastfirst.database.SaveUrlStore;
import com.oa.eastfirst.domain.PageHolder;
import com.oa.eastfirst.domain.SaveUrlBO;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.view.EditNeturlActivity;
import com.oa.eastfirst.view.WebSearchPanel;
import com.oa.eastfirst.view.search.SearchItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The browser's panels (search panel, window stack, save-page popup, long-press
 * menu, download check, theme), driven from MainActivity as the user taps.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserPanelsTest {

    /**
     * Set by start and used by resetStatics to run pause, stop and destroy; it stays null in a
     * test that never calls start.
     */
    private ActivityController<MainActivity> main;

    // The menu state, the window list and the theme flags are static and would carry into the
    // next test, and so would the main screen's EventBus subscribers (the bus is static too), so
    // the main screen is closed as the system would.
    @After
    public void resetStatics() {
        // A test that never started the main screen has no controller to close, so the teardown
        // steps are skipped for it.
        if (main != null) {
            main.pause().stop().destroy();
        }
        PageHolder.sIsShowMenu = false;
        MainActivity.windowInfos = null;
        BaseApplication.isTablet = false;
        BaseApplication.cacheEnabled = false;
    }

    /**
     * Builds and sets up the main screen, keeps its controller for teardown and then idles, so
     * work posted during startup has run before any view is read.
     */
    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        idle();
        return activity;
    }

    /**
     * The panel's ScrollWebView holds the WebView as its first child; the shadow of that child
     * gives access to the clients, download listener and hit-test result the tests drive by hand.
     */
    private static ShadowWebView engine(WebSearchPanel panel) {
        return shadowOf((android.webkit.WebView) panel.getWebView().getChildAt(0));
    }

    /**
     * The search panel keeps its keyword history in the search_history preferences under key
     * history, as entries each ending in ##22##: "ab##22##" holds the single entry ab.
     */
    private static SharedPreferences searchHistory() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    /**
     * Reads every row of the adapter in order and adds null for a row whose item is null; in these
     * tests that null is the trailing row that clears the whole history.
     */
    private static List<String> shownTexts(ListView list) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SearchItem item = (SearchItem) list.getAdapter().getItem(i);
            texts.add(item == null ? null : item.text);
        }
        return texts;
    }

    /**
     * Taps the sure button of the dialog shown last, then idles so the confirmed delete and the
     * list refresh both finish before the test reads them.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        idle();
    }

    // ---- the search panel ----

    @Test
    public void searchPanelOpensWithItsHistoryAndLongPressDeletesOnlyThatEntry() {
        // The stored order is b, then ab; the panel lists the last stored entry first, so the rows
        // read ab, b and then the null clear row.
        searchHistory().edit().putString("history", "b##22##ab##22##").commit();
        MainActivity activity = start();
        WebSearchPanel panel = open(activity, "");
        ListView list = (ListView) panel.getRootView().findViewById(R.id.listView);
        assertEquals(java.util.Arrays.asList("ab", "b", null), shownTexts(list));

        // The long press is sent straight to the listener for position 1, which is b; it must ask
        // the delete question rather than delete at once.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        idle();
        TextView question = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text);
        assertEquals(activity.getString(R.string.sure_delete_history_search), question.getText().toString());
        confirmDialog();
        // After confirming, only b is gone: "b##22##ab##22##" becomes "ab##22##" and the list
        // shrinks to ab plus the clear row.
        assertEquals("ab##22##", searchHistory().getString("history", ""));
        assertEquals(java.util.Arrays.asList("ab", null), shownTexts(list));
    }

    @Test
    public void searchingAddsItsKeywordOnceAndTheClearRowClearsAll() {
        searchHistory().edit().putString("history", "ab##22##").commit();
        MainActivity activity = start();
        WebSearchPanel panel = open(activity, "");
        TextView input = (TextView) panel.getRootView().findViewById(R.id.auto);
        input.setText("b");
        // Sends editor action 4 to the input, which the panel takes as submitting the typed
        // keyword, as the loaded search URL shows.
        input.onEditorAction(4);
        idle();
        assertEquals(AppConfig.searchUrl + "b", panel.getWebView().getUrl());
        // The new keyword is appended after the stored one: "ab##22##" becomes "ab##22##b##22##".
        assertEquals("ab##22##b##22##", searchHistory().getString("history", ""));

        // The panel is shown again before each further search or tap on its list.
        panel.showSearchPanel();
        input.setText("b");
        input.onEditorAction(4);
        idle();
        // Searching b a second time leaves the stored history exactly as it was, so a repeated
        // keyword is kept once.
        assertEquals("ab##22##b##22##", searchHistory().getString("history", ""));

        panel.showSearchPanel();
        input.setText("");
        ListView list = (ListView) panel.getRootView().findViewById(R.id.listView);
        // With empty input the last row is the null clear row; tapping it asks for confirmation,
        // after which storage is empty and the list keeps only that row.
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        idle();
        confirmDialog();
        assertEquals("", searchHistory().getString("history", ""));
        assertEquals(java.util.Collections.singletonList(null), shownTexts(list));
    }

    @Test
    public void typingFetchesSuggestions() throws Exception {
        MainActivity activity = start();
        WebSearchPanel panel = open(activity, "");
        TextView input = (TextView) panel.getRootView().findViewById(R.id.auto);
        final ListView list = (ListView) panel.getRootView().findViewById(R.id.listView);
        // Typing alone starts the suggestion fetch; its rows arrive later, so the test polls until
        // row 0 holds a real item.
        input.setText("天");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null;
            }
        });
        assertEquals("天气", shownTexts(list).get(0));
        assertEquals(4, list.getAdapter().getCount());

        // Tapping a suggestion loads it through AppConfig.searchUrl, the same way a typed keyword
        // is searched.
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals(AppConfig.searchUrl + "天气", panel.getWebView().getUrl());
    }

    @Test
    public void pageHistoryHonoursTheNoHistorySetting() {
        Context app = RuntimeEnvironment.getApplication();
        // With nohistory_toggle true, a received page title must not add a row to the history
        // store.
        PrefsUtil.setBoolean(app, "nohistory_toggle", true);
        MainActivity activity = start();
        WebSearchPanel panel = open(activity, "http://news.example/a.html");
        android.webkit.WebView page = (android.webkit.WebView) panel.getWebView().getChildAt(0);
        // The title callback is invoked by hand on the WebView child; the history row is written
        // from it, as the counts before and after show.
        engine(panel).getWebChromeClient().onReceivedTitle(page, "Page A");
        assertEquals(0, new HistoryBookmarkStore(app, false).queryAll().size());

        // The setting is switched off after the screen has started, so the second title shows it
        // is read when each title arrives.
        PrefsUtil.setBoolean(app, "nohistory_toggle", false);
        // The returned panel is not stored again; the test relies on the same panel and WebView
        // serving the second page.
        open(activity, "http://news.example/b.html");
        engine(panel).getWebChromeClient().onReceivedTitle(page, "Page B");
        // The store opened with false holds page history, while the one opened with true holds
        // bookmarks, as the save-page test below uses it.
        List<WebsiteInfo> history = new HistoryBookmarkStore(app, false).queryAll();
        assertEquals(1, history.size());
        assertEquals("Page B", history.get(0).getTitle());
        assertEquals("http://news.example/b.html", history.get(0).getUrl());
    }

    // ---- the window stack ----

    private static StackViewActivity openStack(MainActivity activity) {
        // Taps the bar's windows button and replays the activity it started as a real
        // StackViewActivity, so the cards can be tapped and swiped.
        activity.getMainPageView().getRootView().findViewById(R.id.window).performClick();
        idle();
        // Every tap on the windows button opens the stack, not only the first one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StackViewActivity.class.getName(), started.getComponent().getClassName());
        StackViewActivity stack = Robolectric.buildActivity(StackViewActivity.class, started).setup().get();
        idle();
        return stack;
    }

    /**
     * Builds a single-pointer MotionEvent at the given x and y 100 and hands it straight to the
     * card's touch listener, skipping view dispatch; the event is recycled once handled.
     */
    private static void touch(View.OnTouchListener card, View v, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 100, 0);
        card.onTouch(v, event);
        event.recycle();
    }

    @Test
    public void windowStackCreatesSelectsAndSwipesAwayWindowsAndTheBarCountFollows() {
        MainActivity activity = start();
        open(activity, "http://news.example/a.html");
        TextView count = (TextView) activity.getMainPageView().getRootView().findViewById(R.id.tv_window);

        StackViewActivity stack = openStack(activity);
        // Adding a window finishes the stack and leaves two windows, the new one at index 1
        // selected; the bar count reads 2 and the pager shows item 0.
        stack.findViewById(R.id.iv_add).performClick();
        idle();
        assertTrue(stack.isFinishing());
        assertEquals(2, MainActivity.windowInfos.size());
        assertTrue(MainActivity.windowInfos.get(1).isSelected);
        assertEquals("2", count.getText().toString());
        assertEquals(0, activity.pageController.getViewPager().getCurrentItem());

        // The cards are laid out by the ladder layout manager; tapping the web page's card selects it.
        stack = openStack(activity);
        RecyclerView cards = (RecyclerView) stack.findViewById(R.id.rcv);
        assertEquals(2, cards.getChildCount());
        RecyclerView.ViewHolder first = cards.findViewHolderForAdapterPosition(0);
        // Card 0 is the web page's window at index 0; selecting it finishes the stack and returns
        // the pager to item 2, where open placed the page.
        first.itemView.findViewById(R.id.container).performClick();
        idle();
        assertTrue(stack.isFinishing());
        assertTrue(MainActivity.windowInfos.get(0).isSelected);
        assertEquals(2, activity.pageController.getViewPager().getCurrentItem());

        // A sideways swipe of 400px throws the front card (the selected web page) away; the
        // other window becomes the selected one.
        stack = openStack(activity);
        cards = (RecyclerView) stack.findViewById(R.id.rcv);
        RecyclerView.ViewHolder front = cards.findViewHolderForAdapterPosition(0);
        View.OnTouchListener card = (View.OnTouchListener) front;
        // Down at x 100 then move and up at x 500 make the 400px sideways drag that throws the
        // card away.
        touch(card, front.itemView, MotionEvent.ACTION_DOWN, 100);
        touch(card, front.itemView, MotionEvent.ACTION_MOVE, 500);
        touch(card, front.itemView, MotionEvent.ACTION_UP, 500);
        idle();
        // Only the added window is left: its position is renumbered to 0, it becomes selected, and
        // both the adapter and the bar count drop to 1.
        assertEquals(1, MainActivity.windowInfos.size());
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals(0, MainActivity.windowInfos.get(0).position);
        assertTrue(MainActivity.windowInfos.get(0).isSelected);
        assertEquals("1", count.getText().toString());
    }

    // ---- the save-page popup ----

    @Test
    public void savePagePopupAddsThePageToTheHomeGridBookmarksItAndTheEditorRenamesTheBookmark() throws Exception {
        MainActivity activity = start();
        open(activity, "http://news.example/a.html");
        // The menu button opens the user centre, whose itme_04 entry shows the save-page popup
        // that the application shadow records as its latest popup.
        activity.getMainPageView().getRootView().findViewById(R.id.main).performClick();
        idle();
        activity.getMainPageView().getPopupView().findViewById(R.id.itme_04).performClick();
        idle();
        PopupWindow savePopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(savePopup);
        assertTrue(savePopup.isShowing());
        MainActivityTest.assertChineseTexts(savePopup.getContentView());

        // The homePage entry writes the page to the save-URL store; the lookup object below
        // carries only the address the check matches on.
        savePopup.getContentView().findViewById(R.id.homePage).performClick();
        final SaveUrlBO saved = new SaveUrlBO();
        saved.setUrl("http://news.example/a.html");
        // The page is stored on a pool thread.
        waitFor(() -> new SaveUrlStore(activity).exists(saved));
        assertTrue(new SaveUrlStore(activity).exists(saved));
        // The home grid's quick-nav adapter must then list a website with the page's address.
        RecyclerView sites = (RecyclerView) activity.getWindow().getDecorView().findViewById(R.id.recyclerView);
        boolean shown = false;
        for (WebsiteInfo site : ((QuickNavAdapter) sites.getAdapter()).websites) {
            shown |= "http://news.example/a.html".equals(site.getUrl());
        }
        assertTrue(shown);

        // homeIcon sends the launcher's install-shortcut broadcast; the newest broadcast recorded
        // is the one checked.
        savePopup.getContentView().findViewById(R.id.homeIcon).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent shortcut = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        // A launcher takes it only from an app that holds the shortcut permission.
        assertTrue(Arrays.asList(activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains("com.android.launcher.permission.INSTALL_SHORTCUT"));
        // The shortcut's name must be the title the menu window holds for the current page, and
        // its inner intent must carry the page address as its data.
        SaveUrlBO page = activity.getMenuWindow().getCurrentSaveUrl();
        assertEquals(page.getTitle(), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals("http://news.example/a.html",
                ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getDataString());

        // The bookmark entry must leave exactly one row in the bookmark store.
        savePopup.getContentView().findViewById(R.id.bookmark).performClick();
        idle();
        assertEquals(1, new HistoryBookmarkStore(activity, true).queryAll().size());

        savePopup.getContentView().findViewById(R.id.edit_btn).performClick();
        idle();
        // The editor is started for a result; its result intent is handed back with receiveResult
        // so that MainActivity's result handling runs.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditNeturlActivity.class.getName(), edit.getComponent().getClassName());
        EditNeturlActivity editor = Robolectric.buildActivity(EditNeturlActivity.class, edit).setup().get();
        ((TextView) editor.findViewById(R.id.edit_title)).setText("My page");
        // Saving the new title finishes the editor with its result intent set.
        editor.findViewById(R.id.edit_save).performClick();
        assertTrue(editor.isFinishing());
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        idle();
        List<WebsiteInfo> bookmarks = new HistoryBookmarkStore(activity, true).queryAll();
        // A bookmark is kept once per address: the edited title replaces the first one's.
        assertEquals(1, bookmarks.size());
        assertEquals("My page", bookmarks.get(0).getTitle());
        assertEquals("http://news.example/a.html", bookmarks.get(0).getUrl());
    }

    // ---- long-press menu, download check, theme ----

    @Test
    public void longPressOnAnImageSavesItThroughTheContextMenu() throws Exception {
        MainActivity activity = start();
        WebSearchPanel panel = open(activity, "http://news.example/a.html");
        // A short byte array is sent as a base64 data URI, so the saved file can be compared with
        // it byte for byte.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        String dataUri = "data:image/png;base64," + android.util.Base64.encodeToString(png, android.util.Base64.NO_WRAP);
        // The hit test reports an image at that data URI, which is what makes the download entry
        // of the long-press menu visible.
        engine(panel).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, dataUri));

        // The menu is built by reflection from the internal ContextMenuBuilder class;
        // createContextMenu on the page root fills it as a long press would.
        ContextMenu menu = (ContextMenu) Class.forName("com.android.internal.view.menu.ContextMenuBuilder")
                .getConstructor(Context.class).newInstance(activity);
        panel.getRootView().findViewById(R.id.rl_webview_root).createContextMenu(menu);
        assertTrue(menu.findItem(R.id.download_context_menu_id).isVisible());
        assertTrue(menu.performIdentifierAction(R.id.download_context_menu_id, 0));

        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Saving must record one completed download and leave exactly one .png file, holding the
        // same bytes, in the app's external downloads directory.
        assertEquals(1, shadowOf(dm).getCompletedDownloadsCount());
        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        assertTrue(java.util.Arrays.equals(png, Files.readAllBytes(files[0].toPath())));
    }

    @Test
    public void webDownloadOfAFileGoesToTheDownloadServiceAndAPageIsRefused() throws Exception {
        final MainActivity activity = start();
        WebSearchPanel panel = open(activity, "http://news.example/a.html");
        // An .apk address goes to DownLoadService in the url extra; the service starts after a
        // delay, so the test polls for it.
        engine(panel).getDownloadListener().onDownloadStart("https://down.games.example/app.apk", "", "", "", 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedService() != null;
            }
        });
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        assertEquals("https://down.games.example/app.apk", download.getStringExtra("url"));

        // A search-page address must be refused with the download_error toast and must start no
        // service at all.
        engine(panel).getDownloadListener().onDownloadStart("https://api.homepage.example/search?word=x", "", "", "", 0);
        final String refused = activity.getString(R.string.download_error);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return refused.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).peekNextStartedService());
    }

    @Test
    public void keepingTheDefaultWallpaperInNightModeSwitchesTheBarToNight() {
        MainActivity activity = start();
        // Both static flags are set true first, so the asserts show what the wallpaper result
        // changes: cacheEnabled stays true and isTablet is cleared.
        BaseApplication.isTablet = true;
        BaseApplication.cacheEnabled = true;
        // The result is delivered directly with REQUEST_WALLPAPER, RESULT_OK and no data;
        // afterwards the stored mode must read night.
        activity.onActivityResult(MainActivity.REQUEST_WALLPAPER, Activity.RESULT_OK, null);
        idle();
        assertEquals("night", PrefsUtil.getString(activity, "mode", ""));
        assertTrue(BaseApplication.cacheEnabled);
        assertFalse(BaseApplication.isTablet);
        View bar = activity.getMainPageView().getRootView().findViewById(R.id.brower_bottom);
        // The bottom bar's background must then be a ColorDrawable of exactly 0xFF303030.
        assertEquals(0xFF303030, ((ColorDrawable) bar.getBackground()).getColor());
    }
}
