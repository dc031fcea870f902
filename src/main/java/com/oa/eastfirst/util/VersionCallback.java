/*
 * Handles a version-check response. It stores the server's version name and APK path on
 * UpdateChecker, compares the server versionCode string with the installed package's versionCode,
 * and shows the update dialog when they differ. With notify set, it shows a toast when there is no
 * update or when the check fails. The button labels depend on UpdateChecker.isChecking, which
 * onSuccess clears before reading it.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.Setting;
import com.oa.eastfirst.entity.VersionData;
import com.oa.eastfirst.entity.VersionInfo;
import com.oa.eastfirst.net.ResultCallback;

public final class VersionCallback implements ResultCallback<VersionData> {
    final Context context;
    /**
     * Only picks between the two branches of the prompt check, and both branches show the same
     * dialogs.
     */
    final boolean manual;

    /**
     * Controls whether the no-update and failure outcomes show a toast. A missing payload never
     * shows one.
     */
    final boolean notify;

    public VersionCallback(Context context, boolean manual, boolean notify) {
        this.context = context;
        this.manual = manual;
        this.notify = notify;
    }

    @Override
    public void onSuccess(VersionData versionData) throws Exception {
        try {
            // A null response or missing data ends silently, with no toast even when notify is
            // set.
            if (versionData == null || versionData.getData() == null) {
                return;
            }

            VersionInfo info = versionData.getData();
            // The server's version value goes into apkName and its versionMemo into apkPath, both
            // shared static fields.
            UpdateChecker.apkName = info.getVersion();

            String versionCode = info.getVersionCode();
            String apkPath = info.getVersionMemo();
            UpdateChecker.apkPath = apkPath;
            // Cleared here, before the label choice below reads it.
            UpdateChecker.isChecking = false;
            PackageInfo pi = UpdateChecker.getPackageInfo2(context,
                    context.getPackageName());
            // Missing package info gives an empty string, which skips the whole comparison without
            // any toast.
            String currentVersion = pi == null ? "" : pi.versionCode + "";

            if (!TextUtils.isEmpty(versionCode)
                    && !TextUtils.isEmpty(currentVersion)) {

                // Any difference counts, not only a newer server build. Server "120" against
                // installed 121 gives needUpdate true as well.
                boolean needUpdate = !versionCode
                        .equals(currentVersion + "");

                // The dialog receives the APK path, the two button labels and the server url.
                if (needUpdate) {
                    if (Setting.shouldPromptUpdate(context)&& !manual) {
                        if(UpdateChecker.isChecking){
                            UpdateChecker.showUpdateDialog(context, apkPath, context.getString(R.string.update),
                                    context.getString(R.string.comm_exit), info.getUrl());
                        }else {
                            UpdateChecker.showUpdateDialog(context, apkPath, context.getString(R.string.update_imme),
                                    context.getString(R.string.update_later), info.getUrl());
                        }
                    } else {
                        if(UpdateChecker.isChecking){
                            UpdateChecker.showUpdateDialog(context, apkPath,  context.getString(R.string.update),
                                    context.getString(R.string.comm_exit), info.getUrl());
                        }else {
                            UpdateChecker.showUpdateDialog(context, apkPath, context.getString(R.string.update_imme),
                                    context.getString(R.string.update_later), info.getUrl());
                        }
                    }
                } else {
                    // Already up to date: only a notifying check tells the user.
                    if (notify) {
                        ToastUtils.showShortToast(context, R.string.get_version_noupdate);
                    }
                }

            }
        } catch (Exception e) {
            // Failures while reading the data or showing the dialog become a failure toast, and
            // only when notify is set.
            if (notify) {
                ToastUtils.showShortToast(context, R.string.get_version_fail);
            }
        }
    }

    @Override
    public void onError(Throwable ex) {
        // Network or parse errors reported by the request also show the failure toast only when
        // notify is set.
        if (notify) {
            ToastUtils.showShortToast(context, R.string.get_version_fail);
        }
    }


}
