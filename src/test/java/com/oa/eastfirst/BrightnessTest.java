/*
 * Drives the settings screen's brightness bar under Robolectric, then checks the saved
 * preferences, the window's brightness and a static MainActivity flag after each move or tap.
 */
package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.ParseUtils;
import com.miraria.mobiletool.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The brightness bar stores the level and "follow system" the flag, in the form that
 * MainActivity.applyScreenLight reads them (getString / getFlag), and asks the browser to apply
 * them again when it resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class BrightnessTest {

    @Test
    public void levelAndFollowSystemAreStoredForTheBrowser() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The flag is static and may still be true from earlier code, so it is cleared first;
        // otherwise the assertTrue after the bar move would prove nothing.
        MainActivity.homeKeyPressed = false;

        SeekBar seek = (SeekBar) settings.findViewById(R.id.seek);
        seek.setProgress(80);
        assertEquals("80", Setting.getString(settings, "setScreenLight", ""));
        assertFalse(ParseUtils.parseBoolean(Setting.getFlag(settings, "setScreenLight_system", false)));
        // The window brightness is the progress divided by 255: progress 80 gives about 0.3137,
        // which must match within 0.001.
        assertEquals(80 / 255f, settings.getWindow().getAttributes().screenBrightness, 0.001f);
        assertTrue(MainActivity.homeKeyPressed);

        // Tapping the follow-system label turns the flag on; the stored level is left alone, so
        // only the flag is checked here.
        settings.findViewById(R.id.tv_system_light).performClick();
        assertTrue(ParseUtils.parseBoolean(Setting.getFlag(settings, "setScreenLight_system", false)));

        // Moving the bar again leaves "follow system".
        seek.setProgress(120);
        // Setting progress 120 must clear the flag again and overwrite the stored level from "80"
        // to "120".
        assertFalse(ParseUtils.parseBoolean(Setting.getFlag(settings, "setScreenLight_system", false)));
        assertEquals("120", Setting.getString(settings, "setScreenLight", ""));
    }
}
