package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ds.greenbrowser.R;
import com.google.zxing.activity.CaptureActivity;
import com.oa.eastfirst.view.HomePageView;
import com.oa.eastfirst.view.HomePartView;
import com.oa.eastfirst.view.MainUserPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Issue 15's remaining screens, each through its own code against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RemainingScreensTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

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
        TestSupport.waitFor(() -> activity.novelView.getNovels().size() == 9);
        assertEquals(9, activity.novelView.getNovels().size());
        assertEquals(2, activity.currentPage);

        new NovelRefreshListener(activity).onPullUpToRefresh(null);
        TestSupport.waitFor(() -> activity.novelView.getNovels().size() == 12);
        assertEquals(12, activity.novelView.getNovels().size());
        assertEquals(3, activity.currentPage);
    }

    @Test
    public void mineShowsUserPageWhoseSettingsItemStartsSettings() {
        MineActivity activity = start(MineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineActivity.class));
        MainUserPage page = find(activity.findViewById(R.id.ll_content), MainUserPage.class);
        assertNotNull(page);
        page.findViewById(R.id.user_item_settings).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10, started.requestCode);
    }

    @Test
    public void webPageActivityLoadsItsUrlExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewPageActivity.class)
                .putExtra("url", "https://api.newsapp.example/article/a1.html");
        WebviewPageActivity activity = start(WebviewPageActivity.class, intent);
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        assertNotNull(web);
        assertEquals("https://api.newsapp.example/article/a1.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void searchEntryOpensMainWithSearchDataAndCloses() {
        SearchActivity activity = start(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.search.com/", next.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qrScanStartsForOpenUrlAndItsResultOpensTheUrl() {
        MainActivity activity = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        HomePartView bar = new HomePartView(activity);
        bar.getRootView().findViewById(R.id.QR_code_icon).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(MainActivity.REQUEST_OPEN_URL, started.requestCode);

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "https://qr.example/page"));
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent open = sent.get(sent.size() - 1);
        assertEquals("com.dftt.addwebview", open.getAction());
        assertEquals("https://qr.example/page", open.getStringExtra("url"));
    }

    @Test
    public void quickNavigationGridShowsCommonSitesAndATapOpensOne() throws Exception {
        MainActivity activity = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        final HomePageView home = new HomePageView(activity);
        TestSupport.waitFor(() -> !home.websites.isEmpty());
        assertFalse(home.websites.isEmpty());
        assertEquals("百科", home.websites.get(0).getName());
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView)
                home.getView().findViewById(R.id.recyclerView);
        assertTrue(grid.getAdapter().getItemCount() >= home.websites.size());

        // A tap on the first tile opens its site in the app's web page.
        android.support.v7.widget.RecyclerView.ViewHolder tile = grid.getAdapter().createViewHolder(grid,
                grid.getAdapter().getItemViewType(0));
        grid.getAdapter().bindViewHolder(tile, 0);
        tile.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.oa.eastfirst.message.IntegralActivity", opened.getComponent().getClassName());
        assertEquals("https://api.navsite.example/site/11", opened.getStringExtra("url"));
    }
}
