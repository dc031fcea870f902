/*
 * Blurs a bitmap in three steps: it shrinks it fourfold, runs a box blur across rows and then down
 * columns on the small pixel array, and scales the result back to the original size. The two
 * one-dimensional passes together act as a square box blur of radius 12 on the shrunk image.
 */
package com.oa.eastfirst.util;

import android.graphics.Bitmap;

/**
 * Blurs the wallpaper behind the home page.
 */
public class BlurUtil {
    private static final int RADIUS = 12;
    // The picture is shrunk first: blurring a small copy is fast and scaling it back up adds to the blur.
    private static final int SCALE = 4;

    /** A blurred copy of bitmap, the same size as the original. */
    public static Bitmap blurBitmap(Bitmap bitmap) {
        // Math.max keeps at least one pixel when a side is smaller than SCALE; for example, a 3x10
        // bitmap becomes 1x2.
        int width = Math.max(1, bitmap.getWidth() / SCALE);
        int height = Math.max(1, bitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // The row pass writes into temp and the column pass writes back into pixels, so no pass
        // reads what it has just written.
        boxBlur(pixels, temp, width, height, true);
        boxBlur(temp, pixels, width, height, false);
        // The output is ARGB_8888 whatever the source's config.
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(blurred, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /** One pass of a box blur along rows (horizontal) or columns, clamping at the edges. */
    private static void boxBlur(int[] in, int[] out, int width, int height, boolean horizontal) {
        // For rows there are height lines of width pixels each; for columns there are width lines
        // of height pixels each.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = RADIUS * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the running sums with the window centred on position 0; positions before the
            // start repeat the first pixel.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                // p >>> 24 keeps alpha unsigned; the other channels are masked to 0-255.
                a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Each channel is the window's sum divided by 25, which is 2*12+1.
                out[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16)
                        | ((g / window) << 8) | (b / window);
                // Slides the window one step: the pixel at i-12 leaves and the one at i+13 enters,
                // both clamped, so each step costs the same whatever the radius.
                int pOut = in[index(line, clamp(i - RADIUS, length), width, horizontal)];
                int pIn = in[index(line, clamp(i + RADIUS + 1, length), width, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
                g += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
                b += (pIn & 0xFF) - (pOut & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        // Out-of-range positions take the nearest edge pixel; for example, with length 10, -3
        // gives 0 and 14 gives 9.
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // Pixels are stored row by row, so a walk down a column steps by width.
        return horizontal ? line * width + i : i * width + line;
    }
}
