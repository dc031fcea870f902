/*
 * Drives FeedbackActivity through three submits and reads the latest toast after each one. The
 * first submit has both fields empty, the second a suggestion with a malformed contact, and the
 * third a phone-like number. The character counter is read once text is set.
 */
package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.ds.greenbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The feedback form counts the typed characters, refuses an empty suggestion and a contact that
 * is no phone, QQ or e-mail with their toasts, and thanks the user for a valid one.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void formIsCheckedAndSubmitted() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText suggestion = (EditText) feedback.findViewById(R.id.edit_suggestion);
        EditText contact = (EditText) feedback.findViewById(R.id.edit_contact);

        // Both fields are empty, and the toast shows the suggestion is checked before the contact.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals(feedback.getString(R.string.feedback_suggestion_null), ShadowToast.getTextOfLatestToast());

        suggestion.setText("More news channels");
        // The counter follows the text as it is set: "More news channels" is 4 + 1 + 4 + 1 + 8 =
        // 18 characters, spaces included.
        assertEquals("18", ((TextView) feedback.findViewById(R.id.text_numofword)).getText().toString());
        contact.setText("not a contact");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals(feedback.getString(R.string.feedback_contact_error), ShadowToast.getTextOfLatestToast());

        // An 11-digit number starting with 1 passes as a contact.
        contact.setText("13800000001");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals(feedback.getString(R.string.feed_success), ShadowToast.getTextOfLatestToast());
    }
}
