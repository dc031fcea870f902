/*
 * Writes bookmarks and history straight into HistoryBookmarkStore, then opens FavoritesActivity
 * and checks what its adapters show. Loading is asynchronous, so each test waits with
 * TestSupport.waitFor on an adapter count before asserting. The first test deletes one of two
 * same-titled bookmarks through the long-press popup and the confirm dialog, then checks by URL
 * that the other one survives. The second test opens the history tab through the position extra
 * and checks that the visited page appears under today's group.
 */
package com.oa.eastfirst;

import static com.oa.eastfirst.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.database.HistoryBookmarkStore;
import com.oa.eastfirst.domain.WebsiteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/** The favourites screen: bookmarks saved from the browser, and the browsing history. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /** Saves a page as the browser does (MainActivity.onActivityResult, PageWebViewClient). */
    private static void savePage(boolean bookmark, String title, String url, long time) {
        WebsiteInfo site = new WebsiteInfo();
        site.setTitle(title);
        site.setUrl(url);
        // Stored as epoch milliseconds in a string; the history test passes the current time so
        // the page falls under today.
        site.setTime(String.valueOf(time));
        new HistoryBookmarkStore(RuntimeEnvironment.getApplication(), bookmark).save(site);
    }

    /** The bookmark tab's list, found on screen by its adapter. */
    private static ListView findList(View view, FavoritesActivity activity) {
        // Matches by adapter identity, so only the list bound to bookAdapter qualifies and any
        // other ListView in the tree is passed over.
        if (view instanceof ListView && ((ListView) view).getAdapter() == activity.bookAdapter) {
            return (ListView) view;
        }
        // Depth-first walk of the view tree; returns null when no list carries the adapter.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i), activity);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void savedPageShowsInBookmarksAndIsDeletedAlone() throws Exception {
        long now = System.currentTimeMillis();
        savePage(true, "Example", "https://api.navsite.example/site/11", now);
        // Same title, another URL and a time one millisecond later, so only the URL tells the two
        // rows apart.
        savePage(true, "Example", "https://api.navsite.example/site/12", now + 1);
        final FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.bookAdapter.getCount() == 2;
            }
        });
        assertEquals(2, activity.bookAdapter.getCount());

        // Long press on the first bookmark row, then delete in its menu and confirm.
        ListView list = findList(activity.getWindow().getDecorView(), activity);
        // Builds a fresh view for position 0 from the adapter, with no convertView, and uses it as
        // the pressed row.
        View row = activity.bookAdapter.getView(0, null, list);
        WebsiteInfo pressed = (WebsiteInfo) activity.bookAdapter.getItem(0);
        assertEquals("Example", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        // Calls the listener directly instead of long-pressing, with position 0 and id 0; the
        // popup it opens is then taken as the latest one the application shadow recorded.
        new HistoryLongClickListener(activity).onItemLongClick(list, row, 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popup_delete).performClick();
        activity.clearDialog.findViewById(R.id.sure).performClick();

        // The adapter drops the row at once after the confirm, while the stored rows are polled
        // below, since the delete in the store may finish later.
        assertEquals(1, activity.bookAdapter.getCount());
        final Application app = RuntimeEnvironment.getApplication();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new HistoryBookmarkStore(app, true).queryAll().size() == 1;
            }
        });
        List<WebsiteInfo> left = new HistoryBookmarkStore(app, true).queryAll();
        assertEquals(1, left.size());
        // Both rows share the title, so comparing URLs is what shows the pressed one was removed.
        assertTrue(!left.get(0).getUrl().equals(pressed.getUrl()));
        assertEquals("Example", left.get(0).getTitle());
    }

    @Test
    public void historyShowsAVisitedPageUnderToday() throws Exception {
        savePage(false, "Weather today", "http://www.provider.example/weather", System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoritesActivity.class);
        // Position 2 selects the history tab, which currentTab confirms after setup.
        intent.putExtra("position", 2);
        final FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the history adapter has built its three groups.
                return activity.historyAdapter.getGroupCount() == 3;
            }
        });

        assertEquals(2, activity.currentTab);
        assertEquals(activity.getString(R.string.today), activity.historyAdapter.getWebsitesInfo(0).getTime());
        // Child 0 of group 0 is the page saved at the current time.
        View child = activity.historyAdapter.getChildView(0, 0, true, null, activity.historyList);
        assertEquals("Weather today", ((TextView) child.findViewById(R.id.item_title)).getText().toString());
        assertEquals("http://www.provider.example/weather", ((TextView) child.findViewById(R.id.item_url)).getText().toString());
    }
}
