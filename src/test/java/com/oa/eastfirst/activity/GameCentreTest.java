/*
 * Exercises the game centre after its game list arrives: the pager's two tabs, tab highlighting,
 * the start button of a game that is not installed, and one desk's list launching a game that is
 * installed. Tab state is read from the activity's fields after waiting, because the list and page
 * changes arrive asynchronously. Installed packages are registered with the shadow package manager
 * before the desk screen is built, since its rows are built when it opens.
 */
package com.oa.eastfirst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.ComponentName;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.oa.eastfirst.DownLoadService;
import com.oa.eastfirst.TestSupport;
import com.ds.greenbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.Callable;

/**
 * The game centre on GetGameListEx.aspx: two tabs that follow the pager, a game's start button
 * downloads a game that is not installed, and one desk's list launches an installed game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCentreTest {

    private static RecyclerView recycler(View page) {
        return (RecyclerView) page.findViewById(R.id.recyclerview);
    }

    @Test
    public void tabsDownloadAndLaunch() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GameListActivity.class);
        final GameListActivity games = Robolectric.buildActivity(GameListActivity.class, open).setup().get();
        // The pager's adapter is set only once the game list has been answered.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return games.viewpager.getAdapter() != null;
            }
        });
        // The header video URL is the one the game list sends.
        assertEquals(2, games.viewpager.getAdapter().getCount());
        // The header plays the portal's video.
        assertEquals("http://down.games.example/Resource/wnbrowser/wnbrowser.mp4", games.videoplayer.videoUrl);

        // The second tab's title brings its page and takes the highlight.
        games.tvTab2.performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // currentTab changes through the pager's page change after the tab click, so it is
                // polled rather than read at once.
                return games.currentTab == 1;
            }
        });
        assertEquals(1, games.viewpager.getCurrentItem());
        // The selected tab is 18 sp, converted to pixels with the screen's display metrics; the
        // 0.5 tolerance covers float rounding.
        float big = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, games.getResources().getDisplayMetrics());
        assertEquals(big, games.tvTab2.getTextSize(), 0.5f);

        // A senior game that is not installed: its start button downloads it.
        RecyclerView senior = games.seniorRecycler;
        // A RecyclerView creates its row views only when it is laid out, so an exact 480 by 800
        // measure and layout make child 0 exist.
        senior.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        senior.layout(0, 0, 480, 800);
        senior.getChildAt(0).findViewById(R.id.btn_start).performClick();
        // For a game that is not installed, the start button starts DownLoadService with the APK
        // address in the url extra.
        Intent download = shadowOf(games).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://down.games.example/Resource/apk/g3.apk", download.getStringExtra("url"));

        // One desk, by its title, launches an installed game.
        ShadowPackageManager pm = shadowOf(games.getPackageManager());
        // Registers a package with a main launcher activity, so that looking up a launch intent
        // for that package finds a component.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.games.match";
        pm.installPackage(installed);
        ComponentName launcher = new ComponentName("com.example.games.match", "com.example.games.match.Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);

        Intent desk = new Intent(RuntimeEnvironment.getApplication(), GameListActivity2.class);
        // The TITLE extra selects which desk's games the screen lists.
        desk.putExtra("TITLE", "休闲");
        GameListActivity2 list = Robolectric.buildActivity(GameListActivity2.class, desk).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        // Not installed first (the official pick, the jump game), then the installed one.
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        // The third row is the installed game, so clicking it launches it rather than downloading
        // it.
        rows.getChildAt(2).performClick();
        // The launch goes through the application context, so the intent is read from the
        // application.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(started.toString(), started.getComponent() != null
                && "com.example.games.match".equals(started.getComponent().getPackageName()));
    }
}
