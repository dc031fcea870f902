/*
 * Drives the login screen against the sign-in service. A correct phone login must finish the
 * screen and leave a session readable through UserSession; a wrong password must show its error
 * and leave no session. A QQ login must report the platform's error without signing in. The helper
 * only clicks, and each test waits for its own signal, because the answer arrives asynchronously.
 */
package com.oa.eastfirst.activity;

import static com.oa.eastfirst.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.account.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The login screen against the stand-in sign-in service: a good phone login stores the session
 * and closes the screen, a wrong password shows its error, a social login answers through the
 * ShareSDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Fills both fields and clicks, returning at once; the caller decides what to wait for.
     */
    private static LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_accountname)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void phoneLoginStoresTheSession() throws Exception {
        final LoginActivity activity = login("13800000001", "123456");
        // The screen finishes only after a successful sign-in, so finishing is the signal to wait
        // on.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertTrue(activity.isFinishing());
        // The session is read back through UserSession; for this account the user name and
        // nickname both equal the phone number.
        assertTrue(UserSession.isLoggedIn(activity));
        assertEquals("13800000001", UserSession.getUserName(activity));
        assertEquals("13800000001", UserSession.loadUser(activity).getNickName());
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        final LoginActivity activity = login("13800000001", "999999");
        final String error = activity.getString(R.string.login_pwd_error);
        // Polls for this exact text, because the error toast appears only when the service's
        // answer arrives.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return error.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused login must not leave a session behind.
        assertFalse(UserSession.isLoggedIn(activity));
    }

    @Test
    public void qqLoginGetsThePlatformsAnswer() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.iv_login_qq).performClick();
        // The platform callback is posted to the main looper; idling runs it and its toast.
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in has no sign-in service behind it and answers with an error.
        assertEquals(activity.getString(R.string.auth_error), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn(activity));
    }
}
