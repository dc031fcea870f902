/*
 * Static helpers that hold two pieces of shared state. lastActionTime is the single repeat-tap
 * timer behind both isJumpBlocked and shouldSkipRequest. fileNames maps download URLs to file
 * names. Many public methods are aliases that delegate to one implementation (parse,
 * getBoundedDrawable, startWebPage, getCommonParams, PackageUtil), so behaviour changes belong
 * there. Downloads follow an order: recordContentDisposition or recordFile stores a name for a
 * URL, getSavePath builds the path from that name, and reset or clearCache drop it so the name is
 * derived from the URL again.
 */
package com.oa.eastfirst.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.ds.greenbrowser.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.oa.eastfirst.DownLoadService;
import com.oa.eastfirst.DownloadManageActivity;
import com.oa.eastfirst.activity.PayWayListActivity;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.e.ResultListener;
import com.oa.eastfirst.e.Task;
import com.oa.eastfirst.entity.FileInfo;
import com.oa.eastfirst.message.IntegralActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's grab-bag of shared helpers: server replies into entities, opening pages and
 * activities, screen brightness, sized drawables, the common URL parameters, installed apps and
 * the bookkeeping of downloaded file names.
 */
public class JsonParser {
    private static final String TAG = "JsonParser";
    /**
     * One Gson instance serves every parse call.
     */
    private static final Gson GSON = new Gson();

    // A second request or jump within this time of the last one is a repeated tap.
    private static final long REPEAT_INTERVAL = 1000L;
    /**
     * Milliseconds of the last action that was let through. Jumps and requests share it, so a jump
     * right after a submit also counts as a repeat.
     */
    private static long lastActionTime;

    // File names for download URLs, from Content-Disposition headers or the download list.
    private static final Map<String, String> fileNames = new HashMap<String, String>();

    // ---- server replies ----

    /** The reply as an instance of type; null when it is empty or not of that shape. */
    public static <T> T parse(Class<T> type, String json) {
        // Empty input returns null without logging; only unreadable JSON is logged.
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException covers malformed text and shape mismatches, such as an array
            // where an object is expected. Other exception types are not caught here.
            Log.e(TAG, "parse " + type.getSimpleName(), e);
            return null;
        }
    }

    /**
     * Alias of parse with the same null rules.
     */
    public static <T> T parseJson(Class<T> type, String json) {
        return parse(type, json);
    }

    public static <T> T fromJson(Class<T> type, String json) {
        return parse(type, json);
    }

    // ---- drawables ----

    /** The drawable resource with bounds width x height, as setCompoundDrawables needs. */
    public static Drawable getBoundedDrawable(Context context, int resId, int width, int height) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // Without bounds the drawable has zero size and setCompoundDrawables shows nothing.
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    public static Drawable getScaledDrawable(Context context, int resId, int width, int height) {
        return getBoundedDrawable(context, resId, width, height);
    }

    public static Drawable loadScaledDrawable(Context context, int resId, int width, int height) {
        return getBoundedDrawable(context, resId, width, height);
    }

    // ---- screen brightness ----

    /** The system brightness, 0..255. */
    public static int getScreenBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            // A fixed fallback within the 0..255 range, used when the setting cannot be read.
            return 125;
        }
    }

    /** Sets this window's brightness to value (0..255); a negative value follows the system. */
    public static void setScreenBrightness(Activity activity, int value) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Values are clamped to 1..255 and scaled to the window's 0..1 range: 300 gives 1.0, 128
        // gives about 0.50, and 0 gives 1/255.
        if (value < 0) {
            // Removing the override makes the window follow the system setting again.
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // 0 would turn the screen off on some devices.
            params.screenBrightness = Math.max(1, Math.min(255, value)) / 255f;
        }
        // The window applies the changed attributes only once they are passed back through
        // setAttributes.
        activity.getWindow().setAttributes(params);
    }

    // ---- opening pages ----

    private static void startWebPage(Context context, String url, boolean confirmFinish) {
        // Every web page opens in IntegralActivity, which receives the extras "url" and
        // "confirmFinishActivity".
        Intent intent = new Intent();
        intent.setClass(context, IntegralActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("confirmFinishActivity", confirmFinish);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires a new task; otherwise the
            // platform throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens url in the app's web page. */
    public static void openUrl(Activity activity, String url) {
        startWebPage(activity, url, false);
    }

    /** As openUrl; with confirmFinish the page asks before it is closed (bind pages). */
    public static void openUrl(Activity activity, String url, boolean confirmFinish) {
        startWebPage(activity, url, confirmFinish);
    }

    /**
     * Accepts any Context, such as the application context; startWebPage adds the new-task flag
     * when it is needed.
     */
    public static void openUrl(String url, Context context) {
        startWebPage(context, url, false);
    }

    public static void openNavigation(Activity activity, String url) {
        startWebPage(activity, url, false);
    }

    /** An app's detail page, a web address. */
    public static void openDetailPage(Activity activity, String url) {
        startWebPage(activity, url, false);
    }

    public static void openActivity(Activity activity, Class<?> cls) {
        // A plain explicit intent with no extras or flags.
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startActivity(Activity activity, Class<?> cls) {
        openActivity(activity, cls);
    }

    /** The payment method list in the given mode, for exchanging money (may be ""). */
    public static void openActivity(Activity activity, int type, String money) {
        Intent intent = new Intent();
        intent.setClass(activity, PayWayListActivity.class);
        // PayWayListActivity receives the extras "type" and "money"; both are passed through
        // unchanged.
        intent.putExtra("type", type);
        intent.putExtra("money", money);
        activity.startActivity(intent);
    }

    public static void openPage(Activity activity, int type, String money) {
        openActivity(activity, type, money);
    }

    /** The downloads page of the menu. */
    public static void openMenuPage(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DownloadManageActivity.class);
        context.startActivity(intent);
    }

    /** True for a repeated tap: the jump is dropped. */
    public static boolean isJumpBlocked(Activity activity) {
        // The activity is not consulted; the answer rests on the shared timer alone.
        return isRepeated();
    }

    /** True for a repeated submit: the request is not sent again. */
    public static boolean shouldSkipRequest(Context context) {
        return isRepeated();
    }

    /**
     * Synchronized so that two threads cannot both pass within one interval.
     */
    private static synchronized boolean isRepeated() {
        long now = System.currentTimeMillis();
        // Example: taps at 0 ms and 600 ms make the second a repeat, and lastActionTime stays at
        // 0. A third tap at 1100 ms then passes and moves the timer. Blocked taps never extend the
        // window.
        if (now - lastActionTime < REPEAT_INTERVAL) {
            return true;
        }
        lastActionTime = now;
        return false;
    }

    // ---- common request parameters ----

    /** Device and install parameters appended to the app's server URLs. */
    public static String getCommonParams() {
        // The context is null before the application has set it; the version is then empty while
        // the other fields are still appended.
        Context context = BaseApplication.getAppContext();
        // The result starts with '&', so callers append it to a URL that already has a query. The
        // values are inserted as they are.
        return "&Imei=" + BaseApplication.deviceId
                + "&Vendor=" + AppInfo.platformName
                + "&Channel=" + AppConfig.channel
                + "&version=" + (context == null ? "" : VersionUtil.getVersionName(context));
    }

    public static String getUrlSuffix() {
        return getCommonParams();
    }

    public static String buildCommonParams() {
        return getCommonParams();
    }

    // ---- tasks and animations ----

    /** Finds the user's city; listener gets its name. */
    public static void runTask(Context context, ResultListener listener) {
        // Each call builds its own loader and EventHub, so separate calls share no loading state.
        CityLoader loader = new CityLoader();
        loader.setCallback(new CitySelectListener(new EventHub(), context, listener));
        loader.loadCities(context, false);
    }

    /** Gives the tapped view its press animation, then runs task. */
    public static void runTask(View view, Task task) {
        playClickAnimation(view, task);
    }

    /** A short shrink-and-back of view; task (may be null) runs when it ends. */
    public static void playClickAnimation(View view, Task task) {
        // Cancelling also drops the earlier animation's pending end action, so on a fast second
        // tap the task runs only once, for the newer animation.
        view.animate().cancel();
        view.animate().scaleX(0.85f).scaleY(0.85f).setDuration(100)
                .withEndAction(new ClickReleaseRunnable(view, task)).start();
    }

    /** Fades view out; task runs when it is invisible, and then the view is shown again. */
    public static void fadeOutView(View view, Task task) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(300).withEndAction(new FadeBackRunnable(view, task)).start();
    }

    // ---- installed apps ----

    public static boolean isAppInstalled(Context context, String packageName) {
        return PackageUtil.isInstalled(context, packageName);
    }

    public static boolean isInstalled(Context context, String packageName) {
        return PackageUtil.isInstalled(context, packageName);
    }

    /** Starts the installed app; false when it is not installed. */
    public static boolean launchApp(Context context, String packageName) {
        // && stops at the first false, so launch is attempted only for an installed package.
        return PackageUtil.isInstalled(context, packageName) && PackageUtil.launch(context, packageName);
    }

    /**
     * Downloads url into the download folder through DownLoadService, whose list shows it. When the
     * file is already there, the user first chooses: download it again, or keep it and list it.
     */
    public static void downloadApp(Activity activity, String url) {
        // The name comes from getFileName, so a name recorded for this URL decides which existing
        // file is found.
        File file = new File(getSavePath(url));
        if (file.exists()) {
            new AlertDialogHelper(activity).setTips(R.string.Tips).setContent(R.string.file_already_downloaded)
                    .setPositiveButton(activity.getString(R.string.re_download), new DownloadClickListener(file, activity, url))
                    .setNegativeButton(activity.getString(R.string.keep_downloaded_file),
                            new FileInfoClickListener(file.getPath(), file.getName(), url, activity)).show();
            // While the dialog is shown no download starts; the chosen button's listener takes
            // over from here.
            return;
        }
        Intent intent = new Intent(activity, DownLoadService.class);
        // DownLoadService reads the URL from the "url" extra.
        intent.putExtra("url", url);
        activity.startService(intent);
    }

    /** The package an apk file holds, null when it is not a readable apk. */
    public static String getPackageName(Context context, String apkPath) {
        if (apkPath == null) {
            return null;
        }
        // The package manager gives null for a missing or unparsable archive, and that becomes a
        // null result here.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        return info == null ? null : info.packageName;
    }

    // ---- downloads ----

    /** "12.50MB", the form the download list shows and parses back. */
    public static String formatSize(long bytes) {
        // Bytes are divided by 1024 twice and shown with two decimals: 13107200 bytes gives
        // "12.50MB" and 0 gives "0.00MB".
        return new DecimalFormat("0.00").format(bytes / 1024f / 1024f) + "MB";
    }

    /** Fills in what the file on disk tells about a finished download: size and type. */
    public static FileInfo getOrCreateInfo(Context context, String path, FileInfo info) {
        // A new info is given the path, while an info passed in keeps its own path.
        if (info == null) {
            info = new FileInfo();
            info.setPath(path);
        }
        File file = new File(path);
        if (file.exists()) {
            // A file that does not exist leaves the size unchanged.
            info.setSize(formatSize(file.length()));
        }
        int dot = path.lastIndexOf('.');
        // The type is the text after the last dot, lower-cased: "a/App.APK" gives "apk". A path
        // with no dot, or one ending in a dot, leaves the type unset.
        if (dot >= 0 && dot < path.length() - 1) {
            info.setType(path.substring(dot + 1).toLowerCase());
        }
        return info;
    }

    /** The size downloaded so far of path (or of that name inside savePath). */
    public static String getDownloadedSize(String savePath, String path) {
        if (path == null) {
            return formatSize(0);
        }
        File file = new File(path);
        // A relative name is resolved inside savePath and an absolute path is used as given. A
        // file that does not exist counts as 0 bytes.
        if (!file.isAbsolute() && savePath != null) {
            file = new File(savePath, path);
        }
        return formatSize(file.exists() ? file.length() : 0);
    }

    /** Where a download of url is saved in the download folder. */
    public static String getSavePath(String url) {
        // The path is rebuilt on every call, so it follows any name recorded or forgotten for the
        // URL.
        return AppConfig.downloadPath + File.separator + getFileName(url);
    }

    private static synchronized String getFileName(String url) {
        String name = fileNames.get(url);
        // A recorded non-empty name wins. Otherwise the last path segment is used: a URL ending in
        // /files/app.apk?x=1 gives "app.apk", and a URL with no path gives "download".
        if (name != null && name.length() > 0) {
            return name;
        }
        String path = Uri.parse(url).getLastPathSegment();
        return path == null || path.length() == 0 ? "download" : path;
    }

    /** Keeps the file name a server gives in its Content-Disposition header for url. */
    public static synchronized void recordContentDisposition(String url, String contentDisposition) {
        // Matches the value after filename= or filename*=, with optional quotes and an optional
        // UTF-8'' prefix, up to a quote, semicolon or ']'. filename="a b.apk" gives "a b.apk", and
        // filename*=UTF-8''a%20b.apk decodes to the same name.
        Matcher m = Pattern.compile("filename\\*?=\"?(?:UTF-8'')?([^\";\\]]+)").matcher(contentDisposition);
        if (m.find()) {
            String name = Uri.decode(m.group(1).trim());
            // Only the part after the last slash or backslash is kept, and empty, "." and ".." are
            // refused, so the stored name is always a single path segment.
            name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
            if (name.length() > 0 && !name.equals(".") && !name.equals("..")) {
                // A later header for the same URL replaces the earlier name.
                fileNames.put(url, name);
            }
        }
    }

    public static synchronized void recordFile(String url, String name) {
        if (url != null && name != null) {
            // A null URL or name is ignored rather than stored.
            fileNames.put(url, name);
        }
    }

    /** Forgets url's file name before it is downloaded again from the start. */
    public static synchronized void reset(String url, String name) {
        // After this call, getSavePath falls back to the URL's last path segment.
        fileNames.remove(url);
    }

    /** Forgets all recorded file names. */
    public static synchronized void clearCache(Context context) {
        // Every URL then maps back to its own last path segment.
        fileNames.clear();
    }
}
