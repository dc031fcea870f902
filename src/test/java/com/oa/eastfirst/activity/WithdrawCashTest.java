/*
 * Tests a cash withdrawal from start to end: `ExchangeActivity` loads the balance and the amounts.
 * The chosen amount travels as the `money` extra to `PayWayListActivity`, and confirming an
 * account there submits the withdrawal. `ExchangeHistoryActivity`, opened from the first screen,
 * then lists the withdrawal first. Each screen is built from the intent recorded by the one before
 * it, because Robolectric does not launch activities itself.
 */
package com.oa.eastfirst.activity;

import static com.oa.eastfirst.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Withdraw cash as the points page opens it: the balance and amounts come from the stand-in, the
 * chosen amount goes on to the pay-account list, confirming there requests Exchange.aspx, and the
 * withdrawal then heads the history.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawCashTest {

    /**
     * Signs in without the login screen: it saves a `UserInfo` whose token and nickname are both
     * the phone number. `PayAccountBindTest` also calls it, and that test sends the same number to
     * the bind page.
     */
    static void signIn(String userName) {
        UserInfo user = new UserInfo();
        user.setToken(userName);
        user.setNickName(userName);
        UserSession.saveUser(RuntimeEnvironment.getApplication(), user);
    }

    @Test
    public void withdrawalShowsInTheHistory() throws Exception {
        signIn("13800000005");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class);
        // `setup` runs up to resume, which starts loading the balance and the amounts.
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, open).setup().get();
        final GridView grid = (GridView) exchange.findViewById(R.id.gv);
        // The grid fills only when the amounts reply arrives.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter().getCount() > 0;
            }
        });
        // The server offers three amounts, and the second of them is 30.
        assertEquals(3, grid.getAdapter().getCount());
        // The balance text ends with the currency unit, so this check does not depend on the
        // amount.
        assertTrue(((TextView) exchange.findViewById(R.id.tv_change_number)).getText().toString().endsWith("元"));

        // The second amount (30), then submit.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // Submit hands the chosen amount on as a string extra; "30" below shows that the item
        // click took effect before the submit.
        exchange.findViewById(R.id.btn_sudmit).performClick();
        Intent next = shadowOf(exchange).getNextStartedActivity();
        assertEquals(PayWayListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30", next.getStringExtra("money"));

        // Built from the recorded intent so that `money` is "30" on the list screen.
        PayWayListActivity payWays = Robolectric.buildActivity(PayWayListActivity.class, next).setup().get();
        final ListView list = (ListView) payWays.findViewById(R.id.listview);
        // Waits for the pay accounts; row 0 is an Alipay account that is already bound, so tapping
        // it asks for confirmation rather than opening a bind page.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        // Alipay, the bound account.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The confirmation is the most recent dialog shown; its `sure` button sends the withdrawal
        // request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.sure).performClick();
        // The toast is shown only once the server has answered the request.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "兑换申请已提交".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("兑换申请已提交", ShadowToast.getTextOfLatestToast());

        // The history opens from the first screen, which is still alive, not from the list screen.
        exchange.findViewById(R.id.tv_exchange).performClick();
        Intent history = shadowOf(exchange).getNextStartedActivity();
        assertEquals(ExchangeHistoryActivity.class.getName(), history.getComponent().getClassName());
        final ExchangeHistoryActivity records = Robolectric.buildActivity(ExchangeHistoryActivity.class, history).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits on the activity's own adapter, because the records arrive asynchronously.
                return records.adapter.getCount() > 0;
            }
        });
        ListView rows = (ListView) records.findViewById(R.id.listview);
        TextView title = (TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_title);
        // The title is the pay method's name followed by the amount with two decimals, so "30"
        // appears as "30.00".
        assertEquals("支付宝提现30.00元", title.getText().toString());
    }
}
