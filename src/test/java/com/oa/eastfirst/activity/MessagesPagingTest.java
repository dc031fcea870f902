/*
 * Signs in an account whose messages and announcements each span more than one page, then pages
 * through each tab of the messages screen separately. Both tabs share one paging helper that reads
 * the tab's list and the activity's backing item list, checking counts and that no id repeats.
 */
package com.oa.eastfirst.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.oa.eastfirst.TestSupport;
import com.ds.greenbrowser.R;
import com.oa.eastfirst.entity.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Messages and announcements, each tab paged on its own: scrolling to the end of a full page
 * brings the next page, with no row twice, and a short page ends the tab's paging.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesPagingTest {

    /**
     * Counts distinct ids: it equals the list's size only if no row repeats, for example ids 1 to
     * 23 give 23, but one repeated id gives 22.
     */
    private static int distinctIds(List<MessageInfo.MessagesBean> items) {
        Set<Integer> ids = new HashSet<Integer>();
        for (MessageInfo.MessagesBean m : items) {
            ids.add(m.getId());
        }
        return ids.size();
    }

    /**
     * Works on one tab: the list view and the item list its adapter shows.
     */
    private static void pageThrough(final MessagesActivity activity, final ListView list, final List<MessageInfo.MessagesBean> items) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        // The first page is a full page of 20.
        assertEquals(20, list.getAdapter().getCount());

        ExchangeHistoryPagingTest.scrollToEnd(list);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 20;
            }
        });
        int all = list.getAdapter().getCount();
        // Every row after the second load has its own id.
        assertEquals(all, distinctIds(items));

        // The second page was short: no further page, nothing repeated.
        ExchangeHistoryPagingTest.scrollToEnd(list);
        // Time for any wrongly started request to return before the counts are compared again.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all, list.getAdapter().getCount());
        assertEquals(all, distinctIds(items));
    }

    @Test
    public void eachTabPagesForwardWithoutRepeats() throws Exception {
        WithdrawCashTest.signIn("13800000002");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class);
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class, open).setup().get();
        View tabs = activity.findViewById(R.id.tabscrollview);

        ListView messages = (ListView) activity.messageRefreshLayout.findViewById(R.id.listview);
        pageThrough(activity, messages, activity.messageItems);
        // Messages: 20 plus a short page of 3.
        assertEquals(23, messages.getAdapter().getCount());

        // The announcements tab, as the user taps its title.
        tabs.findViewById(1).performClick();
        ListView announcements = (ListView) activity.announcementRefreshLayout.findViewById(R.id.listview);
        pageThrough(activity, announcements, activity.announcementItems);
        assertEquals(22, announcements.getAdapter().getCount());
        // Paging announcements leaves the messages list unchanged, so the tabs page independently.
        assertEquals(23, messages.getAdapter().getCount());
    }
}
