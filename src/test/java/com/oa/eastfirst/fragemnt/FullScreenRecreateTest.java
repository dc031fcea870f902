package com.oa.eastfirst.fragemnt;

import static org.junit.Assert.assertTrue;

import com.oa.eastfirst.ui.widget.jcvideoplayer.JCFullScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The full-screen video screen, recreated by the system after the app's process died (a fresh JVM
 * here): the player set-up that the video row handed over is gone, so the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenRecreateTest {

    @Test
    public void recreatedAfterProcessDeathCloses() {
        JCFullScreenActivity full = Robolectric.buildActivity(JCFullScreenActivity.class).setup().get();
        assertTrue(full.isFinishing());
    }
}
