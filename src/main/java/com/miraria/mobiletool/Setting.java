/*
 * Keeps static state the rest of the app reads: the running Application set in onCreate, pixel
 * sizes filled by init, and two flags. Every stored value goes through getString and putString on
 * one private preferences file, so booleans and numbers are written as text and read back as text
 * for ParseUtils to convert. The bitmap helpers decode files directly, the sized form reading the
 * bounds first to choose a subsampling factor.
 */
package com.miraria.mobiletool;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Base of the app's Application. Holds the app-wide settings store (one SharedPreferences file in
 * which every value is kept as a string), the sizes derived from the screen, and bitmap helpers.
 */
public class Setting extends Application {
    /**
     * Values written under one file name are not seen under another.
     */
    private static final String PREFS_NAME = "setting";
    // Shortest time between two update prompts.
    private static final long UPDATE_PROMPT_INTERVAL = 24L * 60 * 60 * 1000;

    /** Absolute path of the download folder, set by the Application once it is created. */
    public static String downloadDir;
    /** True once the stored wallpaper has been decoded and shown in this process. */
    public static boolean wallpaperApplied = false;

    // Screen-derived sizes in pixels; filled by init.
    public static int screenWidth;
    public static int iconSize;
    public static int shareIconSize;
    public static int arrowIconSize;
    public static int horizontalPadding;
    public static int verticalPadding;
    public static int listFooterHeight;

    /**
     * Null until onCreate has run; the Context-free toast methods rely on it.
     */
    private static Setting instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept so helpers that are called without a Context (ToastUtil) can reach the app.
        instance = this;
    }

    static Context getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        // Going through the application context reaches the same file from any activity or
        // service.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Reads the screen metrics and derives the sizes that lists and icons are laid out with. */
    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        screenWidth = dm.widthPixels;
        // Each size is dp times density rounded to the nearest pixel by adding 0.5 before
        // truncating: at density 2.625, 20 dp is 52.5 and gives 53, 12 dp gives 32, 4 dp gives 11.
        iconSize = (int) (20 * density + 0.5f);
        shareIconSize = (int) (48 * density + 0.5f);
        arrowIconSize = (int) (12 * density + 0.5f);
        horizontalPadding = (int) (10 * density + 0.5f);
        verticalPadding = (int) (4 * density + 0.5f);
        listFooterHeight = (int) (50 * density + 0.5f);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored text of a flag ("true"/"false"); callers turn it into a boolean with ParseUtils. */
    public static String getFlag(Context context, String key, boolean defValue) {
        // The default is turned into "true" or "false", the same text setBoolean writes, so a
        // missing key reads like a stored one.
        return getString(context, key, String.valueOf(defValue));
    }

    /**
     * Still returns the text, not a boolean.
     */
    public static String getBoolean(Context context, String key, boolean defValue) {
        return getFlag(context, key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        putString(context, key, String.valueOf(value));
    }

    /** Any value is stored as its text, so getString reads back what setValue wrote. */
    public static String getValue(Context context, String key, Object defValue) {
        // A null default comes back as the text "null"; setValue stores null the same way.
        return getString(context, key, String.valueOf(defValue));
    }

    public static void setValue(Context context, String key, Object value) {
        putString(context, key, String.valueOf(value));
    }

    /**
     * True when no update prompt was shown during the last day, and the time is then recorded,
     * so one update is not prompted again and again.
     */
    public static boolean shouldPromptUpdate(Context context) {
        long now = System.currentTimeMillis();
        // A missing key reads as "0", so the first call always prompts.
        long last = ParseUtils.parseLong(getString(context, "lastUpdatePrompt", "0"));
        // The interval is 86,400,000 ms: a prompt 10 hours ago (36,000,000 ms) gives false, one 25
        // hours ago gives true and moves the stored time to now.
        if (now - last < UPDATE_PROMPT_INTERVAL) {
            return false;
        }
        putString(context, "lastUpdatePrompt", String.valueOf(now));
        return true;
    }

    /** URL-encodes text as UTF-8 for a query parameter. */
    public static String encode(String text) {
        try {
            // Spaces become "+" and other characters percent-escapes of their UTF-8 bytes, e.g. "a
            // b" gives "a+b"; if the encoding were refused the text would be returned unchanged.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String encodeUrl(String text) {
        return encode(text);
    }

    /** Decodes the whole image file; null when the path is null or the file cannot be read. */
    public static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The sized form is decodeBitmap under another name.
     */
    public static Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
        return decodeBitmap(path, maxWidth, maxHeight);
    }

    /**
     * Decodes an image file subsampled by a power of two so that it is not much larger than
     * maxWidth x maxHeight, which keeps a full-screen wallpaper from exhausting memory.
     */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A zero or negative size means the file is missing or not a decodable image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            // The factor doubles while halving again still leaves both sides at least the maximum:
            // 4000x3000 with a 1000x700 maximum tries 2 (2000x1500), 4 (1000x750), stops at 8
            // (width 500), and decodes at 1000x750. A zero or negative maximum keeps 1.
            while (options.outWidth / (sample * 2) >= maxWidth
                    && options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
        }
        // The second pass decodes the pixels at the chosen factor.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
