package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.message.IntegralActivity;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.view.ScrollWebView;
import com.oa.eastfirst.view.WebSearchPanel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The browser's jobs from issue 7, driven through MainActivity's bottom bar and broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static WebSearchPanel open(MainActivity activity, String url) {
        Intent intent = new Intent("com.dftt.addwebview");
        intent.putExtra("url", url);
        activity.sendBroadcast(intent);
        idle();
        return activity.pageController.getWebViewPage();
    }

    private static void tap(MainActivity activity, int id) {
        activity.getMainPageView().getRootView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void homeButtonMovesThePager() {
        MainActivity activity = start();
        int before = activity.pageController.getViewPager().getCurrentItem();
        tap(activity, R.id.home);
        int after = activity.pageController.getViewPager().getCurrentItem();
        assertEquals(before == 0 ? 1 : 0, after);
    }

    @Test
    public void urlBroadcastLoadsTheAddressInTheWebPage() {
        MainActivity activity = start();
        WebSearchPanel panel = open(activity, "http://news.example/a.html");
        assertNotNull(panel);
        assertEquals("http://news.example/a.html", panel.getWebView().getUrl());
    }

    @Test
    public void keywordBroadcastSearchesWithTheSearchUrl() {
        MainActivity activity = start();
        WebSearchPanel panel = open(activity, "weather");
        assertEquals(AppConfig.searchUrl + "weather", panel.getWebView().getUrl());
    }

    @Test
    public void barBackGoesBackAndForwardGoesForwardInTheWebView() {
        MainActivity activity = start();
        open(activity, "http://news.example/a.html");
        WebSearchPanel panel = open(activity, "http://news.example/b.html");
        ScrollWebView webView = panel.getWebView();
        tap(activity, R.id.fl_first);
        assertEquals("http://news.example/a.html", webView.getUrl());
        tap(activity, R.id.fl_second);
        assertEquals("http://news.example/b.html", webView.getUrl());
    }

    @Test
    public void windowCountButtonOpensTheWindowStack() {
        MainActivity activity = start();
        tap(activity, R.id.window);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(StackViewActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void userCentreItemsStartTheirScreens() {
        MainActivity activity = start();
        View popup = activity.getMainPageView().getPopupView();
        int[] items = {R.id.itme_01, R.id.itme_03, R.id.itme_05, R.id.itme_06};
        Class<?>[] screens = {FavoritesActivity.class, IntegralActivity.class, FavoritesActivity.class,
                SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            popup.findViewById(items[i]).performClick();
            idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void webViewKeepsItsHeightAfterScrolling() {
        MainActivity activity = start();
        ScrollWebView webView = open(activity, "http://news.example/a.html").getWebView();
        webView.scrollTo(0, 10);
        idle();
        assertEquals(webView.getOriginalHeight(), webView.getHeight());
        assertTrue(webView.getLayoutParams().height != 0);
    }
}
