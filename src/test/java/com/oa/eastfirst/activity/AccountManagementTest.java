/*
 * Signs a user in through the login screen, then opens the account management screen and checks
 * its two lists, their row status texts, the refresh indicator and what tapping an unbound
 * platform row shows. Sign-in must finish before the account screen is built, so that the screen
 * finds a session when it loads. Both lists fill from asynchronous answers, so the test polls for
 * the expected counts before it reads any row.
 */
package com.oa.eastfirst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oa.eastfirst.TestSupport;
import com.ds.greenbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The account screen of a signed-in user: the bound logins and pay accounts from the stand-in
 * sign-in service; an unbound platform row starts that platform's authorization. The screen is
 * named, not linked, so that this test is skipped (not a build error) while the pay-way classes
 * it shows its pay accounts with are left out of the build.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementTest {

    /**
     * Builds a fresh row through the adapter rather than reading the list's children, because the
     * list is never measured or laid out here; a null convert view makes the adapter inflate a new
     * row.
     */
    private static String status(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_status))
                .getText().toString();
    }

    @Test
    public void showsBoundLoginsAndPayAccounts() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_accountname)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The login request does not answer on the main thread; the condition turns true only when
        // the login screen finishes, which it does after a successful sign-in.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });

        Activity activity = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        final ListView accounts = (ListView) activity.findViewById(R.id.lv_account);
        final ListView pays = (ListView) activity.findViewById(R.id.lv_payway);
        // Both adapters are filled from network answers, so the counts are polled; the asserts
        // below repeat them so that a timeout still reports the real numbers.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return accounts.getAdapter().getCount() == 4 && pays.getAdapter().getCount() == 2;
            }
        });
        assertEquals(4, accounts.getAdapter().getCount());
        assertEquals(2, pays.getAdapter().getCount());
        // Rows: phone (bound by the seed), WeChat, QQ, Weibo.
        assertEquals("已绑定", status(accounts, 0));
        assertEquals("未绑定", status(accounts, 2));
        // Once both loads are done, the swipe layout must no longer show its refreshing spinner.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_layout)).isRefreshing());

        // QQ is not bound: its row asks the platform, which (a stand-in) answers with an error.
        accounts.performItemClick(null, 2, 2);
        // The platform's answer is posted to the main looper; idling it runs that callback so its
        // toast becomes the latest.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.auth_error2), ShadowToast.getTextOfLatestToast());
    }
}
