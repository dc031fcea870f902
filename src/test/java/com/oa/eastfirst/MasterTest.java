package com.oa.eastfirst;

import static com.oa.eastfirst.TestSupport.waitFor;
import static com.oa.eastfirst.TestSupport.signInSeededUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ds.greenbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The apprentice screen of the seeded master: the "my apprentices" tab lists them, the date
 * popup switches to all of them, and the awaken tab loads its own list.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterTest {

    @Test
    public void apprenticeTabsLoad() throws Exception {
        signInSeededUser();

        Intent intent = new Intent();
        intent.putExtra("position", 1);
        final MasterActivity activity = Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
        activity.loadTributeData(activity.dateFilter, activity.dateRange);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.masterInfo != null;
            }
        });
        assertEquals("我的徒弟(3)", activity.apprenticeCountText.getText().toString());

        // The date label opens the popup; "all" lists every apprentice.
        activity.datePositionText.performClick();
        activity.datePopup.getContentView().findViewById(R.id.tv_all).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.dateFilter == 2 && activity.masterAdapter.getCount() == 3;
            }
        });
        assertEquals(3, activity.masterAdapter.getCount());

        activity.loadMasterPage(0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.awakenInfo != null;
            }
        });
        assertTrue(activity.awakenInfo.getApprentices() != null);
    }
}
