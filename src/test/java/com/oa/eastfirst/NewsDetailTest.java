/*
 * Drives NewsDetailActivity under Robolectric with the extras a list row passes, then checks the
 * loading dialog, the favourite toggle, the page's JavaScript bridge, load errors and the close
 * and back buttons. It also drives NotifyNewsDetailActivity and checks that it forwards to the
 * article screen. Each test builds a fresh activity through open(), so only shared preferences and
 * the favourites store outlive a test. After bridge or WebViewClient callbacks the main looper is
 * idled, because their effects are posted to it and would not yet show when the assertions run.
 */
package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.database.FavoritesDao;
import com.oa.eastfirst.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The article screen as a list row starts it (NewsItemClickListener's extras), and the
 * notification trampoline that forwards to it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
    /**
     * The query string matters: relateNews carries it over to the related article's path, which is
     * why the related-news test expects id=a1&channel=1 on the new URL.
     */
    private static final String URL = "https://api.newsapp.example/article/a1.html?id=a1&channel=1";

    /**
     * setup() takes the activity through create, start and resume, so the web view has already
     * been told to load URL when this returns.
     */
    private static ActivityController<NewsDetailActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        intent.putExtra("url", URL);
        intent.putExtra("AllowSlide", true);
        intent.putExtra("ImageUrl", "https://api.newsapp.example/img/a1_0.png");
        intent.putExtra("ContentText", "今日要闻 第1条");
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
    }

    @Test
    public void articleLoadsAndFavouriteToggles() {
        NewsDetailActivity activity = open().get();
        // The page is taken as the first child of the container from getNewsDetailWebView; the
        // cast fails if that container's first child is anything else.
        android.webkit.WebView page = (android.webkit.WebView) activity.getNewsDetailWebView().getChildAt(0);
        assertEquals(URL, shadowOf(page).getLastLoadedUrl());
        // The dialog is still up because nothing has yet reported the page as complete.
        assertTrue(activity.loadingView.isShowing());

        // FavoritesDao reads the same store that the title-bar button writes, so a fresh instance
        // sees each click's effect at once, with no idling.
        FavoritesDao favorites = new FavoritesDao(activity);
        // The first click adds the article and the second removes it; the URL is passed as both
        // arguments of isFavorite.
        activity.findViewById(R.id.iv_titlebar_favorite).performClick();
        assertTrue(favorites.isFavorite(URL, URL));
        activity.findViewById(R.id.iv_titlebar_favorite).performClick();
        assertFalse(favorites.isFavorite(URL, URL));
    }

    @Test
    public void pageBridgeEndsLoadingAndOpensRelatedNews() {
        NewsDetailActivity activity = open().get();
        // An inner-class instance bound to this activity, so its callbacks act on the activity
        // under test just as calls from the page would.
        NewsDetailActivity.NewsDetailJsBridge bridge = activity.new NewsDetailJsBridge();
        // What the page calls once it is complete: the loading dialog goes, the share is prepared.
        bridge.webLoadComplete("{}");
        // The bridge posts its work to the main thread, so the looper must be idled before the
        // dialog and share are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.loadingView.isShowing());
        assertNotNull(activity.customShare);

        // A related article keeps the query of the page it was found on.
        bridge.relateNews("{\"url\":\"https://api.newsapp.example/article/a2.html\",\"fr\":\"related\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent it returns; a second call would give the next
        // one or null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://api.newsapp.example/article/a2.html?id=a1&channel=1", started.getStringExtra("url"));
        assertEquals("related", started.getStringExtra("newsType"));
    }

    @Test
    public void aFailedLoadEndsLoading() {
        NewsDetailActivity activity = open().get();
        android.webkit.WebView page = (android.webkit.WebView) activity.getNewsDetailWebView().getChildAt(0);
        // What the web view reports when the article can't be fetched, e.g. with no network.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_INTERNET_DISCONNECTED", URL);
        // Idling runs the error handling posted to the main thread, which is what dismisses the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.loadingView.isShowing());
    }

    @Test
    public void closeAndBackLeaveTheArticle() {
        // Two separate activities are used because the first is already finishing after close and
        // cannot also test back.
        NewsDetailActivity first = open().get();
        first.findViewById(R.id.iv_close).performClick();
        assertTrue(first.isFinishing());

        NewsDetailActivity second = open().get();
        second.findViewById(R.id.back).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void notificationOpensTheArticle() {
        // The first-open flag is reset to 0 so the test can see the trampoline change it to 1.
        PrefsUtil.setInt(RuntimeEnvironment.getApplication(), "is_first_open_notify", 0);
        Bundle info = new Bundle();
        info.putString("url", URL);
        info.putString("type", "messageservice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifyNewsDetailActivity.class);
        // The trampoline reads url and type from the Bundle under topnewsinfo and forwards type as
        // the newsType extra.
        intent.putExtra("topnewsinfo", info);
        NotifyNewsDetailActivity activity = Robolectric.buildActivity(NotifyNewsDetailActivity.class, intent).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(URL, started.getStringExtra("url"));
        assertEquals("messageservice", started.getStringExtra("newsType"));
        assertEquals(1, PrefsUtil.getInt(RuntimeEnvironment.getApplication(), "is_first_open_notify", 0));
        // The trampoline finishes after forwarding, so only the article screen remains.
        assertTrue(activity.isFinishing());
    }
}
