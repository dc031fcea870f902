/*
 * Exercises SignView, the sign-in header, inside a bare Activity. A saved user with a fresh token
 * lets loadSignInfo fetch sign info for a user who has not signed today. A click on the sign
 * button then changes signInfo, the button text and the grid's first day, and a click on the rule
 * link starts IntegralActivity with the rule page address. Both signing checks wait on
 * signView.signInfo, which is filled only after the request completes.
 */
package com.oa.eastfirst.home;

import static com.oa.eastfirst.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.entity.SignInfo;
import com.oa.eastfirst.entity.UserInfo;
import com.oa.eastfirst.message.IntegralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The task centre's sign-in header against the stand-in sign centre: a user who has not signed
 * today signs with the button, and the header then shows today as signed; the rule link opens
 * the rule page.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signingChangesTheSignState() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = new UserInfo();
        // System.nanoTime gives each run a new token, so the user starts unsigned as the first
        // assertions require.
        user.setToken("signtest" + System.nanoTime());
        UserSession.saveUser(host, user);

        final SignView signView = new SignView(host);
        host.setContentView(signView.getView());
        final TextView button = (TextView) signView.getView().findViewById(R.id.tv_sign);
        final GridView grid = (GridView) signView.getView().findViewById(R.id.gv_sign);

        signView.loadSignInfo(false);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // signInfo stays null until the response arrives, so non-null marks the end of
                // loading.
                return signView.signInfo != null;
            }
        });
        assertEquals("签到", button.getText().toString());
        // The grid's items are SignInfo.SignListBean; getIsSign is 0 for an unsigned day and 1
        // once the day is signed.
        assertEquals(0, ((SignInfo.SignListBean) grid.getAdapter().getItem(0)).getIsSign());

        button.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waiting on getIsSignToday rather than on the button text ties the wait to the
                // data the click updates.
                return signView.signInfo.getIsSignToday() == 1;
            }
        });
        assertEquals(1, signView.signInfo.getIsSignToday());
        assertEquals(1, ((SignInfo.SignListBean) grid.getAdapter().getItem(0)).getIsSign());
        // The button text and the toast are matched by prefix only, since the rest of each carries
        // a value the test does not fix.
        assertTrue(button.getText().toString().startsWith("明日签到可得"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("签到成功"));
    }

    @Test
    public void ruleLinkOpensTheRulePage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SignView signView = new SignView(host);
        host.setContentView(signView.getView());
        signView.getView().findViewById(R.id.tv_sign_rule).performClick();
        // Nothing really launches; the shadow returns the intent the rule link started, with the
        // page address in its "url" extra.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(IntegralActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://api.signcenter.example/API/Help/SignRule.html", next.getStringExtra("url"));
    }
}
