/*
 * Signs in the seeded master and drives MasterActivity through several checks: the apprentice
 * count label, the date popup's "all" filter, the awaken tab's load, the list's paging by 20, and
 * the face-to-face invite image opened in ImageShareActivity. Loads are asynchronous, so each step
 * waits with TestSupport.waitFor on a field the activity sets when a reply arrives. dateFilter
 * holds the chosen period, and dateRange reads as the number of pages loaded after scrolling.
 */
package com.oa.eastfirst;

import static com.oa.eastfirst.TestSupport.waitFor;
import static com.oa.eastfirst.TestSupport.signInSeededUser;
import static com.oa.eastfirst.activity.ExchangeHistoryPagingTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.ds.greenbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The apprentice screen of the seeded master: the "my apprentices" tab lists them, the date
 * popup switches to all of them, and the awaken tab loads its own list; the invite tab's
 * face-to-face button shows the invite as a picture. The list pages by 20 as it is scrolled.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterTest {

    @Test
    public void apprenticeTabsLoad() throws Exception {
        signInSeededUser();

        Intent intent = new Intent();
        // Position 1 opens the apprentice tab.
        intent.putExtra("position", 1);
        final MasterActivity activity = Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
        // Loads the tribute data explicitly with the activity's current filter and page.
        activity.loadTributeData(activity.dateFilter, activity.dateRange);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.masterInfo != null;
            }
        });
        // The label carries the total, 23 for the seeded master.
        assertEquals("我的徒弟(23)", activity.apprenticeCountText.getText().toString());

        // The date label opens the popup; "all" lists every apprentice.
        activity.datePositionText.performClick();
        activity.datePopup.getContentView().findViewById(R.id.tv_all).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // dateFilter 2 is the "all" choice, and its first page holds 20 rows.
                return activity.dateFilter == 2 && activity.masterAdapter.getCount() == 20;
            }
        });
        assertEquals(20, activity.masterAdapter.getCount());

        // Index 0 loads the awaken tab, which fills awakenInfo.
        activity.loadMasterPage(0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.awakenInfo != null;
            }
        });
        assertTrue(activity.awakenInfo.getApprentices() != null);
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilAShortOne() throws Exception {
        // 21 apprentices active today: a full page of 20, then a page of one.
        signInSeededUser();
        Intent intent = new Intent();
        intent.putExtra("position", 1);
        final MasterActivity activity = Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
        ListView list = (ListView) activity.masterRefreshLayout.findViewById(R.id.listview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.masterAdapter.getCount() > 0;
            }
        });
        // A full first page leaves isMasterLoading true, so reaching the end asks for page 2.
        assertEquals(20, activity.masterAdapter.getCount());
        assertTrue(activity.isMasterLoading);
        scrollToEnd(list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.masterAdapter.getCount() > 20;
            }
        });
        // 20 + 1 = 21 rows; the short page clears isMasterLoading.
        assertEquals(21, activity.masterAdapter.getCount());
        assertEquals(2, activity.dateRange);
        assertFalse(activity.isMasterLoading);

        // Past the short page, scrolling asks for nothing more.
        scrollToEnd(list);
        // There is no condition to wait on, so a fixed pause gives any request time to return
        // before the count is checked again.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, activity.masterAdapter.getCount());
        assertEquals(2, activity.dateRange);
    }

    @Test
    public void faceToFaceInviteShowsTheInviteImage() {
        MasterActivity activity = Robolectric.buildActivity(MasterActivity.class).setup().get();
        activity.findViewById(R.id.tv_share4).performClick();
        // tv_share4 writes the invite image to a file and starts ImageShareActivity with its path
        // in the imgPath extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageShareActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("imgPath")).exists());

        // Starting the share screen from that intent checks that the file decodes into a bitmap in
        // the ImageView.
        ImageShareActivity share = Robolectric.buildActivity(ImageShareActivity.class, next).setup().get();
        ImageView image = (ImageView) share.findViewById(R.id.iv);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
    }
}
