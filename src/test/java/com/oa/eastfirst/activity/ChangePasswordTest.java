/*
 * Fills the change-password form twice: first with new passwords that differ, which the form must
 * refuse locally with a toast, then with matching ones, which are sent to the sign-in service. No
 * user is signed in, so the toast that finally appears is the service's own refusal text.
 */
package com.oa.eastfirst.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.ds.greenbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The change-password form checks its fields, then posts to the sign-in service; with no session
 * key the service refuses, and its message is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void formPostsToTheService() throws Exception {
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        ((EditText) update.findViewById(R.id.et_oldpwd)).setText("123456");
        ((EditText) update.findViewById(R.id.et_newpwd)).setText("654321");
        ((EditText) update.findViewById(R.id.et_newpwd_again)).setText("654320");
        update.findViewById(R.id.tv_update).performClick();
        // Idling the main looper runs anything the click posted, so the form's toast is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(update.getString(R.string.pwd_not_the_same), ShadowToast.getTextOfLatestToast());

        ((EditText) update.findViewById(R.id.et_newpwd_again)).setText("654321");
        update.findViewById(R.id.tv_update).performClick();
        // The service answer comes from a background request, so the loop idles the main looper
        // and sleeps 50 ms up to 200 times, about ten seconds; if the text never shows, the assert
        // below fails with the last toast.
        for (int i = 0; i < 200 && !"请先登录".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
