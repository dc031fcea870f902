/*
 * showUpdateDialog builds the offer from the static apkName and isChecking, which callers set
 * beforehand; its buttons are an InstallClickListener holding the url and a CancelUpdateListener.
 * installApk starts a DownloadTask whose ApkInstallCallback gets the context. openInstaller hands
 * a file to the system installer. apply is an instance method apart from the rest; it toggles
 * FLAG_FULLSCREEN on the activity's window.
 */
package com.oa.eastfirst.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.WindowManager;

import java.io.File;

/**
 * The new-version dialog and the apk download and install behind it (driven by VersionCallback),
 * and the full-screen switch MainActivity uses while a page plays full screen.
 */
public class UpdateChecker {
    /**
     * True while an update must be taken: the dialog cannot be dismissed and cancelling it closes
     * the screen.
     */
    public static boolean isChecking;
    /**
     * Name of the version on offer, shown as the dialog's title.
     */
    public static String apkName;
    /**
     * What the new version brings, as the server sent it.
     */
    public static String apkPath;

    /**
     * Null when the package is not installed.
     */
    public static PackageInfo getPackageInfo2(Context context, String packageName) {
        // Flags 0 reads only the basic package fields. A missing package shows up as the exception
        // caught below.
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void showUpdateDialog(Context context, String memo, String positive,
                                        String negative, String url) {
        // The context must be an Activity for the dialog to get a window. apkName and isChecking
        // are read while the dialog is built, so they must be set first.
        new AlertDialog.Builder(context)
                .setTitle(apkName)
                .setMessage(memo)
                .setCancelable(!isChecking)
                .setPositiveButton(positive, new InstallClickListener(context, url))
                .setNegativeButton(negative, new CancelUpdateListener(context))
                .show();
    }

    /**
     * Downloads the apk at url and hands it to the system installer when it is complete.
     */
    public static void installApk(Context context, String url) {
        DownloadTask task = new DownloadTask(context, url, true, true);
        task.setCallback(new ApkInstallCallback(context));
        task.start();
    }

    static void openInstaller(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // getUriForFile throws IllegalArgumentException unless a FileProvider with the authority
        // packageName.fileprovider is declared and covers the file's directory.
        if (Build.VERSION.SDK_INT >= 24) {
            // From Android 7 a file:// Uri may not leave the app: the installer gets a content
            // Uri from the app's FileProvider and the right to read it.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(filePath));
        }
        // The package-archive MIME type is what routes the intent to the system installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a non-Activity context, such as the one installApk was
        // given.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void apply(Activity activity, boolean fullscreen) {
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
