/*
 * createShareImage gets a mutable bitmap from loadTemplate, draws the two lines on it, writes a
 * PNG into the cache folder under the template's file name, recycles the bitmap and returns the
 * path. The path is returned whether or not the write succeeded, so the file may be missing.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Draws the share picture: two lines of text (the user, then the amount or link) onto the asset of
 * the given name, or onto a plain card when the app ships no such asset, and saves it as PNG in
 * the cache folder.
 */
public class ShareImageUtil {
    private static final int CARD_WIDTH = 720;
    private static final int CARD_HEIGHT = 1280;
    /**
     * The text size in pixels; it also sets the line spacing.
     */
    private static final float TEXT_SIZE = 40f;

    /**
     * Returns the saved file's path; x and y place the first line's start and baseline.
     */
    public static String createShareImage(Context context, String user, String amount, String fileName,
                                          int textColor, int x, int y) {
        Bitmap bitmap = loadTemplate(context, fileName);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(TEXT_SIZE);
        // valueOf prints a null user or amount as "null".
        canvas.drawText(String.valueOf(user), x, y, paint);
        // The second baseline sits 1.5 text sizes lower: with y = 200 it lands at 260.
        canvas.drawText(String.valueOf(amount), x, y + TEXT_SIZE * 1.5f, paint);

        // The output reuses fileName, so a later call with the same name overwrites the earlier
        // picture.
        File file = new File(context.getCacheDir(), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // Recycled in finally, so the bitmap is released on every path and must not be used
            // afterwards.
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }

    private static Bitmap loadTemplate(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            Bitmap decoded = BitmapFactory.decodeStream(in);
            // decodeStream gives null for an asset that is not an image, and that case also falls
            // through to the plain card.
            if (decoded != null) {
                // Decoded assets are immutable; the ARGB_8888 copy is mutable so that a Canvas can
                // draw on it.
                return decoded.copy(Bitmap.Config.ARGB_8888, true);
            }
        } catch (IOException e) {
            // No template of that name: a plain card follows.
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The fallback is a 720 by 1280 card filled with one solid colour, and x and y are then
        // measured on this card.
        Bitmap card = Bitmap.createBitmap(CARD_WIDTH, CARD_HEIGHT, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.rgb(0xC6, 0x28, 0x28));
        return card;
    }
}
