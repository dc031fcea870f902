/*
 * Tests the channel tabs as `MainActivity` starts them. `NewsChannelFragment` loads the type 1
 * channels and caches them, and the bottom bar's forward button first switches to
 * `VideoChannelFragment` and then refreshes the visible video tab. The HTTP client is swapped by
 * reflection. The `Offline` interceptor makes every request fail, and the `Recorder` interceptor
 * keeps each request's form so the test can check what was sent. Each test must put the original
 * client back, and `resetStatics` clears the static state that `MainActivity` and `PageHolder`
 * keep between tests.
 */
package com.oa.eastfirst.fragemnt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.domain.PageHolder;
import com.oa.eastfirst.entity.ChannelListData;
import com.oa.eastfirst.util.CacheManager;
import com.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The news channel tabs as the app starts them (MainActivity puts NewsChannelFragment into the
 * home's channel frame), the empty view's retry, and the bottom bar's forward button that switches
 * to the video channel tabs and then refreshes the video tab shown.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsChannelTabsTest {

    /**
     * A plain one-method test interface, used in place of `Callable`, so that the anonymous checks
     * throw no checked exceptions.
     */
    private interface Condition {
        boolean met();
    }

    // The menu's open state and the window list are static and would carry into the next test.
    @After
    public void resetStatics() {
        PageHolder.sIsShowMenu = false;
        MainActivity.windowInfos = null;
    }

    /** Replies come on OkHttp threads and are handed to the main looper: waits up to 10 s. */
    private static void waitFor(Condition condition) throws InterruptedException {
        // Each round advances the looper's clock by 100 ms, so delayed posts also run. It then
        // sleeps for real so that OkHttp's threads can finish and post their replies.
        for (int i = 0; i < 100 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // One final idle runs anything that was posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that startup posted, such as adding the channel fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Searches only the activity's own fragment manager and returns the first match. It returns
     * null when none has been added, which the first test uses to show that the video fragment is
     * created lazily.
     */
    private static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The tab titles the strip shows (its first child is the row of tabs). */
    private static String tabs(com.smarttablayout.SmartTabLayout strip) {
        // Joins the titles with commas, for example three tabs give "推荐,科技,体育".
        ViewGroup row = (ViewGroup) strip.getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.append(i == 0 ? "" : ",").append(((TextView) row.getChildAt(i)).getText());
        }
        return titles.toString();
    }

    /** Swaps the HTTP client's transport, as when the network goes away and comes back. */
    private static OkHttpClient setClient(OkHttpClient client) throws Exception {
        // Reads and replaces the `client` field on the instance that `com.a.a.a_2.a()` returns.
        // The old client is returned so that the caller can put it back.
        Field field = com.a.a.a_2.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient before = (OkHttpClient) field.get(com.a.a.a_2.a());
        field.set(com.a.a.a_2.a(), client);
        return before;
    }

    /**
     * Fails every request before it reaches the network, just as a lost connection would.
     */
    private static final class Offline implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            throw new IOException("network unreachable");
        }
    }

    /** Keeps the form of each request the app sends, then sends it on. */
    private static final class Recorder implements Interceptor {
        /**
         * The interceptor runs on OkHttp threads while the test reads the list on the main thread,
         * hence a thread-safe list.
         */
        final List<String> forms = new CopyOnWriteArrayList<String>();

        @Override
        public Response intercept(Chain chain) throws IOException {
            Buffer form = new Buffer();
            // Copies the request body into a buffer so the form can be read as text; the request
            // must have a body. The original request is then sent unchanged.
            chain.request().body().writeTo(form);
            forms.add(form.readUtf8());
            return chain.proceed(chain.request());
        }
    }

    /**
     * Dispatches a down event, two moves and an up event, 50 ms apart at x = 500. The midpoint
     * move gives the drag a smooth path, so from 1200 to 700 it passes y = 950.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 500, toY, 0));
    }

    @Test
    public void newsTabsLoadOnStartAndForwardSwitchesToVideoTabs() throws Exception {
        final MainActivity activity = start();
        final NewsChannelFragment news = find(activity, NewsChannelFragment.class);
        assertNotNull(news);
        // Shown on start, the fragment asks for type 1 channels: the three news tabs.
        waitFor(new Condition() {
            public boolean met() {
                // The strip is filled only after the reply, so each step is checked for null
                // before counting the three tabs.
                return news.viewPagerTab != null && news.viewPagerTab.getChildAt(0) != null
                        && ((ViewGroup) news.viewPagerTab.getChildAt(0)).getChildCount() == 3;
            }
        });
        assertEquals("推荐,科技,体育", tabs(news.viewPagerTab));
        assertEquals(3, news.viewPager.getAdapter().getCount());
        // A successful load keeps the empty view hidden.
        assertEquals(View.GONE, news.ll_empty_view.getVisibility());
        // The received channel list is cached under its own key, and the offline start in the
        // second test reads it back from there.
        ChannelListData cached = (ChannelListData) CacheManager.getInstance(activity).getObject("NEW_CLASSIFYLIST");
        assertEquals(3, cached.getData().size());
        // The video fragment does not exist until forward is pressed.
        assertNull(find(activity, VideoChannelFragment.class));

        // Swiping the channel frame up opens the news feed; the bottom bar's second button then
        // is the video tab.
        drag(activity.findViewById(R.id.fl_sdk), 1200, 700);
        // One second of idling lets the swipe's posted work settle before the flag is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The swipe leaves a page switch pending, which is why the next tap on the second bottom
        // button switches to video rather than refreshing.
        assertTrue(activity.pageController.pendingPageSwitch);
        activity.getMainPageView().getRootView().findViewById(R.id.fl_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        final VideoChannelFragment video = find(activity, VideoChannelFragment.class);
        assertNotNull(video);
        assertTrue(activity.pageController.isInVideoChannel());
        // The news fragment is hidden, not removed, so it keeps its tabs.
        assertTrue(news.isHidden());
        waitFor(new Condition() {
            public boolean met() {
                return video.viewPagerTab != null && video.viewPagerTab.getChildAt(0) != null
                        && ((ViewGroup) video.viewPagerTab.getChildAt(0)).getChildCount() == 2;
            }
        });
        // Type 2: the video channels, cached under their own key.
        assertEquals("搞笑,影视", tabs(video.viewPagerTab));
        // The video channels are cached under a separate key, so they never overwrite the news
        // list.
        ChannelListData cachedVideo = (ChannelListData) CacheManager.getInstance(activity).getObject("VIDEO_CLASSIFYLIST");
        assertEquals(2, cachedVideo.getData().size());
        // The tab background becomes visible only once the video tabs have loaded.
        assertEquals(View.VISIBLE, video.bg_smartTabLayout.getVisibility());

        // With the second tab shown, forward refreshes that tab: its first page is asked for again.
        final FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) video.viewPager.getAdapter();
        // Waits until both video tabs have their first pages, 2 rows and 1 row, so that no first
        // load is still running when the recorder goes in. The only request recorded is then the
        // refresh.
        waitFor(new Condition() {
            public boolean met() {
                return pages.a(1) != null && ((ChannelDetailFragment) pages.a(1)).adapter.getItemCount() == 1
                        && ((ChannelDetailFragment) pages.a(0)).adapter.getItemCount() == 2;
            }
        });
        ((ViewGroup) video.viewPagerTab.getChildAt(0)).getChildAt(1).performClick();
        final Recorder sent = new Recorder();
        // The client is swapped only now, so the earlier loads are not recorded.
        OkHttpClient online = setClient(new OkHttpClient.Builder().addInterceptor(sent).build());
        // A second tap, with no switch pending, refreshes the visible tab instead of switching
        // channels.
        activity.getMainPageView().getRootView().findViewById(R.id.fl_second).performClick();
        waitFor(new Condition() {
            public boolean met() {
                return !sent.forms.isEmpty();
            }
        });
        // Restored straight after the wait, before the assertions, so that a failed assertion does
        // not leave the recording client in place.
        setClient(online);
        // The refresh is a single request: tab 1's channel, 102, and page 0, its first page.
        assertEquals(1, sent.forms.size());
        assertTrue(sent.forms.get(0).contains("channel_id=102") && sent.forms.get(0).contains("page=0"));
    }

    @Test
    public void emptyViewTapRetriesAfterAFailedLoadAndCachedTabsShowOffline() throws Exception {
        // The client goes offline before start, so the first channel request fails and there is no
        // cache to fall back on.
        OkHttpClient online = setClient(new OkHttpClient.Builder().addInterceptor(new Offline()).build());
        final MainActivity activity = start();
        final NewsChannelFragment news = find(activity, NewsChannelFragment.class);
        assertNotNull(news);
        // No cached channels and no reply: the empty view offers a retry.
        waitFor(new Condition() {
            public boolean met() {
                return news.ll_empty_view != null && news.ll_empty_view.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, news.ll_empty_view.getVisibility());
        // The strip exists but holds no tabs.
        assertEquals(0, ((ViewGroup) news.viewPagerTab.getChildAt(0)).getChildCount());

        // Back online, a tap on the empty view loads the tabs.
        setClient(online);
        news.ll_empty_view.performClick();
        // The tap hides the empty view at once, before the retry's reply arrives.
        assertEquals(View.GONE, news.ll_empty_view.getVisibility());
        waitFor(new Condition() {
            public boolean met() {
                return ((ViewGroup) news.viewPagerTab.getChildAt(0)).getChildCount() == 3;
            }
        });
        assertEquals("推荐,科技,体育", tabs(news.viewPagerTab));
        assertEquals(View.GONE, news.ll_empty_view.getVisibility());
        assertFalse(news.viewPager.getAdapter() == null);

        // Offline again, the next start shows the cached tabs, and the failed request leaves them
        // without the empty view.
        setClient(new OkHttpClient.Builder().addInterceptor(new Offline()).build());
        // A new `MainActivity` reads the channels cached by the successful retry.
        final NewsChannelFragment again = find(start(), NewsChannelFragment.class);
        // About 1 s for the failing request to arrive and be handled.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals("推荐,科技,体育", tabs(again.viewPagerTab));
        // A failure with cached tabs leaves the tabs in place and the empty view hidden.
        assertEquals(View.GONE, again.ll_empty_view.getVisibility());
        // Restores the client that was live before the first swap.
        setClient(online);
    }
}
