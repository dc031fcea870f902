/*
 * Tests two WebView screens, the exchange mall and the points rule, with no web engine running.
 * The test fetches pages itself over HTTP and passes their links or redirect targets to the
 * screen's WebViewClient, as a browser would, then checks the toast or whether the activity
 * finished.
 */
package com.oa.eastfirst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ds.greenbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The exchange mall and the points rule, WebView pages. The test stands in for the web engine:
 * it fetches the pages from the stand-in and hands their links to the screen's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangePagesTest {

    /**
     * Reads the whole body, failing with the URL as message if the status is not 200; read returns
     * -1 at the end, which ends the loop. Decoding happens once at the end, so a multibyte
     * character split across two chunks is not broken.
     */
    public static String get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, conn.getResponseCode());
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /** Where the server sends the browser after url (a mall purchase answers with a redirect). */
    static String redirect(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the 302 and its Location header stay visible; Location
        // may be relative and is resolved against the request URL.
        conn.setInstanceFollowRedirects(false);
        assertEquals(302, conn.getResponseCode());
        return new URL(new URL(url), conn.getHeaderField("Location")).toString();
    }

    static WebView webView(android.app.Activity activity) {
        // The screen adds its WebView as the first child of this container.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.ll_webcontent)).getChildAt(0);
    }

    @Test
    public void mallClosesOnSuccessAndWarnsOnFailure() throws Exception {
        String mall = "https://api.exchange.example/mall?accid=13800000001";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExchangeCashActivity.class);
        open.putExtra("url", mall);
        ExchangeCashActivity activity = Robolectric.buildActivity(ExchangeCashActivity.class, open).setup().get();
        WebView web = webView(activity);
        // The screen must load exactly the URL passed in the intent's url extra.
        assertEquals(mall, shadowOf(web).getLastLoadedUrl());
        // The mall page must link an exchange at an amount it offers, the one used for the success
        // case below.
        assertTrue(get(mall).contains("/mall/exchange?accid=13800000001&Money=10"));

        // An amount the mall does not offer fails: the screen stays and says so.
        String failed = redirect("https://api.exchange.example/mall/exchange?accid=13800000001&Money=7");
        // A true return means the client took the link itself rather than loading it; for a failed
        // exchange it warns and keeps the screen open.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, failed));
        assertEquals(activity.getString(R.string.exchange_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // For an amount the mall offers, the redirect target makes the client finish the screen.
        String done = redirect("https://api.exchange.example/mall/exchange?accid=13800000001&Money=10");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, done));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pointsRuleLoadsFromTheServer() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IntegralRuleActivity.class);
        IntegralRuleActivity activity = Robolectric.buildActivity(IntegralRuleActivity.class, open).setup().get();
        String url = shadowOf(webView(activity)).getLastLoadedUrl();
        // The rule screen gets no url extra, so the address it loads is fixed.
        assertEquals("https://api.exchange.example/integralrule", url);
        assertTrue(get(url).contains("积分规则"));
    }
}
