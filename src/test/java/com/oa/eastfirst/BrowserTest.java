/*
 * Drives MainActivity under Robolectric through its bottom bar, user-centre popup and the
 * com.dftt.addwebview broadcast, then checks the pager position, the loaded URL, started screens
 * and toasts. Each action is followed by idle, which runs the main looper so posted work finishes
 * before the asserts. idle and open are package-level so that BrowserPanelsTest can use them too,
 * and the @After step clears the static state that outlives each activity.
 */
package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.domain.PageHolder;
import com.oa.eastfirst.message.IntegralActivity;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.view.ScrollWebView;
import com.oa.eastfirst.view.WebSearchPanel;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The browser's jobs, driven through MainActivity's bottom bar and broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    // The menu's open state and the window list are static and would carry into the next test.
    @After
    public void resetStatics() {
        PageHolder.sIsShowMenu = false;
        MainActivity.windowInfos = null;
    }

    /**
     * Builds and sets up the main screen, then idles so startup work posted to the looper has run.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Advances the main looper by three seconds of simulated time, running everything posted or
     * delayed within that span; work delayed longer stays pending.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Puts the address or keyword in the url extra of the broadcast MainActivity listens for,
     * idles, and returns the web page panel held by the page controller.
     */
    static WebSearchPanel open(MainActivity activity, String url) {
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
        // From the start page, home toggles the pager between items 0 and 1: starting on 0 it must
        // end on 1, otherwise on 0.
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
        // A plain word is not an address, so it is appended to AppConfig.searchUrl and loaded.
        assertEquals(AppConfig.searchUrl + "weather", panel.getWebView().getUrl());
    }

    @Test
    public void barBackGoesBackAndForwardGoesForwardInTheWebView() {
        MainActivity activity = start();
        open(activity, "http://news.example/a.html");
        ScrollWebView webView = open(activity, "http://news.example/b.html").getWebView();
        // The test engine keeps no history of its own loads, so the two pages are entered by hand.
        ShadowWebView engine = shadowOf((android.webkit.WebView) webView.getChildAt(0));
        engine.pushEntryToHistory("http://news.example/a.html");
        engine.pushEntryToHistory("http://news.example/b.html");
        // fl_first acts as back: it calls goBack once, which leaves a forward entry; fl_second
        // then goes forward, leaving a back entry and no forward one.
        tap(activity, R.id.fl_first);
        assertEquals(1, engine.getGoBackInvocations());
        assertTrue(webView.canGoForward());
        tap(activity, R.id.fl_second);
        assertTrue(webView.canGoBack());
        assertTrue(!webView.canGoForward());
    }

    @Test
    public void homeButtonLeavesTheWebPageForTheHomePage() {
        MainActivity activity = start();
        open(activity, "http://news.example/a.html");
        // Opening a page moves the pager to item 2; home then returns it to item 0.
        assertEquals(2, activity.pageController.getViewPager().getCurrentItem());
        tap(activity, R.id.home);
        assertEquals(0, activity.pageController.getViewPager().getCurrentItem());
    }

    @Test
    public void addressWithTwoDotsIsOpenedAndOneDotIsSearched() {
        MainActivity activity = start();
        WebSearchPanel panel = open(activity, "www.news.example/a");
        assertEquals("http://www.news.example/a", panel.getWebView().getUrl());
        open(activity, "news.example");
        assertEquals(AppConfig.searchUrl + "news.example", panel.getWebView().getUrl());
    }

    @Test
    public void menuButtonOpensTheUserCentre() {
        MainActivity activity = start();
        tap(activity, R.id.main);
        assertEquals(View.VISIBLE, activity.getMainPageView().getPopupView().getVisibility());
    }

    @Test
    public void userCentreExitItemFinishesTheApp() {
        MainActivity activity = start();
        // The exit entry is tapped without opening the menu first and must still finish the
        // activity.
        activity.getMainPageView().getPopupView().findViewById(R.id.itme_08).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullscreenItemIsRefusedOnTheHomePageAndTogglesOnAWebPage() {
        MainActivity activity = start();
        tap(activity, R.id.main);
        View item = activity.getMainPageView().getPopupView().findViewById(R.id.itme_07);
        item.performClick();
        idle();
        // On the home page the fullscreen entry only shows the no_fullscreen_tips toast and leaves
        // fullscreen off.
        assertEquals(activity.getString(R.string.no_fullscreen_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFullscreen());

        // The menu is closed, a page is opened, and the menu opened again on it.
        tap(activity, R.id.main);
        open(activity, "http://news.example/a.html");
        tap(activity, R.id.main);
        // The same entry view is tapped again after the menu is reopened on a page, so the popup's
        // views outlive closing the menu.
        item.performClick();
        idle();
        assertTrue(activity.isFullscreen());
    }

    @Test
    public void windowCountButtonOpensTheWindowStack() {
        MainActivity activity = start();
        tap(activity, R.id.window);
        // The windows button must start the window stack even when no page is open.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(StackViewActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void windowStackShowsTheOpenWindow() {
        MainActivity activity = start();
        open(activity, "http://news.example/a.html");
        tap(activity, R.id.window);
        Intent started = shadowOf(activity).getNextStartedActivity();
        StackViewActivity stack = Robolectric.buildActivity(StackViewActivity.class, started).setup().get();
        idle();
        RecyclerView cards = (RecyclerView) stack.findViewById(R.id.rcv);
        assertEquals(1, cards.getAdapter().getItemCount());

        // Closing the last card, then going back, leaves the stack.
        cards.getChildAt(0).findViewById(R.id.iv_close).performClick();
        idle();
        assertEquals(0, cards.getAdapter().getItemCount());
        stack.findViewById(R.id.tv_back).performClick();
        idle();
        assertTrue(stack.isFinishing());
    }

    @Test
    public void userCentreItemsStartTheirScreens() {
        MainActivity activity = start();
        View popup = activity.getMainPageView().getPopupView();
        int[] items = {R.id.itme_01, R.id.itme_02, R.id.itme_03, R.id.itme_05, R.id.itme_06};
        // items and screens are parallel arrays: itme_01 and itme_05 both start FavoritesActivity,
        // and itme_06 starts SettingActivity.
        Class<?>[] screens = {FavoritesActivity.class, DownloadManageActivity.class, IntegralActivity.class,
                FavoritesActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            popup.findViewById(items[i]).performClick();
            idle();
            // getNextStartedActivity removes each intent it returns, so every pass checks only the
            // screen started by its own tap.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void webViewKeepsItsHeightAfterScrolling() {
        MainActivity activity = start();
        ScrollWebView webView = open(activity, "http://news.example/a.html").getWebView();
        // After a scroll the web view must keep the height it recorded at first, and its layout
        // height must not have become 0.
        webView.scrollTo(0, 10);
        idle();
        assertTrue(webView.getOriginalHeight() > 0);
        assertEquals(webView.getOriginalHeight(), webView.getHeight());
        assertTrue(webView.getLayoutParams().height != 0);
    }
}
