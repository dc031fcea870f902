/*
 * Builds real screens with Robolectric, drives them with touches and clicks, and checks the custom
 * widgets by their effects: clipboard contents, the latest toast, the next started activity and
 * the layout of children. Time moves only when the paused main looper is idled, which runs posted
 * work and animation frames up to the new clock. tap sends a down and an up as the window would,
 * so each widget's own hit-testing must pick the child under the finger. The helpers sign in by
 * saving a UserInfo to the session.
 */
package com.oa.eastfirst.view;

import static com.oa.eastfirst.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.MasterActivity;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.activity.ExchangeActivity;
import com.oa.eastfirst.activity.MakeMoneyActivity;
import com.oa.eastfirst.activity.PayWayListActivity;
import com.oa.eastfirst.domain.PageHolder;
import com.oa.eastfirst.entity.UserInfo;
import com.oa.eastfirst.ui.widget.ListViewEX;
import com.oa.eastfirst.ui.widget.WaterGridView;
import com.oa.eastfirst.ui.widget.WaterLinearLayout;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The custom widgets in the screens that hold them: the master page's moving wave and ripple
 * share rows, the browser's save bar of icon-over-label buttons, the exchange screen's ripple
 * amount grid and the make-money screen's full-height list.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsInLayoutsTest {

    // The menu's open state and the window list are static and would carry into the next test.
    @After
    public void resetStatics() {
        PageHolder.sIsShowMenu = false;
        MainActivity.windowInfos = null;
    }

    /**
     * Advances the main looper's clock by millis and runs everything due by then, animator frames
     * included; no real time passes.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * One string serves as both token and nick name; the share link checked in the first test ends
     * with it.
     */
    static void signIn(String userName) {
        UserInfo user = new UserInfo();
        user.setToken(userName);
        user.setNickName(userName);
        UserSession.saveUser(RuntimeEnvironment.getApplication(), user);
    }

    /** A finger put down and lifted at (x, y) of the view, as the window would deliver it. */
    static void tap(View view, float x, float y) {
        // Down and up share the same down time, as the events of one gesture must. The up comes 50
        // ms later in both event time and looper time, well short of a long press.
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(press);
        idleFor(50);
        MotionEvent release = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(release);
        // obtain hands out pooled events, so they go back to the pool once dispatched.
        press.recycle();
        release.recycle();
        // Lets click handlers posted after the up, and any ripple animation, finish before the
        // caller checks results.
        idleFor(500);
    }

    @Test
    public void masterPageWaveMovesAndShareRowTapsTheButtonUnderTheFinger() {
        signIn("13800000001");
        MasterActivity activity = Robolectric.buildActivity(MasterActivity.class).setup().get();
        // Runs layout and the first animation frames before the wave is read.
        idleFor(100);
        View root = activity.getWindow().getDecorView();

        WaveView wave = (WaveView) root.findViewById(R.id.wave_master);
        assertNotNull(wave);
        // Laid out, the wave has started its sweep; the test clock runs it to the end of a
        // wavelength, so the front phase has moved from 0 to baseY - wavelength.
        assertEquals(wave.getWidth(), wave.waveLength, 0.01f);
        assertEquals(wave.baseY - wave.waveLength, wave.frontPhase, 0.01f);
        // Also proves the phase moved, since a wave whose baseY equalled its waveLength would pass
        // the line above with a phase still at 0.
        assertNotEquals(0f, wave.frontPhase, 0.01f);
        // The back wave runs the master dimen's width ahead of the front one.
        int offset = activity.getResources().getDimensionPixelOffset(R.dimen.master_popup_width);
        assertEquals(offset, wave.backPhase - wave.frontPhase, 0.01f);

        // A tap in the middle third of the second share row is the "link" button: it copies the link.
        View link = root.findViewById(R.id.tv_share5);
        // The tap goes to the row, not to the button, so the row's own touch handling must choose
        // the child under x.
        ViewGroup row = (ViewGroup) link.getParent();
        assertTrue(row instanceof WaterLinearLayout);
        // getLeft is relative to the parent, so x is the link button's centre in the row's
        // coordinates; y is the row's vertical middle.
        tap(row, link.getLeft() + link.getWidth() / 2f, row.getHeight() / 2f);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the share address with the signed-in user name as UserName.
        assertEquals("https://api.app.example/API/Help/ShareApp.aspx?UserName=13800000001",
                String.valueOf(clipboard.getText()));
    }

    @Test
    public void savePageBarShowsIconsOverLabelsAndBookmarksThePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Long idles let start-up, and then the new page's load, settle before the menu is used.
        idleFor(3000);
        // This is the broadcast action the activity answers by opening the url in a new web page.
        Intent open = new Intent("com.dftt.addwebview");
        open.putExtra("url", "http://news.example/a.html");
        activity.sendBroadcast(open);
        idleFor(3000);

        // The menu button opens the user centre over the web page, whose save item opens the bar.
        BottomBarView bar = activity.getMainPageView();
        bar.getRootView().findViewById(R.id.main).performClick();
        idleFor(500);
        bar.getPopupView().findViewById(R.id.itme_04).performClick();
        idleFor(500);
        assertNotNull(bar.favorPopup);
        View content = bar.favorPopup.popupWindow.getContentView();
        int[] buttons = {R.id.edit_btn, R.id.bookmark, R.id.homePage, R.id.homeIcon};
        // 24 dp in pixels, rounded: 24 at density 1 and 48 at density 2.
        int iconSize = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        for (int id : buttons) {
            TopIconBottomTextView button = (TopIconBottomTextView) content.findViewById(id);
            ImageView icon = (ImageView) button.findViewById(R.id.top_icon);
            assertNotNull(icon.getDrawable());
            assertEquals(iconSize, icon.getLayoutParams().width);
            assertEquals(iconSize, icon.getLayoutParams().height);
        }
        TopIconBottomTextView bookmark = (TopIconBottomTextView) content.findViewById(R.id.bookmark);
        assertEquals("书签", ((TextView) bookmark.findViewById(R.id.bottom_text)).getText().toString());

        bookmark.performClick();
        idleFor(500);
        // The bookmark is confirmed only through the toast; the bar then closes itself.
        assertEquals(activity.getString(R.string.add_book_success), ShadowToast.getTextOfLatestToast());
        assertTrue(!bar.favorPopup.popupWindow.isShowing());
    }

    @Test
    public void exchangeGridTapPicksTheAmountUnderTheFinger() throws Exception {
        signIn("13800000005");
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        final GridView grid = (GridView) exchange.findViewById(R.id.gv);
        assertTrue(grid instanceof WaterGridView);
        // The amounts reach the adapter asynchronously, so the test waits until it has some before
        // touching a cell.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter().getCount() > 0;
            }
        });
        // Lets the grid lay out the new cells before their positions are read.
        idleFor(100);
        // The second amount (30), tapped by touch, then submit.
        View cell = grid.getChildAt(1);
        // A child's left and top are relative to the grid, so the grid's own touch handling has to
        // resolve which cell lies under the point.
        tap(grid, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
        exchange.findViewById(R.id.btn_sudmit).performClick();
        Intent next = shadowOf(exchange).getNextStartedActivity();
        assertEquals(PayWayListActivity.class.getName(), next.getComponent().getClassName());
        // The picked amount is passed on as text in the money extra.
        assertEquals("30", next.getStringExtra("money"));
    }

    @Test
    public void makeMoneyListShowsEveryWayToEarnAtFullHeight() throws Exception {
        signIn("13800000001");
        final Activity activity = Robolectric.buildActivity(MakeMoneyActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        assertTrue(list instanceof ListViewEX);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // More than one row, so the checks below cover a list taller than a single item.
                return list.getAdapter() != null && list.getAdapter().getCount() > 1;
            }
        });
        idleFor(100);
        // Every row is laid out: the list is as tall as its rows, not cut to a scrolling window.
        int count = list.getAdapter().getCount();
        // A ListView creates children only for the rows that fit its height; here every item has
        // one.
        assertEquals(count, list.getChildCount());
        assertEquals(count - 1, list.getLastVisiblePosition());
        View last = list.getChildAt(count - 1);
        // The last row ends within the list's own height, so the list was sized to hold all of its
        // rows.
        assertTrue(last.getBottom() <= list.getHeight());
    }
}
