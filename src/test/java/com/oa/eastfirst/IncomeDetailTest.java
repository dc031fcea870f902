/*
 * Signs in the seeded account, opens IncomeDetailActivity, and checks its two tabs and the coin
 * list's paging against the server's seeded data. Each load is asynchronous, so
 * TestSupport.waitFor polls a field the activity sets once a reply is in. Paging is driven by
 * ExchangeHistoryPagingTest.scrollToEnd. firstPage counts the pages loaded, and firstLoading stays
 * true while a further page may still be asked for.
 */
package com.oa.eastfirst;

import static com.oa.eastfirst.TestSupport.waitFor;
import static com.oa.eastfirst.TestSupport.signInSeededUser;
import static com.oa.eastfirst.activity.ExchangeHistoryPagingTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.ui.widget.TabScrollViewNoElevation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Income detail of the seeded account: the coin tab loads on opening, the cash tab when it is
 * selected, each amount with one "+", and the balance shows at the top. The coin list pages by 20 as it is scrolled.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeDetailTest {

    /** The amount that the list's first row shows. */
    private static String amount(BaseAdapter adapter) {
        // Builds row 0 with no convertView and no parent, and reads its tv_coin text.
        return ((TextView) adapter.getView(0, null, null).findViewById(R.id.tv_coin)).getText().toString();
    }

    @Test
    public void coinAndCashTabsLoad() throws Exception {
        signInSeededUser();

        final IncomeDetailActivity activity = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.firstInfo != null;
            }
        });
        assertTrue(activity.firstAdapter.getCount() > 0);
        // The exact match fails on a doubled plus sign as well as on a missing one.
        assertEquals("+10金币", amount(activity.firstAdapter));
        // The balance text equals the reply's currentMoney string unchanged.
        assertEquals(activity.firstInfo.getCurrentMoney(), activity.moneyText.getText().toString());
        // One page loaded so far.
        assertEquals(1, activity.firstPage);

        // The tab strip's tabs carry their index as id; the cash tab is the second.
        TabScrollViewNoElevation tabs = (TabScrollViewNoElevation) activity.findViewById(R.id.tabscrollview);
        // findViewById(1) finds the tab whose id is its index 1; clicking it starts the cash tab's
        // load.
        tabs.findViewById(1).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.secondInfo != null;
            }
        });
        // The coins changed into cash; the withdrawal is no income and is not listed.
        assertEquals(1, activity.secondAdapter.getCount());
        assertEquals("+1.20元", amount(activity.secondAdapter));
        // currentPosition follows the selected tab index.
        assertEquals(1, activity.currentPosition);
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilAShortOne() throws Exception {
        // 23 coin incomes: a full page of 20, then a page of three.
        signInSeededUser();
        final IncomeDetailActivity activity = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        ListView list = (ListView) activity.firstRefreshLayout.findViewById(R.id.listview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.firstAdapter.getCount() > 0;
            }
        });
        // A full page of 20 leaves firstLoading true, so reaching the end may ask for page 2.
        assertEquals(20, activity.firstAdapter.getCount());
        assertTrue(activity.firstLoading);

        scrollToEnd(list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.firstAdapter.getCount() > 20;
            }
        });
        // 20 + 3 = 23 rows. The short page sets firstPage to 2 and firstLoading to false.
        assertEquals(23, activity.firstAdapter.getCount());
        assertEquals(2, activity.firstPage);
        assertFalse(activity.firstLoading);

        // Past the short page, scrolling asks for nothing more.
        scrollToEnd(list);
        // There is no condition to wait on, so a fixed pause gives any request time to return
        // before the count is checked again.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(23, activity.firstAdapter.getCount());
        assertEquals(2, activity.firstPage);
    }
}
