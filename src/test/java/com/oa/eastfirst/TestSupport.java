/*
 * Helpers shared by the tests: waitFor polls a condition while letting the main looper run, and
 * signInSeededUser saves a session holding the seeded account's token.
 */
package com.oa.eastfirst;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.entity.UserInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** What the tests share: waiting for a network reply, and signing in the stand-in's seeded account. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Waits, idling the main looper, until a network reply has shown its effect (at most 10 s). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 200 rounds of 50 ms give the 10 s limit; each round idles the main looper first,
        // so callbacks posted by a background reply can run. If the condition never holds, the
        // method returns quietly and the caller's own assert reports it.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs whatever was posted during the final round.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in the account that the stand-in server seeds (the master of the points tests). */
    public static void signInSeededUser() {
        UserInfo user = new UserInfo();
        // The saved user holds only a token; saveUser stores it through the application context.
        user.setToken("13800000001");
        UserSession.saveUser(RuntimeEnvironment.getApplication(), user);
    }
}
