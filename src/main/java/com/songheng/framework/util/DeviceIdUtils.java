/*
 * Static helpers with no state. The device id falls back from the IMEI to the Android id, and
 * version lookups return "" on failure instead of throwing. formatTime turns stored millisecond
 * text into the day-relative labels used in lists. The share and shortcut helpers only build
 * intents and hand them to the system.
 */
package com.songheng.framework.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ds.greenbrowser.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Facts about the device and the installed app that requests report, and a few device actions
 * (share, home-screen shortcut).
 */
public class DeviceIdUtils {
    private static final long DAY = 24L * 60 * 60 * 1000;

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes "", so callers always get a string.
        return id == null ? "" : id;
    }

    /** The IMEI where the app may read it, else the Android id. */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId may return null, for example on a device without telephony. The
                // empty check below then uses the Android id.
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            // Without READ_PHONE_STATE the Android id stands in.
        }
        return TextUtils.isEmpty(id) ? getAndroidId(context) : id;
    }

    /** versionName of this app, "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName becomes "", and any failure to read the package also gives "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Text for a time in milliseconds: "<today> HH:mm", "<yesterday> HH:mm", or the date
     * yyyy-MM-dd for older times. Grouping by day relies on the first two prefixes.
     */
    public static String formatTime(String millis, Context context) {
        long time;
        try {
            time = Long.parseLong(millis);
        } catch (Exception e) {
            // Text that is not a number comes back unchanged, and null comes back as "".
            return millis == null ? "" : millis;
        }
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // The start of today in the default time zone. Any time from then on is labelled today,
        // including future times.
        long start = midnight.getTimeInMillis();
        String clock = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
        if (time >= start) {
            return context.getString(R.string.today) + " " + clock;
        }
        // A fixed 24 hours before midnight: a time 3 hours before today's midnight gets the
        // yesterday label, and 25 hours before gets the date.
        if (time >= start - DAY) {
            return context.getString(R.string.yesterday) + " " + clock;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** Opens the system chooser to share a page's title and address as text. */
    public static void shareUrl(Context context, String title, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        Intent chooser = Intent.createChooser(send, title);
        // NEW_TASK lets this run from a non-Activity Context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** Asks the launcher for a home-screen icon that opens url in this app. */
    public static void addHomeShortcut(Context context, String title, String url) {
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Tied to this package, so the icon opens the address in this app and not in another
        // handler.
        open.setPackage(context.getPackageName());
        Intent add = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        add.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        add.putExtra(Intent.EXTRA_SHORTCUT_INTENT, open);
        add.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, context.getApplicationInfo().icon));
        add.putExtra("duplicate", false);
        context.sendBroadcast(add);
    }
}
