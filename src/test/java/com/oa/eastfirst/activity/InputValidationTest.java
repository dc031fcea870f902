/*
 * Checks what the login, SMS verification and reset-password screens refuse before sending
 * anything: each bad input must produce the screen's own error string as a toast, and the screen
 * must stay open. Expected texts come from the app's string resources, so the checks hold in any
 * language.
 */
package com.oa.eastfirst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ds.greenbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * What the account screens refuse before anything is sent, each with the code's message.
 */
@RunWith(RobolectricTestRunner.class)
public class InputValidationTest {

    /**
     * A new login screen on every call keeps earlier input and state from carrying over; the
     * assert checks that nothing was accepted.
     */
    private static String loginWith(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_accountname)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginRefusesEmptyOrMalformedInput() {
        // This activity only supplies getString for the expected messages.
        LoginActivity any = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty phone and a five-digit phone both get the phone message; a valid phone with an
        // empty password gets the password message, and a three-character password the format
        // message.
        assertEquals(any.getString(R.string.please_input_right_phonenum), loginWith("", "123456"));
        assertEquals(any.getString(R.string.please_input_right_phonenum), loginWith("12345", "123456"));
        assertEquals(any.getString(R.string.please_input_pwd), loginWith("13800000001", ""));
        assertEquals(any.getString(R.string.pwd_format_error), loginWith("13800000001", "123"));
    }

    @Test
    public void smsCodeMustHaveSixDigits() {
        SmsVerifyActivity activity = Robolectric.buildActivity(SmsVerifyActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_accountname)).setText("13900000001");
        ((EditText) activity.findViewById(R.id.edit_identifyCode)).setText("123");
        // A three-digit code is refused before any request because the code needs six digits.
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.smsverify_smscode_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordsMustMatch() {
        // The phone and type extras are read by the screen; the type value 3 is passed as it
        // stands.
        Intent intent = new Intent().putExtra("phone", "13900000001").putExtra("type", 3);
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_password)).setText("abc123");
        ((EditText) activity.findViewById(R.id.edit_repassword)).setText("abc124");
        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.pwd_not_the_same), ShadowToast.getTextOfLatestToast());
        // A mismatch keeps the screen open so the user can correct the fields.
        assertFalse(activity.isFinishing());
    }
}
