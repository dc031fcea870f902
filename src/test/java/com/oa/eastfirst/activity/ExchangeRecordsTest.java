/*
 * Follows the exchange records screen of a signed-in user through its links: the records page, a
 * record's detail screen and the feedback form. Each page is fetched over HTTP by the test, its
 * first link is taken, and that link goes to the screen's WebViewClient, which must take it and
 * start the next activity.
 */
package com.oa.eastfirst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.oa.eastfirst.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The exchange records page of the signed-in user: a record's link opens its detail page, and
 * the detail's feedback link opens the feedback form. The test fetches the pages and hands their
 * links to the screens' WebViewClients, as the web engine would.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRecordsTest {

    /**
     * Returns the first double-quoted href value, for example x?id=1 from an anchor tag; fails
     * with the whole page as message if there is none.
     */
    private static String firstLink(String html) {
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, m.find());
        return m.group(1);
    }

    @Test
    public void recordOpensDetailAndFeedback() throws Exception {
        WithdrawCashTest.signIn("13800000001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExchangeRecordActivity.class);
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class, open).setup().get();
        WebView recordsWeb = ExchangePagesTest.webView(records);
        String recordsUrl = shadowOf(recordsWeb).getLastLoadedUrl();
        // The URL carries the account and a time parameter whose value changes, so only the prefix
        // is checked.
        assertTrue(recordsUrl, recordsUrl.startsWith("https://api.exchange.example/history?accid=13800000001&time="));

        String detailLink = firstLink(ExchangePagesTest.get(recordsUrl));
        // The client takes the record link itself and starts the detail screen instead of loading
        // the page.
        assertTrue(shadowOf(recordsWeb).getWebViewClient().shouldOverrideUrlLoading(recordsWeb, detailLink));
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(ExchangeDetailActivity.class.getName(), detail.getComponent().getClassName());

        ExchangeDetailActivity details = Robolectric.buildActivity(ExchangeDetailActivity.class, detail).setup().get();
        WebView detailWeb = ExchangePagesTest.webView(details);
        String detailUrl = shadowOf(detailWeb).getLastLoadedUrl();
        // The detail screen loads the link with a time parameter added; the link already has a
        // query, hence the ampersand.
        assertTrue(detailUrl, detailUrl.startsWith(detailLink + "&time="));

        // The feedback href may be relative, so it is resolved against the detail page's URL.
        String feedback = new URL(new URL(detailUrl), firstLink(ExchangePagesTest.get(detailUrl))).toString();
        assertTrue(shadowOf(detailWeb).getWebViewClient().shouldOverrideUrlLoading(detailWeb, feedback));
        // The feedback form is started through the application context, so its intent is read from
        // the application's started activities, not from the detail activity's.
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), form.getComponent().getClassName());
    }
}
