/*
 * Signs in an account that holds more than one page of withdrawals, opens the history screen, and
 * drives its paging by calling the list's scroll listener directly. It then reads the activity's
 * adapter, page number and loading flag to check that a full page leads to a second one and that a
 * short page ends the paging.
 */
package com.oa.eastfirst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.oa.eastfirst.TestSupport;
import com.ds.greenbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The withdrawal history pages by 20: scrolling to the end of a full page loads the next one,
 * and a page of fewer than 20 rows stops the paging.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeHistoryPagingTest {

    /** The list's scroll listener, told that scrolling stopped with the last row in view. */
    public static void scrollToEnd(ListView list) throws Exception {
        // Selecting the last row puts it in view; idling for 100 ms runs what the selection posted
        // before the listener is called.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // AbsListView keeps its scroll listener in a private field with no getter, so reflection
        // reaches it; reporting SCROLL_STATE_IDLE mimics a scroll that stopped at the end.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        ((AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void shortPageStopsPaging() throws Exception {
        // 23 withdrawals (or more, after the withdrawal test): a full page, then a short one.
        WithdrawCashTest.signIn("13800000005");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExchangeHistoryActivity.class);
        final ExchangeHistoryActivity activity = Robolectric.buildActivity(ExchangeHistoryActivity.class, open).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.adapter.getCount() > 0;
            }
        });
        // The first page is exactly 20 rows, the page size that allows another load.
        assertEquals(20, activity.adapter.getCount());

        scrollToEnd(list);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.adapter.getCount() > 20;
            }
        });
        final int all = activity.adapter.getCount();
        // After the second load the page number is 2, and loading is false, so the next scroll is
        // not ignored merely because a request is still in flight.
        assertEquals(2, activity.page);
        assertFalse(activity.loading);

        // At the end of the short page another scroll asks for nothing more.
        scrollToEnd(list);
        // Any request wrongly started would have time to return; for 23 rows, 20 then 3, the short
        // page means the count stays and the page stays at 2.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all, activity.adapter.getCount());
        assertEquals(2, activity.page);
    }
}
