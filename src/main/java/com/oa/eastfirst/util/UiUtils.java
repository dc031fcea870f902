/*
 * Static helpers shared by the whole app. The context and main handler come from BaseApplication,
 * with a lazily made main-looper handler as fallback; runOnUiThread and showToastOnUiThread use
 * that handler to move work to the main thread. The status bar methods all end in
 * setStatusBarColor, which checks the API level first. The time helpers all end in relativeTime,
 * which turns a millisecond difference into a just-now, minutes, hours or month-day label.
 */
package com.oa.eastfirst.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.setting.FontSizePrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Process-wide UI helpers: the application context and main-thread handler that BaseApplication
 * sets up at start, status bar colouring, toasts from any thread, and the shared text sizes.
 */
public class UiUtils {
    /** Text sizes in sp, one per font size choice (index 0..3 of FontSizePrefs). */
    public static int textSizeSmall = 14;
    public static int textSizeNormal = 16;
    public static int textSizeLarge = 18;
    public static int textSizeLargest = 20;
    /** The size in use; refreshTextSizes sets it from the saved choice. */
    public static int currentTextSize = textSizeNormal;

    // Status bar colours used when an activity asks for the app's theme.
    private static final int STATUS_BAR_DAY = 0xFF2D8CF0;
    private static final int STATUS_BAR_NIGHT = 0xFF1B1B1B;

    // Tag labels indexed by NewsListAdapter.getTagType: promoted, hot, video, topic, gallery,
    // recommended, warm, novel.
    private static final String[] TAG_TEXTS = {"推广", "热", "视频", "专题", "图集", "荐", "暖", "小说"};
    /**
     * The colours match TAG_TEXTS index for index. showTag checks the index only against
     * TAG_TEXTS, so the two arrays must stay the same length (eight each).
     */
    private static final int[] TAG_COLORS = {0xFF3F8CE8, 0xFFF85959, 0xFF3F8CE8, 0xFF3F8CE8,
            0xFF3F8CE8, 0xFFF85959, 0xFFFF9A2E, 0xFF2FB36E};

    /**
     * Created on the main looper only when BaseApplication has no handler, and reused after that;
     * it is guarded by getMainHandler's class lock.
     */
    private static Handler fallbackHandler;

    public static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    public static Context getContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * The handler BaseApplication created on the main thread; one on the main looper when the
     * application did not set one up (secondary process).
     */
    public static synchronized Handler getMainHandler() {
        // This is checked on every call, so a handler that BaseApplication sets later wins over
        // the fallback.
        Handler handler = BaseApplication.getHandler();
        if (handler != null) {
            return handler;
        }
        if (fallbackHandler == null) {
            fallbackHandler = new Handler(Looper.getMainLooper());
        }
        return fallbackHandler;
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once when already on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable finishes before this method returns; from any other
        // thread it runs later, in post order.
        if (isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Callers show results from worker threads, so the toast is moved to the main thread. */
    public static void showToastOnUiThread(Context context, String message) {
        runOnUiThread(new ToastRunnable(context, message));
    }

    public static int dipToPx(int dip) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 1 dip gives
        // 3.25 and so 3 px. This needs the application context to be set already.
        return (int) (dip * density + 0.5f);
    }

    /** Reads the saved font size choice (FontSizePrefs index) into currentTextSize. */
    public static void refreshTextSizes() {
        Context context = getAppContext();
        // Before BaseApplication is set up this returns early, and currentTextSize keeps its
        // previous value.
        if (context == null) {
            return;
        }
        // Choice 1 and any unknown value fall to the normal size; for example, choice 2 gives 18
        // sp.
        switch (new FontSizePrefs(context).getFontSize()) {
            case 0:
                currentTextSize = textSizeSmall;
                break;
            case 2:
                currentTextSize = textSizeLarge;
                break;
            case 3:
                currentTextSize = textSizeLargest;
                break;
            default:
                currentTextSize = textSizeNormal;
                break;
        }
    }

    /** Colours the status bar for the day or night mode stored under "mode". */
    public static void applyStatusBarTheme(Activity activity) {
        // Only the exact value night selects the night colour. A missing key (null default) or any
        // other value gives the day colour.
        boolean night = "night".equals(PrefsUtil.getString(activity, "mode", null));
        setStatusBarColor(activity, night ? STATUS_BAR_NIGHT : STATUS_BAR_DAY, false);
    }

    public static void setStatusBar(Activity activity, int colorRes) {
        setStatusBarColor(activity, activity.getResources().getColor(colorRes), false);
    }

    /** As setStatusBar, with dark status bar icons when lightBar is set (for light colours). */
    public static void setStatusBarColorMode(Activity activity, int colorRes, boolean lightBar) {
        setStatusBarColor(activity, activity.getResources().getColor(colorRes), lightBar);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void setStatusBarColor(Activity activity, int color, boolean lightBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The colour is drawn only when the status bar is not translucent and the window draws the
        // system bar backgrounds, so both flag changes must come before setting it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Read-modify-write keeps the other system UI flags, and only the light-status-bar bit
            // is set or cleared. Below Marshmallow, lightBar has no effect.
            int flags = decor.getSystemUiVisibility();
            if (lightBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    public static void setViewBackground(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    public static void setBackgroundColorRes(View view, int colorRes) {
        view.setBackgroundColor(view.getResources().getColor(colorRes));
    }

    /** Shows a news tag (hot, video, ...) in the time view as a framed label. */
    public static void showTag(TextView view, int tagType) {
        if (tagType < 0 || tagType >= TAG_TEXTS.length) {
            return;
        }
        int color = TAG_COLORS[tagType];
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        // The stroke is half a dip, at least 1 px: density 3 gives 3/2 = 1 px, and density 1 gives
        // 0, which is raised to 1.
        frame.setStroke(Math.max(1, dipToPx(1) / 2), color);
        frame.setCornerRadius(dipToPx(2));
        view.setText(TAG_TEXTS[tagType]);
        view.setTextColor(color);
        // Rows showing a time again reset the background, so only the background is changed.
        view.setBackgroundDrawable(frame);
    }

    /** Formats a news timestamp (seconds or milliseconds) relative to now. */
    public static String formatTimestamp(long timestamp) {
        // Zero or negative gives an empty string. The cutoff below is 10^11: a seconds value such
        // as 1500000000 falls under it and is multiplied by 1000, while a millisecond value lies
        // above it and is kept.
        if (timestamp <= 0) {
            return "";
        }
        // Ten-digit values are seconds.
        long millis = timestamp < 100000000000L ? timestamp * 1000 : timestamp;
        return relativeTime(System.currentTimeMillis(), millis);
    }

    /** Formats a date string such as "2017-03-15 10:20" relative to now; unparsable text is kept. */
    public static String formatDate(String date) {
        if (date == null || date.length() == 0) {
            return "";
        }
        // The longest pattern is tried first. parse accepts a match at the start and ignores the
        // rest, so trying the date-only pattern first would succeed on a full date-time string and
        // lose its time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                Date parsed = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
                return relativeTime(System.currentTimeMillis(), parsed.getTime());
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        return date;
    }

    /** The text shown for the last refresh, given now and the stored refresh time (0 = none). */
    public static String refreshTimeText(long now, long lastRefresh) {
        // Zero or negative means no refresh is stored yet, and shows the just-now text.
        if (lastRefresh <= 0) {
            return "刚刚";
        }
        return relativeTime(now, lastRefresh);
    }

    private static String relativeTime(long now, long then) {
        // A future time gives a negative diff and also shows the just-now text. Divisions
        // truncate: 12,000,000 ms is 3 h 20 min and shows 3 hours. Past a day, only the month and
        // day of then are shown, without the year.
        long diff = now - then;
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(then));
    }
}
