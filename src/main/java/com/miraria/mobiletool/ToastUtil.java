/*
 * The Context-free forms reach the Application through Setting.getInstance, which is null until
 * Setting.onCreate has run, and keep Toast's default bottom placement.
 */
package com.miraria.mobiletool;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts at the centre or the bottom of the screen. The forms without a Context use the
 * Application.
 */
public class ToastUtil {

    public static void showToast(int resId) {
        Toast.makeText(Setting.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showCenterToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Centred with no offset on either axis.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showBottomToast(String text) {
        Toast.makeText(Setting.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
