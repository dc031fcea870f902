/*
 * Checks that an unbound pay account is bound through its own web page and then shows as ready for
 * withdrawal. The test signs in, opens the pay-account list, and taps the unbound first row. It
 * then sends the bind page's request itself over HTTP, as the page's form would. Finally it pauses
 * and resumes the list, which must reload the account's status on resume. The test relies on that
 * reload and on the server keeping the binding between the two requests.
 */
package com.oa.eastfirst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.oa.eastfirst.TestSupport;
import com.ds.greenbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * An unbound pay account opens its BindUrl in the app's web page; once the page has bound it, the
 * list shows it ready for withdrawals when the user comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAccountBindTest {

    /**
     * Builds row `position` fresh from the adapter, with no recycled view, so the text comes from
     * the adapter's current data rather than from a laid-out child that may be out of date.
     */
    private static String status(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    public void unboundAccountBindsThroughItsPage() throws Exception {
        final String user = "13900000013";
        // The helper is shared with `WithdrawCashTest`; it stores a session whose token and
        // nickname are both the phone number, which is also the account value sent to the bind
        // page below.
        WithdrawCashTest.signIn(user);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PayWayListActivity.class);
        open.putExtra("type", PayWayListActivity.typeDefault);
        open.putExtra("money", "10");
        // `setup()` drives create, start and resume, so the list's first load is already requested
        // when this returns; the controller is kept for the pause and resume later.
        ActivityController<PayWayListActivity> controller = Robolectric.buildActivity(PayWayListActivity.class, open).setup();
        PayWayListActivity activity = controller.get();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        // Before binding, row 0 carries the unbound status text.
        assertEquals("未开通", status(list, 0));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // `getNextStartedActivity` removes the intent from the shadow's queue, so the intent can
        // only be read once.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.oa.eastfirst.message.IntegralActivity", page.getComponent().getClassName());
        String bindUrl = page.getStringExtra("url");
        assertTrue(bindUrl.startsWith("https://api.app.example/api/BindPay.aspx?PayCode=alipay"));

        // The page the app opens, sent with the account that the user types into its form.
        HttpURLConnection conn = (HttpURLConnection) new URL(bindUrl + "&Account=" + user).openConnection();
        // A 200 reply means the server accepted the bind; the list only learns of it through its
        // own reload.
        assertEquals(200, conn.getResponseCode());
        // The body is opened and closed unread; only the completed exchange matters to the test.
        InputStream in = conn.getInputStream();
        in.close();

        // Pausing and then resuming is what makes the list ask for the accounts again; without it
        // the status would stay as first loaded.
        controller.pause().resume();
        // Polls until the reloaded row shows the ready-to-withdraw status, because the reply
        // arrives asynchronously.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "点击提现".equals(status(list, 0));
            }
        });
        assertEquals("点击提现", status(list, 0));
    }
}
