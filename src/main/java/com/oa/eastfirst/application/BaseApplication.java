/*
 * Application subclass that does its startup work only in the main process. It stores the main
 * thread, its handler and the application context in static fields, creates the external storage
 * folders and rewrites the AppConfig paths to absolute ones. It then fills device and version
 * fields, stamps a first-run install date, probes whether the msc native library loads, and starts
 * the X5 web core and an SDK config. The many public static fields act as app-wide flags. The
 * static getters return null or zero until onCreate has run in the main process. Configuration
 * changes are rebroadcast as an intent with the action "action_ConfigurationChanged".
 */
package com.oa.eastfirst.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.ixrinix.ConfigPrefs;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.Setting;
import com.oa.eastfirst.AppInitializer;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.UiUtils;
import com.sdk.config.SdkConfigBuilder;
import com.songheng.framework.util.DeviceIdUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BaseApplication extends Setting {
    public static boolean debugMode = false;
    public static boolean hasNewVersion = false;
    public static boolean isFirstLaunch = false;
    public static List<Boolean> switchStates = new ArrayList<Boolean>();
    public static boolean netAvailable = false;
    public static boolean nightModeOff = true;
    public static boolean adEnabled = false;
    public static String imei;
    public static String installDate;
    /** "no_more" once a news list has loaded its last page. */
    public static String loadMoreResult;
    public static boolean updateChecked = false;
    public static boolean logEnabled = false;
    public static boolean settingsInitialized = false;
    public static int sdkVersion;
    public static String osVersion = null;
    public static String networkType = null;
    public static boolean pushEnabled = true;
    public static String defaultTag = "tag0";
    public static boolean cacheEnabled = true;
    public static int screenWidth;
    public static int screenHeight;
    public static boolean isTablet = false;
    /**
     * Default value, replaced in initSettings by the result of getVersionCode. A versionName of
     * "1.6.7" produces this same "010607"; an unreadable versionName leaves it as "".
     */
    public static String versionCode = "010607";
    public static String channelName = "";
    public static float screenDensity;
    public static String deviceId;
    public static boolean crashReportEnabled = false;
    public static boolean mscSupported = true;
    /**
     * These four statics are set only by onCreate in the main process and stay null or zero in any
     * other process.
     */
    private static Context appContext;
    private static int mainThreadId;
    private static Thread mainThread;
    private static Handler mainHandler;

    /**
     * Returns a Handler created on the main thread in onCreate, so posted work runs on the UI
     * thread; it is null before onCreate and in other processes.
     */
    public static Handler getHandler() {
        return mainHandler;
    }

    // 将 assets 中的文件复制到应用私有目录（已存在则跳过）
    private void copyAssetToFiles(String filename) {
        InputStream is = null;
        File filesDir = appContext.getFilesDir();
        File file = new File(filesDir, filename);
        if (file.exists()) {
            return;
        } else {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                is = appContext.getAssets().open(filename);
                byte[] buffer = new byte[1024];
                int len = 0;

                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * Uses appContext for the channel, so it must run after onCreate assigns it. It also resets
     * "is_first_open_notify" to 0 on every main-process start.
     */
    private void initSettings() {
        AppConfig.channel = AppInitializer.getChannel(appContext);

        settingsInitialized = true;
        PrefsUtil.setInt(UiUtils.getContext(), "is_first_open_notify", 0);
        osVersion = Build.VERSION.RELEASE;
        deviceId = DeviceIdUtils.getDeviceId(this);
        screenDensity = UiUtils.getContext().getResources().getDisplayMetrics().density;
        versionCode=getVersionCode(this);
        AppConfig.versionCode=versionCode;
    }

    // 创建本地存储目录
    private void createStorageDirs() {
        // Each AppConfig path starts as a suffix that is appended to the external storage root and
        // then replaced by the absolute path. The method must therefore run once per process,
        // since a second call would append an absolute path to the root. mkdir creates only the
        // last folder, so each suffix's parent must already exist, and its result is not checked
        // before the path is stored.
        File download = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.downloadPath);
        if (!download.exists()) {
            download.mkdir();
        }

        AppConfig.downloadPath = download.getAbsolutePath();
        // The inherited downloadDir gets the same absolute download path.
        downloadDir = AppConfig.downloadPath;

        File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.rootPath);
        if (!root.exists()) {
            root.mkdir();
        }

        AppConfig.rootPath = root.getAbsolutePath();

        File apk = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.apkPath);
        if (!apk.exists()) {
            apk.mkdir();
        }

        AppConfig.apkPath = apk.getAbsolutePath();

        File cache = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.cachePath);
        if (!cache.exists()) {
            cache.mkdir();
        }

        AppConfig.cachePath = cache.getAbsolutePath();

        File audio = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.audioPath);
        if (!audio.exists()) {
            audio.mkdir();
        }

        AppConfig.audioPath = audio.getAbsolutePath();

        File instantImage = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.imagePath);
        if (!instantImage.exists()) {
            instantImage.mkdir();
        }

        AppConfig.imagePath = instantImage.getAbsolutePath();

        File errorloginformation = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + AppConfig.errorLogPath);
        if (!errorloginformation.exists()) {
            errorloginformation.mkdir();
        }

        AppConfig.errorLogPath = errorloginformation.getAbsolutePath();
    }

    // 读取渠道号：先取本地缓存，没有则读取 manifest 中的 UMENG_CHANNEL 并缓存
    public static String getChannel(Context context) {
        String channel = "";
        try {
            channel = ConfigPrefs.getValue(context, "app_chanel");
            if (TextUtils.isEmpty(channel)) {
                // If the manifest has no meta-data, metaData is null and the resulting exception
                // is caught below, which leads to "ErrorChannel".
                channel = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getString("UMENG_CHANNEL");
                ConfigPrefs.putValue(context, "app_chanel", channel);
            }
        } catch (Exception e) {
            // 读取失败时返回默认渠道
        }
        // An empty or null channel, from a failed read or a missing manifest entry, becomes
        // "ErrorChannel"; any other value is returned as read.
        return TextUtils.isEmpty(channel) ? "ErrorChannel" : channel;
    }

    // 初始化通知是否允许
    public static void initNotifyToggle(Context context) {
        PrefsUtil
                .getBoolean(UiUtils.getContext(), "notify_toggle", Boolean
                        .valueOf(true));
    }

    public static String getVersionCode(Context cxt)
    {
        String ver = "";
        try {
            ver = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0).versionName;
            if (ver != null && ver.length() > 0)
            {
                // Every dot becomes a zero and a leading zero is added, so "1.6.7" becomes
                // "010607" and "2.10.1" becomes "02100101".
                return "0" + ver.replace(".", "0");
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return "";
    }

    /*
     *检测 msc 库是否可以加载，结果缓存到本地
     */
    public static boolean checkMscSupport(Context mContext){
        // The cached value is the text "true" or "false", written after the first probe, so the
        // library load is tried once per install rather than on every start.
        String temp = ConfigPrefs.getValue(mContext , "isSurportMSC");

        if(temp.equals("")){
            try {
                // A missing or incompatible native library throws UnsatisfiedLinkError, which
                // turns the flag off; success leaves it at its current value, true by default.
                System.loadLibrary("msc");
            } catch (UnsatisfiedLinkError | Exception e) {
                mscSupported = false;
            }

            ConfigPrefs.putValue(mContext , "isSurportMSC" , "" + mscSupported);
        }else{
            // Any cached text other than "true", ignoring case, counts as unsupported.
            mscSupported = temp.toLowerCase(Locale.getDefault()).equals("true");
        }

        return mscSupported;
    }

    // 初始化安装日期
    private void initInstallDate(Context context) {
        // The date is written only when none is stored yet, so it records the first run and is
        // never updated afterwards.
        String dateFlag = PrefsUtil.getString(context,  "install_date", null);
        if (TextUtils.isEmpty(dateFlag)) {
            long millis = System.currentTimeMillis();
            // The pattern gives six digits: two each for year, month and day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
            String  installDate = sdf.format(new Date(millis));
            PrefsUtil.setString(UiUtils.getContext(),  "install_date",  installDate);
        }
        dateFlag = PrefsUtil.getString(this,  "install_date",  null);
        // The stored value joins the channel and the date with no separator, for example a channel
        // "abc" followed by the six date digits.
        dateFlag = AppInitializer.getChannel(this) + dateFlag;
        AppConfig.channelInstallDate=dateFlag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can be loaded during the rest of startup.
        MultiDex.install(this);
    }

    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid) {
                // Secondary processes are named after the package with a suffix such as ":push",
                // so they do not match and get false.
                return getApplicationInfo().packageName.equals(info.processName);
            }
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Intent intent=new Intent("action_ConfigurationChanged");
        sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All startup work is limited to the main process; other processes of this app keep the
        // default static values.
        if (isMainProcess()) {
            // The no-argument Handler binds to the current thread's looper, which here is the main
            // thread.
            mainHandler = new Handler();
            appContext = getApplicationContext();
            mainThreadId = Process.myTid();
            mainThread = Thread.currentThread();
            createStorageDirs();
            initSettings();
            copyAssetToFiles("icon_logo.png");
            UiUtils.refreshTextSizes();
            initInstallDate(this);
            checkMscSupport(this);
            initNotifyToggle(this);
            NetworkHelper.updateNetworkState(this);

            //初始化x5内核
            QbSdk.PreInitCallback callback = new X5PreInitCallback(this);
            QbSdk.initX5Environment(getApplicationContext(), callback);

            SdkConfigBuilder.getInstance().with(this).setMode(1).setInterval(259200L);
        }
    }
}
