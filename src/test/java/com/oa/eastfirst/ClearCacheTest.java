/*
 * Seeds four kinds of browsing data: a history row and a bookmark row through
 * HistoryBookmarkStore, a typed search in the search_history preferences, and a cookie. It then
 * opens the clear-cache dialog from settings, ticks the cookies row and confirms. Finally it
 * checks that every store is empty. The main looper is idled after the opening click and after the
 * confirm, so that work posted to it has run before the next step reads state.
 */
package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.CookieManager;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.database.HistoryBookmarkStore;
import com.oa.eastfirst.domain.WebsiteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The clear-cache dialog clears what its ticked rows name: with the default ticks plus
 * "cookies", the browsing history, the typed searches, the bookmarks and the cookies are gone.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest {

    /**
     * Builds a record whose time is the current epoch milliseconds as a decimal string, the form
     * the store is given throughout these tests.
     */
    private static WebsiteInfo site(String title, String url) {
        WebsiteInfo info = new WebsiteInfo();
        info.setTitle(title);
        info.setUrl(url);
        info.setTime(String.valueOf(System.currentTimeMillis()));
        return info;
    }

    @Test
    public void tickedRowsAreCleared() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The boolean picks the store: false for history, true for bookmarks, as in
        // FavoritesTest.savePage.
        new HistoryBookmarkStore(settings, false).save(site("Visited", "https://api.navsite.example/site/1"));
        new HistoryBookmarkStore(settings, true).save(site("Saved", "https://api.navsite.example/site/2"));
        // commit writes synchronously, so the entry exists before the dialog is opened.
        settings.getSharedPreferences("search_history", Context.MODE_PRIVATE).edit().putString("history", "weather").commit();
        CookieManager.getInstance().setCookie("https://api.navsite.example/", "sid=1");
        // Proves each seed landed, so the zero counts after the confirm show a clear and not a
        // failed save.
        assertEquals(1, new HistoryBookmarkStore(settings, false).queryAll().size());
        assertEquals(1, new HistoryBookmarkStore(settings, true).queryAll().size());

        settings.findViewById(R.id.rl_clear_buffer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.clearCacheDialog.isShowing());
        // The cookies row is not among the default ticks; this click adds it.
        settings.clearCacheDialog.findViewById(R.id.tv_cookies).performClick();
        settings.clearCacheDialog.findViewById(R.id.sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, new HistoryBookmarkStore(settings, false).queryAll().size());
        assertEquals(0, new HistoryBookmarkStore(settings, true).queryAll().size());
        assertTrue(settings.getSharedPreferences("search_history", Context.MODE_PRIVATE).getAll().isEmpty());
        // CookieManager returns null once no cookie is left for the URL.
        assertNull(CookieManager.getInstance().getCookie("https://api.navsite.example/"));
    }
}
