/*
 * Static one-call toasts over Toast.makeText. The resource variants let Toast look up the text,
 * showShort only forwards to showShortToast, and the centred variant sets its gravity before show.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts by string resource or text, short, long or centred on screen.
 */
public class ToastUtils {
    public static void showLongToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        showShortToast(context, resId);
    }

    public static void showCenteredToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Gravity CENTER with zero offsets puts the toast in the middle of the screen instead of
        // its default place near the bottom.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
