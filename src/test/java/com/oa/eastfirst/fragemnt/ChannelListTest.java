/*
 * Tests a channel's news list, `ChannelDetailFragment` with its `NewsAdapter`, against the test
 * server. `open` hosts the fragment in a plain activity with the channel as its "serializable"
 * argument, which starts the first page's load. `layOut` gives the list a size so that its rows
 * become real views that can be clicked. The channel id picks what the server returns: 1 and 2
 * have rows, 999 fails, and 998 fails but has a cached page. The tests read the fragment's fields
 * directly to follow the loads.
 */
package com.oa.eastfirst.fragemnt;

import static com.oa.eastfirst.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ds.greenbrowser.R;
import com.google.gson.Gson;
import com.oa.eastfirst.NewsDetailActivity;
import com.oa.eastfirst.entity.Classify;
import com.oa.eastfirst.entity.NewslistData;
import com.oa.eastfirst.util.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * A channel's news list (ChannelDetailFragment + NewsAdapter) against the stand-in server, hosted
 * as the channel tabs' pager hosts it: a fragment whose "serializable" argument is the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

    /**
     * The channel is parsed from JSON into a `Classify` object, just as the tabs' pager passes it.
     */
    private static ChannelDetailFragment open(String channelJson) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChannelDetailFragment fragment = new ChannelDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("serializable", new Gson().fromJson(channelJson, Classify.class));
        fragment.setArguments(args);
        // `commitNow` runs the transaction at once, so the fragment's view and its first request
        // already exist on return.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Lays the list out at a phone's size so that its rows exist as views. */
    private static RecyclerView layOut(ChannelDetailFragment fragment) {
        // The fragment's list is a wrapper; the inner `RecyclerView` is the one that makes view
        // holders.
        RecyclerView list = fragment.recyclerview.getRecyclerView();
        View root = fragment.getView();
        // The height of 20000 px is far larger than any screen, so every row is bound to a view
        // holder; otherwise positions past the first screen would have no holder.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        // Runs layout work that was posted during measure and layout, so the holders are ready.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void listLoadsMoreAndCloseDropsARow() throws Exception {
        final ChannelDetailFragment fragment = open("{\"id\":\"1\",\"name\":\"推荐\",\"type\":1}");
        // The first page (8 of channel 1's 11 rows) comes on open.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fragment.adapter.getItemCount() == 8;
            }
        });
        // Channel 1 has 11 rows, and the first page holds 8 of them.
        assertEquals(8, fragment.adapter.getItemCount());
        // After the first page, `pageIndex` is 1.
        assertEquals(1, fragment.pageIndex);

        // Reaching the list's end starts the load of the next page.
        fragment.recyclerview.startLoadMore();
        // The second page adds the remaining 3 rows, for 11 in all.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fragment.adapter.getItemCount() == 11;
            }
        });
        assertEquals(11, fragment.adapter.getItemCount());
        // Row 0 is unchanged, so the next page is added at the end rather than replacing the first
        // page.
        assertEquals("今日要闻 第1条", fragment.adapter.getItem(0).getTitle());

        // The first row's close button drops it.
        RecyclerView list = layOut(fragment);
        // This would be null if the list had not been laid out.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        first.itemView.findViewById(R.id.tv_close).performClick();
        // Closing a row removes it synchronously, with no request to wait for: 11 rows become 10.
        assertEquals(10, fragment.adapter.getItemCount());
        assertTrue(!"今日要闻 第1条".equals(fragment.adapter.getItem(0).getTitle()));
    }

    @Test
    public void tappingARowOpensTheArticle() throws Exception {
        final ChannelDetailFragment fragment = open("{\"id\":\"2\",\"name\":\"科技\",\"type\":1}");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fragment.adapter.getItemCount() > 0;
            }
        });
        RecyclerView list = layOut(fragment);
        int position = 0;
        // Video rows play in place; any other row opens the article.
        while ("10".equals(fragment.adapter.getItem(position).getType())) {
            // Skips rows of type "10", which play in place; the loop assumes the channel has at
            // least one other row.
            position++;
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        // The article is opened with the row's `detail` value as the `url` extra.
        assertEquals(fragment.adapter.getItem(position).getDetail(), started.getStringExtra("url"));
    }

    @Test
    public void failedReplyShowsTheErrorView() throws Exception {
        // The server fails channel 999, and nothing is cached for it.
        final ChannelDetailFragment fragment = open("{\"id\":\"999\",\"name\":\"无\",\"type\":1}");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fragment.rl_empty_view.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, fragment.rl_empty_view.getVisibility());
        // A failed first load leaves the adapter empty and shows the empty view.
        assertEquals(0, fragment.adapter.getItemCount());
    }

    @Test
    public void cachedRowsStayWhenTheReplyFails() throws Exception {
        // A channel whose last page was cached, and whose request now fails.
        NewslistData cached = new Gson().fromJson("{\"data\":{\"contents\":[{\"type\":\"6\",\"title\":\"Cached row\","
                + "\"covers\":\"\",\"source\":\"Cache\",\"tips\":\"\",\"detail\":\"https://api.newsapp.example/article/a1.html?id=a1\"}]}}",
                NewslistData.class);
        // The cached page is stored under the key that the type 1, id 998 channel opened below
        // reads; an activity that is only created is enough to provide a context.
        CacheManager.getInstance(Robolectric.buildActivity(FragmentActivity.class).get()).put("1CONTENTSLIST998", cached);

        final ChannelDetailFragment fragment = open("{\"id\":\"998\",\"name\":\"缓存\",\"type\":1}");
        // The cached row shows as soon as `open` returns, before any reply.
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("Cached row", fragment.adapter.getItem(0).getTitle());
        // The failed reply comes within a moment; the cached row stays and no error shows.
        for (int i = 0; i < 20; i++) {
            // About 2 s of idling gives the failing reply time to arrive and be handled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // A failure keeps the cached rows and does not show the empty view.
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals(View.GONE, fragment.rl_empty_view.getVisibility());
    }
}
