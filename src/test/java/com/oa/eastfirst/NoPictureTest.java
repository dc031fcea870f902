/*
 * Drives SettingActivity's no-picture row and its bottom sheet, reading back the integer stored
 * under new_nopicture_toggle. With the mode off, a tap on the row opens the sheet; with it on, a
 * tap resets it to 0 without the sheet. The steps must run in this order, since each click acts on
 * the value left by the one before.
 */
package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * No-picture mode: the sheet's rows store 1 (mobile data only) or 2 (all networks) where the
 * browser reads it; tapping the row again turns it off (0).
 */
@RunWith(RobolectricTestRunner.class)
public class NoPictureTest {

    @Test
    public void modeIsStored() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_nopicture_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is shown only after the main looper has been idled.
        assertTrue(settings.noPictureDialog.isShowing());
        // The sheet's rows click once their ripple has been drawn; callOnClick stands for that.

        settings.noPictureDialogView.findViewById(R.id.delete_task_and_file).callOnClick();
        // The read defaults to 0, so reading 2 proves the row wrote the value; the sheet is
        // dismissed by the same click.
        assertEquals(2, PrefsUtil.getInt(settings, "new_nopicture_toggle", 0));
        assertFalse(settings.noPictureDialog.isShowing());

        settings.findViewById(R.id.rl_nopicture_toggle).performClick();
        // The default here is -1 so that a stored 0 can be told apart from a missing key.
        assertEquals(0, PrefsUtil.getInt(settings, "new_nopicture_toggle", -1));

        // With the mode back at 0 this tap opens the sheet again, and the other row stores 1.
        settings.findViewById(R.id.rl_nopicture_toggle).performClick();
        settings.noPictureDialogView.findViewById(R.id.delete_task).callOnClick();
        assertEquals(1, PrefsUtil.getInt(settings, "new_nopicture_toggle", 0));
    }
}
