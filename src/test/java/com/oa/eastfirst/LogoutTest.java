/*
 * Logs in through LoginActivity with the seeded phone number and password, polling until the
 * activity finishes. It then signs out from SettingActivity. The test checks that all three
 * UserSession readers find nobody, that the sign-out button is hidden and that the success toast
 * appears.
 */
package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing out in the settings ends the session that the login stored: the screens that read the
 * user find nobody, and the sign-out button goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutClearsTheSession() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_accountname)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Up to 200 idles 50 ms apart, about ten seconds. A successful login finishes the
        // activity; a failed one runs out the loop and fails the assertion below.
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(UserSession.isLoggedIn(login));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View exit = settings.findViewById(R.id.btn_exit_login);
        // Visible because the session holds the user who has just logged in.
        assertEquals(View.VISIBLE, exit.getVisibility());
        exit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserSession.isLoggedIn(settings));
        assertEquals(null, UserSession.getUserName(settings));
        assertEquals(null, UserSession.loadUser(settings));
        // The same view reference turns GONE, so the screen updates in place without being
        // recreated.
        assertEquals(View.GONE, exit.getVisibility());
        assertEquals(settings.getString(R.string.exit_success), ShadowToast.getTextOfLatestToast());
    }
}
