/*
 * Clicks the update row in SettingActivity on a simulated Wi-Fi connection, waits for the version
 * dialog, and checks its title. Pressing the positive button starts the download, and the test
 * then waits for the view intent with the apk type that hands the file to the installer.
 */
package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ds.greenbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * "Check for update" asks config/getVersion; the stand-in offers a newer version, so a dialog
 * names it, and "update" downloads its apk and hands it to the system installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // On Wi-Fi the download starts without asking about mobile data.
        ConnectivityManager cm = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set to connected Wi-Fi before the click, so the download starts
        // without the mobile-data question.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        settings.findViewById(R.id.rl_update).performClick();
        // The version reply arrives off the main thread, so the test polls until a dialog appears.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The title is the offered version name from the reply.
        assertEquals("1.0.1", shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array because the lambda cannot assign a local; it keeps the first intent
        // found, since getNextStartedActivity consumes what it returns.
        final Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> {
            if (started[0] == null) {
                // The installer intent is read from the application's shadow, because the download
                // starts it from the application context rather than from the activity.
                started[0] = shadowOf(settings.getApplication()).getNextStartedActivity();
            }
            return started[0] != null;
        });
        assertNotNull(started[0]);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        // The standard MIME type for an Android package, which the system installer handles.
        assertEquals("application/vnd.android.package-archive", started[0].getType());
    }
}
