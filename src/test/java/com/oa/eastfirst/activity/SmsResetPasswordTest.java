/*
 * Tests the SMS flow from sending a code to setting a password, through `SmsVerifyActivity` and
 * `ResetPasswordActivity`. The helpers run in the order a user would: `sendCode` types the phone
 * and taps send, `verify` enters the code and builds the next screen from the intent sent, and
 * `setPassword` submits matching passwords. The `type` extra decides the branch: type 1 registers
 * and signs the phone in, while type 3 resets an existing password. Each waiting step polls
 * through `TestSupport.waitFor` because the server's replies come back asynchronously.
 */
package com.oa.eastfirst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.oa.eastfirst.TestSupport;
import com.ds.greenbrowser.R;
import com.oa.eastfirst.account.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * SMS code sent (countdown on the button, "wait" when asked again too soon), verified, then the
 * password set on ResetPasswordActivity, against the stand-in sign-in service, which accepts the
 * phone's last six digits as the code.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsResetPasswordTest {

    /**
     * Returns straight after the tap without waiting; callers must wait for the reply, for example
     * by the button becoming disabled.
     */
    private static SmsVerifyActivity sendCode(String phone, int type) throws Exception {
        // The `type` extra picks the branch: the tests use 1 for registering a phone and 3 for
        // resetting a forgotten password.
        Intent intent = new Intent().putExtra("type", type);
        final SmsVerifyActivity activity = Robolectric.buildActivity(SmsVerifyActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_accountname)).setText(phone);
        // Tapping send starts the request; the countdown and the disabling of the button only
        // follow its reply.
        activity.findViewById(R.id.btn_getIdentifyCode).performClick();
        return activity;
    }

    /** Verifies the code and returns the screen it leads to, built from the intent it sent. */
    private static ResetPasswordActivity verify(final SmsVerifyActivity activity, String code) throws Exception {
        // The code is asked for only once the send has been answered (the countdown has begun).
        final Button getCode = (Button) activity.findViewById(R.id.btn_getIdentifyCode);
        // A disabled send button is the sign that the send reply has arrived; entering the code
        // earlier would check a code that the server has not yet issued.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !getCode.isEnabled();
            }
        });
        ((EditText) activity.findViewById(R.id.edit_identifyCode)).setText(code);
        activity.findViewById(R.id.btn_next).performClick();
        // The activity finishes itself once the code is accepted, so `isFinishing` marks the
        // verify reply as handled.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // Robolectric records a started activity but does not launch it, so the next screen is
        // built by hand from the recorded intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Building from `next` passes its extras, such as the type, on to `ResetPasswordActivity`,
        // and these decide its title and what submit does.
        return Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
    }

    /**
     * Both password fields get the same text so that the match check passes; submitting finishes
     * the activity only after the server has accepted the new password.
     */
    private static void setPassword(final ResetPasswordActivity activity, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        ((EditText) activity.findViewById(R.id.edit_repassword)).setText(password);
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerByCodeThenSetPassword() throws Exception {
        // Type 1 with a new number, so that the submit at the end registers the phone.
        final SmsVerifyActivity activity = sendCode("13912340001", 1);
        final Button getCode = (Button) activity.findViewById(R.id.btn_getIdentifyCode);
        // The countdown text ends in the `second` string, so this suffix check avoids depending on
        // the number of seconds left.
        final String seconds = activity.getString(R.string.second);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return getCode.getText().toString().endsWith(seconds);
            }
        });
        assertTrue(getCode.getText().toString().endsWith(seconds));
        // The button stays disabled while the countdown runs, which is what blocks a second send
        // from this screen.
        assertFalse(getCode.isEnabled());

        // The code is the phone's last six digits: "13912340001" gives "340001".
        ResetPasswordActivity reset = verify(activity, "340001");
        // The title shows the set-password string for type 1, whereas type 3 shows the reset
        // title, as checked in the last test.
        assertEquals(activity.getString(R.string.title_setpwd),
                ((android.widget.TextView) reset.findViewById(R.id.text_titlebar_title)).getText().toString());
        setPassword(reset, "abc123");
        // Type 1 registers the phone, and the new account is signed in.
        assertTrue(UserSession.isLoggedIn(reset));
        // The signed-in user name is the phone number that was registered.
        assertEquals("13912340001", UserSession.getUserName(reset));
    }

    @Test
    public void askingAgainTooSoonShowsWait() throws Exception {
        // The first screen's send must be answered before the second starts, so that the second
        // arrives within the waiting period.
        final SmsVerifyActivity first = sendCode("13912340002", 3);
        final Button firstButton = (Button) first.findViewById(R.id.btn_getIdentifyCode);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !firstButton.isEnabled();
            }
        });
        // A fresh screen has its own enabled button, so the second request reaches the server,
        // which refuses it as too soon.
        final SmsVerifyActivity second = sendCode("13912340002", 3);
        final String wait = second.getString(R.string.wait);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The refusal arrives as a toast with the `wait` string, not as an error dialog.
                return wait.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(wait, ShadowToast.getTextOfLatestToast());
        // After the refusal the second screen's button is disabled as well, just as after a
        // successful send.
        assertFalse(second.findViewById(R.id.btn_getIdentifyCode).isEnabled());
    }

    @Test
    public void forgottenPasswordIsResetAndWorks() throws Exception {
        // Type 3 on an existing number; its code is "000002", the last six digits of
        // "13800000002".
        ResetPasswordActivity reset = verify(sendCode("13800000002", 3), "000002");
        assertEquals(reset.getString(R.string.title_resetpwd),
                ((android.widget.TextView) reset.findViewById(R.id.text_titlebar_title)).getText().toString());
        setPassword(reset, "abc789");

        // Signing in with the new password proves that the reset reached the server;
        // `LoginActivity` finishes only after a successful login.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_accountname)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edit_password)).setText("abc789");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals("13800000002", UserSession.getUserName(login));
    }
}
