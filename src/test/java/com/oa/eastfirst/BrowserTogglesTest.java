/*
 * Drives the settings screen under Robolectric and checks two rows. It clicks the no-history row
 * twice to see the stored flag turn on and then off. It then clicks the default-browser row and
 * reads the intent the activity started.
 */
package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "No history" is stored where the browser's page and search history read it; the default-browser
 * row sends the user to the system settings, where the default is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTogglesTest {

    @Test
    public void noHistoryIsStoredAndDefaultBrowserOpensSystemSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Fixes the starting state: in this environment the app is not the default browser.
        assertFalse(SettingActivity.isDefaultBrowser(settings));

        settings.findViewById(R.id.rl_nohistory_toggle).performClick();
        // The first read defaults to false, so only a stored true passes.
        assertTrue(PrefsUtil.getBoolean(settings, "nohistory_toggle", false));
        settings.findViewById(R.id.rl_nohistory_toggle).performClick();
        // The second read defaults to true, so it passes only on a stored false and not on a
        // missing key.
        assertFalse(PrefsUtil.getBoolean(settings, "nohistory_toggle", true));

        settings.findViewById(R.id.rl_default_toggle).performClick();
        // Returns the next intent the activity recorded as started; if the click started nothing
        // it is null, and getAction throws.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals("android.settings.SETTINGS", next.getAction());
    }
}
