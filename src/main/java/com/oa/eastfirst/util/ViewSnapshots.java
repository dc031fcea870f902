/*
 * Turns a view into a Bitmap for the window switcher's cards by drawing it onto a canvas. capture
 * is the only entry point and keeps no state.
 */
package com.oa.eastfirst.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Pictures of the current window, shown as the cards of the window switcher.
 */
public class ViewSnapshots {
    /**
     * Draws view into a bitmap of its size, or of the screen when it has not been laid out yet;
     * null when neither gives a size.
     */
    public static Bitmap capture(Activity activity, View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            width = VersionUtil.getScreenWidth(activity);
            height = VersionUtil.getScreenHeight(activity);
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        // RGB_565 uses two bytes per pixel and has no alpha. A 1080×1920 capture takes about 4 MB,
        // and transparent parts come out black.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
