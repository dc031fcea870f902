/*
 * Opens the invite share panel through TopNewsOpener.shareInvite, passing null for both of its
 * other arguments.
 */
package com.oa.eastfirst.util;

import android.app.Activity;

/**
 * The share panel with the user's invite link, for the user to pick a platform (used to wake up
 * an apprentice).
 */
public class ShareDialog {
    public static void showShareDialog(Activity activity) {
        TopNewsOpener.shareInvite(activity, null, null);
    }
}
