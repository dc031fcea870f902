package com.oa.eastfirst;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The "show off income" screen draws its share image to a file and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareIncomeTest {

    @Test
    public void showsTheShareImage() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.shareImageFile.exists());
        assertNotNull(activity.iv_content);
    }
}
