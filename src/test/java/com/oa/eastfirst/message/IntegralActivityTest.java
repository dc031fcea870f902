/*
 * Tests IntegralActivity, a web page screen, through its platform WebView and the objects
 * registered on it. Each test opens the activity with an intent whose "url" extra is
 * AppConfig.INTEGRAL_URL and reaches the WebView nested two levels inside R.id.ll_webcontent. It
 * then calls what the page would call: JsBridge's jumpDeal, close and setWebsite, the
 * WebViewClient's shouldOverrideUrlLoading, or the download listener. Results are read from
 * Robolectric's record of started activities and services, from toasts, from isFinishing and from
 * SaveUrlStore, with the main looper idled after each bridge call.
 */
package com.oa.eastfirst.message;

import static com.oa.eastfirst.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.DownLoadService;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.MasterActivity;
import com.oa.eastfirst.activity.ExchangeActivity;
import com.oa.eastfirst.activity.MakeMoneyActivity;
import com.oa.eastfirst.database.SaveUrlStore;
import com.oa.eastfirst.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

/**
 * The points page as the user-centre menu opens it: it loads its URL in the web view, its
 * bridge objects jump on (make money, exchange, apprentices), close and add a site to the home
 * grid, its links open a new page or an intent, and a file link runs the download check.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    private static IntegralActivity open(Intent intent) {
        // setup runs create, start and resume, so the page is loaded and its interfaces are
        // registered before a test touches them.
        return Robolectric.buildActivity(IntegralActivity.class, intent).setup().get();
    }

    private static Intent pointsPage() {
        Intent intent = new Intent();
        // Tests add extras such as "taskcode" or "tips" to the intent this returns.
        intent.putExtra("url", AppConfig.INTEGRAL_URL);
        return intent;
    }

    /** The platform web view inside the X5 stand-in that the page adds to its content. */
    public static ShadowWebView page(IntegralActivity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.ll_webcontent);
        // Child 0 of ll_webcontent holds the WebView as its own child 0; if that nesting changes,
        // every test using this method fails.
        ViewGroup x5 = (ViewGroup) content.getChildAt(0);
        return shadowOf((WebView) x5.getChildAt(0));
    }

    @Test
    public void loadsItsUrlAndJumpsThroughTheBridge() {
        IntegralActivity activity = open(pointsPage());
        ShadowWebView web = page(activity);
        // getLastLoadedUrl records the load without any network, which shows the "url" extra
        // reached loadUrl.
        assertEquals(AppConfig.INTEGRAL_URL, web.getLastLoadedUrl());
        // Both "java_obj" and "NewsDetail" are cast to IntegralActivity.JsBridge in these tests,
        // so either name reaches the same methods.
        assertNotNull(web.getJavascriptInterface("NewsDetail"));

        ((IntegralActivity.JsBridge) web.getJavascriptInterface("java_obj")).jumpDeal(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeMoneyActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing is true once finish has been called, although Robolectric does not destroy
        // the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeWithMessageToastsAndCloses() {
        Intent intent = pointsPage();
        // With a "taskcode" extra present, close(String) toasts exactly the string it is given.
        intent.putExtra("taskcode", "h5_lucky");
        IntegralActivity activity = open(intent);
        ((IntegralActivity.JsBridge) page(activity).getJavascriptInterface("java_obj")).close("任务完成");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("任务完成", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jumpDealTwoAndThreeOpenExchangeAndMasterAndCloseShowsTheTips() throws Exception {
        IntegralActivity activity = open(pointsPage());
        ((IntegralActivity.JsBridge) page(activity).getJavascriptInterface("java_obj")).jumpDeal(2);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Jumps 2 and 3 ignore a repeat within a second of the last one (by the wall clock).
        Thread.sleep(1100);
        // A new activity is needed because the first one is finishing; 1100 ms clears the
        // one-second window, so jump 3 is not ignored.
        activity = open(pointsPage());
        ((IntegralActivity.JsBridge) page(activity).getJavascriptInterface("NewsDetail")).jumpDeal(3);
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MasterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Intent intent = pointsPage();
        // The no-argument close toasts the "tips" extra, so the extra must be on the intent before
        // the activity is created.
        intent.putExtra("tips", "明天再来");
        activity = open(intent);
        ((IntegralActivity.JsBridge) page(activity).getJavascriptInterface("java_obj")).close();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("明天再来", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOpenANewPageOrAnIntent() {
        IntegralActivity activity = open(pointsPage());
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_webcontent)).getChildAt(0)).getChildAt(0);
        // Each getNextStartedActivity call removes the intent it returns, so each result is read
        // before the next link is tried.
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();

        String link = "https://api.service.example/API/Help/ActiveDetail.aspx?a=1&m_action=newWebViewWithUrl";
        // A link carrying m_action=newWebViewWithUrl opens a new IntegralActivity on that same
        // link.
        client.shouldOverrideUrlLoading(web, link);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntegralActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("url"));

        client.shouldOverrideUrlLoading(web, "tel:10086");
        next = shadowOf(activity).getNextStartedActivity();
        // A tel: link becomes an intent whose data is the parsed URI.
        assertEquals(Uri.parse("tel:10086"), next.getData());

        // A page action goes back instead of starting anything.
        client.shouldOverrideUrlLoading(web, "js-m-action://backToLastView");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileLinkRunsTheDownloadCheck() throws Exception {
        final IntegralActivity activity = open(pointsPage());
        // The check asks the server what the link serves; a file, not a page, goes to the
        // app's download service.
        String link = "http://down.games.example/Resource/apk/app-1.apk";
        page(activity).getDownloadListener().onDownloadStart(
                link, "", "", "application/vnd.android.package-archive", 0);
        // The check finishes off the main thread, so the test waits for a recorded service start
        // rather than idling once; peek leaves the intent for getNextStartedService.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedService() != null;
            }
        });
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        assertEquals(link, download.getStringExtra("url"));
    }

    @Test
    public void setWebsiteAddsTheSiteToTheHomeGrid() throws Exception {
        // MainActivity is set up and its posted work run before the points page opens, so
        // setWebsite is called while the home screen exists.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        IntegralActivity activity = open(pointsPage());
        final String site = "https://api.exchange.example/mall";
        ((IntegralActivity.JsBridge) page(activity).getJavascriptInterface("NewsDetail"))
                .setWebsite("积分商城", site, "");
        // The test opens its own SaveUrlStore on the same context and waits, because the row
        // appears only after setWebsite has returned.
        final SaveUrlStore store = new SaveUrlStore(activity);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !store.queryAll().isEmpty();
            }
        });
        // The first stored row carries the address and title given to setWebsite.
        assertEquals(site, store.queryAll().get(0).getUrl());
        assertEquals("积分商城", store.queryAll().get(0).getTitle());
    }
}
