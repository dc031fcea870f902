/*
 * Starts each remaining screen under Robolectric and checks it against replies from StubServer:
 * the novel grid and its paging, the user page, the plain web page, the search entry, QR and voice
 * entry, the quick-navigation grid with adding and removing sites, and the header navigation grid
 * with its cache. When the main screen opens a URL, the test sees the latest broadcast with action
 * com.dftt.addwebview and a url extra; on other screens it sees the next started activity. Replies
 * arrive off the main thread, so tests poll with TestSupport.waitFor before asserting. The start
 * and find helpers cut the boilerplate of building activities and searching view trees.
 */
package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.ds.greenbrowser.R;
import com.google.zxing.activity.CaptureActivity;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.ui.RecognizerDialog;
import com.oa.eastfirst.activity.ExchangePagesTest;
import com.oa.eastfirst.adapter.QuickNavAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.database.SaveUrlStore;
import com.oa.eastfirst.domain.SaveUrlBO;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.entity.HomeData;
import com.oa.eastfirst.message.IntegralActivity;
import com.oa.eastfirst.message.IntegralActivityTest;
import com.oa.eastfirst.util.CacheManager;
import com.oa.eastfirst.view.HomePageView;
import com.oa.eastfirst.view.HomePartView;
import com.oa.eastfirst.view.MainUserPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The remaining screens, each through its own code against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RemainingScreensTest {

    /**
     * Runs setup() and then drains the main looper, so work posted during create and resume has
     * run before the test looks at the activity.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth-first, pre-order search: returns the view itself if it matches, else the first match
     * among its children in index order, else null. For a decor view holding a toolbar and then a
     * WebView, the toolbar's whole subtree is searched before the WebView is reached.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void novelGridLoadsFirstPageThenPullUpAddsTheNext() throws Exception {
        final NovelActivity activity = start(NovelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NovelActivity.class));
        // The first reply brings 9 novels; currentPage is then 2, the next page to ask for.
        TestSupport.waitFor(() -> activity.novelView.getNovels().size() == 9);
        assertEquals(9, activity.novelView.getNovels().size());
        assertEquals(2, activity.currentPage);

        // Calls the pull-up handler directly instead of simulating a drag; null stands in for the
        // list view argument.
        new NovelRefreshListener(activity).onPullUpToRefresh(null);
        // The second page adds 3 novels, giving 12, and the counter moves on to 3.
        TestSupport.waitFor(() -> activity.novelView.getNovels().size() == 12);
        assertEquals(12, activity.novelView.getNovels().size());
        assertEquals(3, activity.currentPage);
    }

    @Test
    public void mineShowsUserPageWhoseSettingsItemStartsSettings() {
        MineActivity activity = start(MineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineActivity.class));
        // The user page is found by type anywhere under ll_content, so the test does not depend on
        // where it sits in that container.
        MainUserPage page = find(activity.findViewById(R.id.ll_content), MainUserPage.class);
        assertNotNull(page);
        page.findViewById(R.id.user_item_settings).performClick();
        // The settings item uses startActivityForResult, so both the intent and its request code
        // are recorded.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code must match the one MineActivity passes when it opens settings.
        assertEquals(10, started.requestCode);
    }

    @Test
    public void webPageActivityLoadsItsUrlExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewPageActivity.class)
                .putExtra("url", "https://api.newsapp.example/article/a1.html");
        WebviewPageActivity activity = start(WebviewPageActivity.class, intent);
        // Found by type from the decor view; null here means the layout has no WebView at all.
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        assertNotNull(web);
        assertEquals("https://api.newsapp.example/article/a1.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void searchEntryOpensMainWithSearchDataAndCloses() {
        SearchActivity activity = start(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        // SearchActivity forwards during setup, carrying the URL as the intent's data rather than
        // as an extra, and then finishes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.search.com/", next.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qrScanStartsForOpenUrlAndItsResultOpensTheUrl() {
        MainActivity activity = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The bar is built on the running MainActivity, so its QR icon's request is recorded on
        // that activity's shadow.
        HomePartView bar = new HomePartView(activity);
        bar.getRootView().findViewById(R.id.QR_code_icon).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(MainActivity.REQUEST_OPEN_URL, started.requestCode);

        // receiveResult hands the scan result to MainActivity's onActivityResult with the request
        // code recorded for this intent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "https://qr.example/page"));
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is taken because start-up or earlier steps may already have sent
        // others through the same application.
        Intent open = sent.get(sent.size() - 1);
        assertEquals("com.dftt.addwebview", open.getAction());
        assertEquals("https://qr.example/page", open.getStringExtra("url"));
    }

    @Test
    public void quickNavigationGridShowsCommonSitesAndATapOpensOne() throws Exception {
        MainActivity activity = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        final HomePageView home = new HomePageView(activity);
        // The home view asks for its sites itself once built; the test waits until the reply has
        // filled websites.
        TestSupport.waitFor(() -> !home.websites.isEmpty());
        assertFalse(home.websites.isEmpty());
        assertEquals("百科", home.websites.get(0).getName());
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView)
                home.getView().findViewById(R.id.recyclerView);
        // The check allows the adapter to hold more tiles than there are sites.
        assertTrue(grid.getAdapter().getItemCount() >= home.websites.size());

        // A tap on the first tile opens its site in the app's web page.
        android.support.v7.widget.RecyclerView.ViewHolder tile = grid.getAdapter().createViewHolder(grid,
                grid.getAdapter().getItemViewType(0));
        // The tile is created and bound outside any layout pass so its click listener can be fired
        // directly.
        grid.getAdapter().bindViewHolder(tile, 0);
        tile.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // A tile opens its site in IntegralActivity with the site URL as an extra, not through the
        // add-webview broadcast.
        assertEquals("com.oa.eastfirst.message.IntegralActivity", opened.getComponent().getClassName());
        assertEquals("https://api.navsite.example/site/11", opened.getStringExtra("url"));
    }

    @Test
    public void voiceSearchOpensTheDialogAndItsResultOpensThePage() {
        MainActivity activity = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A phone whose speech library loads; the probe at start finds none under Robolectric.
        BaseApplication.mscSupported = true;
        HomePartView bar = new HomePartView(activity);
        bar.getRootView().findViewById(R.id.iv_voice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RecognizerDialog);
        assertTrue(dialog.isShowing());

        // The recognition service hands the heard text to the dialog, which tells its listener.
        RecognizerResult heard = new RecognizerResult();
        heard.text = "https://voice.example/page";
        ((RecognizerDialog) dialog).deliverResults(new ArrayList<>(Collections.singletonList(heard)), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent open = sent.get(sent.size() - 1);
        assertEquals("com.dftt.addwebview", open.getAction());
        assertEquals("https://voice.example/page", open.getStringExtra("url"));
    }

    @Test
    public void quickNavigationKeepsAnAddedPageAndALongPressRemovesItAfterTheDialog() throws Exception {
        final MainActivity activity = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView)
                activity.pageController.pages.get(1).findViewById(R.id.recyclerView);
        final QuickNavAdapter adapter = (QuickNavAdapter) grid.getAdapter();
        // Four common sites, then the reply's nameless entry: the add-site tile.
        TestSupport.waitFor(() -> adapter.getItemCount() == 5);

        // The save-page popup's "add to home" goes through MainActivity.addWebsite.
        WebsiteInfo page = new WebsiteInfo();
        page.setTitle("Saved page");
        page.setUrl("https://api.navsite.example/site/3");
        // addWebsite stores the page in SaveUrlStore and refreshes the grid, which grows to 6 with
        // the new page last.
        activity.addWebsite(page);
        TestSupport.waitFor(() -> adapter.getItemCount() == 6);
        assertEquals("Saved page", adapter.websites.get(5).getTitle());
        SaveUrlBO saved = new SaveUrlBO();
        saved.setUrl("https://api.navsite.example/site/3");
        // Only the URL is set on this probe, and exists still finds the saved page by it.
        assertTrue(new SaveUrlStore(activity).exists(saved));

        android.support.v7.widget.RecyclerView.ViewHolder tile = adapter.createViewHolder(grid, adapter.getItemViewType(5));
        adapter.bindViewHolder(tile, 5);
        // A handled long press returns true; the site is not removed until the dialog is
        // confirmed, so the count stays 6.
        assertTrue(tile.itemView.performLongClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(6, adapter.getItemCount());
        dialog.findViewById(R.id.sure).performClick();
        // Idling lets the removal reach both the adapter and the store.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(5, adapter.getItemCount());
        assertFalse(new SaveUrlStore(activity).exists(saved));

        // The same holder recycled as the reply's add-site tile no longer removes the old site,
        // and a tap opens the navigation page.
        adapter.bindViewHolder(tile, 4);
        // The tile is given a parent before it is clicked, as it would have inside the grid.
        new android.widget.FrameLayout(activity).addView(tile.itemView);
        // Counting shown dialogs first lets the next lines prove the long press opened none.
        int shown = ShadowDialog.getShownDialogs().size();
        assertFalse(tile.itemView.performLongClick());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        tile.itemView.performClick();
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://api.navsite.example/Navigation/Index.aspx", navigation.getStringExtra("url"));
        // The grid's add-site tile shows its icon from the app's resources.
        Callable<Boolean> iconShown = () -> grid.findViewHolderForAdapterPosition(4) != null && ((ImageView)
                grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.icon)).getDrawable() != null;
        TestSupport.waitFor(iconShown);
        assertTrue(iconShown.call());

        // An add button of the navigation page hands its site to the screen's bridge; the site
        // then shows on the grid.
        IntegralActivity navigationPage = start(IntegralActivity.class, navigation);
        // Fetches the navigation page's HTML and finds its first setWebsite call; its three quoted
        // arguments go to the bridge as the page would pass them.
        Matcher add = Pattern.compile("java_obj\\.setWebsite\\('([^']*)','([^']*)','([^']*)'\\)")
                .matcher(ExchangePagesTest.get(navigation.getStringExtra("url")));
        assertTrue(add.find());
        ((IntegralActivity.JsBridge) IntegralActivityTest.page(navigationPage).getJavascriptInterface("java_obj"))
                .setWebsite(add.group(1), add.group(2), add.group(3));
        // The bridge's site becomes the sixth tile, and its URL is the call's second argument.
        TestSupport.waitFor(() -> adapter.getItemCount() == 6);
        assertEquals(add.group(2), adapter.websites.get(5).getUrl());
    }

    @Test
    public void headerNavigationGridShowsGetHomeSitesKeepsThemInTheCacheAndATapOpensOne() throws Exception {
        // Clearing the cache first means the grid's 8 sites can only come from the reply, not from
        // an earlier run.
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).remove("HOMEDATA_CACHE");
        final MainActivity activity = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        final GridView grid = (GridView) activity.pageController.topSearchBar.getGridView();
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 8);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("新闻", ((WebsiteInfo) grid.getAdapter().getItem(0)).getName());

        // A tap plays the press animation, then opens the site in the app's web page.
        grid.getAdapter().getView(0, null, grid).performClick();
        // idleFor moves the clock one second ahead, so the press animation ends and the delayed
        // open runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent open = sent.get(sent.size() - 1);
        assertEquals("com.dftt.addwebview", open.getAction());
        assertEquals("https://api.navsite.example/site/1", open.getStringExtra("url"));

        // The reply was cached: a header built later shows the sites before any reply comes.
        HomeData cached = (HomeData) CacheManager.getInstance(activity).getObject("HOMEDATA_CACHE");
        // The cached reply holds all 8 navigations, the same sites the grid shows.
        assertEquals(8, cached.getData().getNavigations().size());
        HomePartView later = new HomePartView(activity);
        // A header built now shows 8 sites right away, with no waitFor, so it must have taken them
        // from the cache.
        assertEquals(8, ((GridView) later.getGridView()).getAdapter().getCount());
    }
}
