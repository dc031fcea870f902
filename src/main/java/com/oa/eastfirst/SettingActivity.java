/*
 * Runs the settings screen of the browser. onCreate calls initViews, loadFontSizeItems and
 * bindClickListeners in that order, because each later step reads view fields that initViews
 * stores. The toggle rows read and write flags through PrefsUtil and Setting and redraw their
 * on/off icons from those values, and onResume re-checks whether this app is the first handler for
 * web links. The clear-cache dialog keeps its ticks in checkStates. Its confirm button runs
 * clearCheckedData, which calls one store per ticked row, and may then call logout, which finishes
 * the activity.
 */
package com.oa.eastfirst;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.ixrinix.ConfigPrefs;
import com.miraria.mobiletool.ParseUtils;
import com.miraria.mobiletool.Setting;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.database.FavoritesDao;
import com.oa.eastfirst.database.HistoryBookmarkStore;
import com.oa.eastfirst.setting.FontSizePrefs;
import com.oa.eastfirst.net.OkHttpManager;
import com.oa.eastfirst.entity.VersionData;
import com.oa.eastfirst.ui.widget.FontSizePopupWindow;
import com.oa.eastfirst.ui.widget.WaterRelativeLayout;
import com.oa.eastfirst.util.CacheUtil;
import com.oa.eastfirst.util.EventLogger;
import com.oa.eastfirst.util.JsonParser;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.ToastUtils;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.VersionCallback;
import com.oa.eastfirst.util.VersionUtil;
import com.songheng.framework.util.NumberUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseXINActivity {
    private RelativeLayout fontSizeLayout;
    private TextView fontSizeText;
    private RelativeLayout clearBufferLayout;
    private RelativeLayout updateLayout;
    private Button exitLoginButton;
    /**
     * Holds the FontSizePopupWindow opened by showBrightnessPopup; a new one replaces it on every
     * open.
     */
    private FontSizePopupWindow brightnessPopup;
    /**
     * Labels from R.array.font_size_item_name, indexed by the stored font-size index;
     * updateFontSizeText uses an index only when it falls inside this array.
     */
    private String[] fontSizeNames;
    private LinearLayout settingLayout;
    private View noHistoryLayout;
    private ImageView noHistoryToggle;
    private View defaultToggleLayout;
    private ImageView defaultToggle;

    private View noPictureLayout;
    private ImageView noPictureToggle;

    TextView systemLightText;

    /**
     * Any index outside 0..3 yields null; updateFontSizeText calls this only after its range
     * check, so the null never reaches the logger.
     */
    private String getSizeKey(int index) {
        String key = null;
        switch (index) {
            case 0:
                key = "small";
                break;
            case 1:
                key = "mid";
                break;
            case 2:
                key = "big";
                break;
            case 3:
                key = "biggest";
        }

        return key;
    }

    /**
     * Ties one clear-cache row to checkStates[index]: the initial value is stored and drawn once,
     * and each tap flips the flag and redraws the scaled check icon, padding by padding pixels,
     * left of the text. Because the dialog is built only once, later openings keep the ticks the
     * user left.
     */
    private void setupCheckItem(TextView textView, final int index, boolean checked) {
        final int padding = getResources().getDimensionPixelSize(R.dimen.padding_textscan);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                checkStates[index] = !checkStates[index];
                ((TextView) view).setCompoundDrawables(JsonParser.getScaledDrawable(SettingActivity.this, (checkStates[index] ? R.drawable.icon_checked : R.drawable.icon_unchecked), padding, padding), null, null, null);
            }
        });
        // Stored before the first draw, so the starting icon matches the default passed by
        // showClearCacheDialog.
        checkStates[index] = checked;
        textView.setCompoundDrawables(JsonParser.getScaledDrawable(this, (checkStates[index] ? R.drawable.icon_checked : R.drawable.icon_unchecked), padding, padding), null, null, null);
    }

    /**
     * One flag per clear-cache row, indexed 0..7 as passed to setupCheckItem; all are read when
     * the user confirms.
     */
    boolean[] checkStates = new boolean[]{false, false, false, false, false, false, false, false};

    /**
     * Returns true only when the first activity offered for a web link belongs to this package.
     * When isXiaomi() is true, it resolves an ACTION_VIEW https intent with the DEFAULT and
     * BROWSABLE categories; otherwise it takes the entries of queryBrowsers. An empty result, a
     * null entry or an exception on the first path all give false.
     */
    public static boolean isDefaultBrowser(Context context) {
        if (isXiaomi()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri = Uri.parse("https://");
                intent.setDataAndType(uri, null);
                List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
                if (list.size() > 0) {
                    ActivityInfo activityInfo = list.get(0).activityInfo;
                    String pageName = activityInfo.packageName;
                    String name = activityInfo.name;
                    return pageName.equals(context.getPackageName());
                }
            } catch (Exception e) {
            }

        } else {
            List<ResolveInfo> list = queryBrowsers(context);
            if (list != null) {
                for (ResolveInfo info : list) {
                    // The loop returns on its first pass, so only the first entry decides; a null
                    // entry compares "" and gives false.
                    String pkgName = info != null ? info.activityInfo.packageName : "";
                    return pkgName.equals(context.getPackageName());
                }
            }

        }
        return false;
    }

    /**
     * Turns the stored index into a UiUtils text size; for example, index 2 gives
     * UiUtils.textSizeLarge. Indices outside 0..3 fall back to UiUtils.textSizeNormal.
     */
    private int getFontSizeValue(int index) {
        int size = UiUtils.textSizeNormal;
        switch (index) {
            case 0:
                size = UiUtils.textSizeSmall;
                break;
            case 1:
                size = UiUtils.textSizeNormal;
                break;
            case 2:
                size = UiUtils.textSizeLarge;
                break;
            case 3:
                size = UiUtils.textSizeLargest;
                break;
        }

        return size;
    }

    /**
     * Lists the activities that handle ACTION_VIEW of a fixed http URL with the BROWSABLE
     * category. A ResolveInfo is added once for each filter in iList that has BROWSABLE or DEFAULT
     * and the http scheme. Any exception ends the scan and returns what was gathered so far, so
     * the result is never null.
     */
    public static ArrayList queryBrowsers(Context context) {
        ArrayList result = new ArrayList();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse("http://bbs.liebao.cn");
        intent.setData(uri);

        try {
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if (list != null) {

                ArrayList<ComponentName> preferredActivities = new ArrayList<ComponentName>();
                ArrayList<IntentFilter> iList = new ArrayList<IntentFilter>();
                for (ResolveInfo resolveInfo : list) {
                    pm.getPreferredActivities(iList, preferredActivities, resolveInfo.activityInfo.packageName);

                    for (IntentFilter filter : iList) {
                        if ((filter.hasCategory(Intent.CATEGORY_BROWSABLE) || filter.hasCategory(Intent.CATEGORY_DEFAULT)) && filter.hasDataScheme("http")) {
                            result.add(resolveInfo);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Walks dir depth-first and deletes every file whose name does not contain "refresh";
     * directories themselves stay in place, even when emptied. A null, missing or non-directory
     * argument does nothing.
     */
    static void clearDirectory(Context context, File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            int count = files.length;
            for (int index = 0; index < count; ++index) {
                File child = files[index];
                if (child.isDirectory()) {
                    clearDirectory(context, child);
                } else {
                    String name = child.getName();
                    if (!name.contains("refresh")) {
                        child.delete();
                    }
                }
            }

        }
    }

    /**
     * Posts the user token to the version endpoint. The response is delivered on the main thread
     * to VersionCallback, which offers a newer version in a dialog; this check is the user's own
     * (manual), so "no update" and failures are told with a toast.
     */
    final void checkVersion(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getUserToken(context));
        OkHttpManager.getInstance().requestOnMainThread("https://api.browser.example/config/getVersion", params, VersionData.class,
                new VersionCallback(context, true, true));

    }

    /**
     * The logout button shows only while UserSession reports a login; GONE also removes it from
     * the layout.
     */
    private void updateLoginButton() {
        boolean isLogin = UserSession.isLoggedIn(this);
        exitLoginButton.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    /**
     * fontSizeNames must be loaded before updateFontSizeText, which indexes into it.
     */
    private void loadFontSizeItems() {
        fontSizeNames = getResources().getStringArray(R.array.font_size_item_name);
        updateFontSizeText();
        initData();
    }

    /**
     * Called from onResume, so the icon reflects any change made in the system settings that the
     * default-browser row opens.
     */
    private void updateDefaultToggle() {
        if (isDefaultBrowser(this)) {
            defaultToggle.setImageResource(R.drawable.ic_on);
        } else {
            defaultToggle.setImageResource(R.drawable.ic_off);
        }
    }

    private void readFullscreenToggle() {
        PrefsUtil.getBoolean(UiUtils.getAppContext(), "fullscreen_toggle", false);
    }

    /**
     * The "nohistory_toggle" flag counts as off when unset; the row's click handler in
     * bindClickListeners flips the same key.
     */
    final void updateNoHistoryToggle() {
        boolean isEnable = PrefsUtil.getBoolean(UiUtils.getAppContext(), "nohistory_toggle", false);
        if (isEnable) {
            noHistoryToggle.setImageResource(R.drawable.ic_on);
        } else {
            noHistoryToggle.setImageResource(R.drawable.ic_off);
        }

    }

    /**
     * "new_nopicture_toggle" is an int rather than a boolean: 0 is off, and every non-zero mode
     * draws the same on icon.
     */
    final void updateNoPictureToggle() {
        int value = PrefsUtil.getInt(UiUtils.getAppContext(), "new_nopicture_toggle", 0);
        if (value != 0) {
            noPictureToggle.setImageResource(R.drawable.ic_on);
        } else {
            noPictureToggle.setImageResource(R.drawable.ic_off);
        }

    }

    /**
     * Built on the first showClearCacheDialog call and reused afterwards, so the ticks in
     * checkStates persist between openings while the activity lives.
     */
    Dialog clearCacheDialog;
    /**
     * Created once by showNoPictureDialog together with noPictureDialogView, whose rows get fresh
     * listeners on each opening.
     */
    Dialog noPictureDialog;
    View noPictureDialogView;


    /**
     * Opens a new FontSizePopupWindow over the decor view, sized to the full screen and centred.
     * When it is dismissed, the font-size label and the stored size are refreshed from
     * FontSizePrefs.
     */
    private void showBrightnessPopup() {
        View decorView = this.getWindow().getDecorView();
        int width = VersionUtil.getScreenWidth(SettingActivity.this);
        int height = VersionUtil.getScreenHeight(SettingActivity.this);
        this.brightnessPopup = new FontSizePopupWindow(this, decorView, Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.brightnessPopup.setSize(width, height);
        this.brightnessPopup.showCenter();
        this.brightnessPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                SettingActivity.this.updateFontSizeText();
            }
        });
    }

    /**
     * Reads the index saved by FontSizePrefs. When it lies in 0..fontSizeNames.length-1, it logs
     * the index, shows its label, and stores its size in both the "text_size" preference and
     * UiUtils.currentTextSize. For example, index 1 logs "mid", stores UiUtils.textSizeNormal and
     * shows fontSizeNames[1]; an out-of-range index changes nothing.
     */
    final void updateFontSizeText() {
        int index = (new FontSizePrefs(this)).getFontSize();
        if (index < this.fontSizeNames.length && index >= 0) {
            EventLogger.logEvent("10", this.getSizeKey(index));
            this.fontSizeText.setText(this.fontSizeNames[index]);
            PrefsUtil.setInt(UiUtils.getAppContext(), "text_size", this.getFontSizeValue(index));
            UiUtils.currentTextSize = this.getFontSizeValue(index);
        }

    }

    private void initData() {
    }

    /**
     * Must run after initViews, since every listener is attached to a view that initViews looked
     * up.
     */
    private void bindClickListeners() {
        fontSizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDisplay();
            }
        }); // 字体大小
        clearBufferLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearCacheDialog();
            }
        });
        exitLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        defaultToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the general system settings screen; if no activity handles the action, the
                // exception is swallowed and nothing happens.
                try {
                    startActivity(new Intent("android.settings.SETTINGS"));
                } catch (Exception e) {
                }
            }
        });
        noHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag and draws the matching icon directly, without going
                // through updateNoHistoryToggle.
                if (PrefsUtil.getBoolean(UiUtils.getAppContext(), "nohistory_toggle", false)) {
                    PrefsUtil.setBoolean(UiUtils.getAppContext(), "nohistory_toggle", false);
                    noHistoryToggle.setImageResource(R.drawable.ic_off);
                } else {
                    PrefsUtil.setBoolean(UiUtils.getAppContext(), "nohistory_toggle", true);
                    noHistoryToggle.setImageResource(R.drawable.ic_on);
                }
            }
        });
        noPictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoPictureDialog();
            }
        });
        updateLayout.setOnClickListener(new SettingClickListener(this));

    }

    /**
     * Each brand check lower-cases Build.BRAND and tests for a substring, so any brand string
     * containing the word matches.
     */
    static boolean isOppo() {
        String manu = Build.BRAND;
        manu = manu.toLowerCase();
        return manu.contains("oppo");
    }

    static boolean isHuawei() {
        String manu = Build.BRAND;
        manu = manu.toLowerCase();
        return manu.contains("huawei");
    }

    static boolean isXiaomi() {
        String manu = Build.BRAND;
        manu = manu.toLowerCase();
        return manu.contains("xiaomi");
    }

    /**
     * Calls UserSession.logout. Only if the session then reports no login does it toast success
     * and finish the screen; otherwise the screen stays open with no message.
     */
    final void logout() {
        UserSession.logout(this);
        if (!UserSession.isLoggedIn(this)) {
            ToastUtils.showLongToast(this, R.string.exit_success);
            finish();
            updateLoginButton();
        }
    }


    /**
     * Passes the app's databases folder, built from the fixed /data/data/<package>/databases path,
     * to CacheUtil.deleteFiles.
     */
    final void clearDatabases() {
        File databasesDir = new File("/data/data/" + this.getPackageName() + "/databases");
        CacheUtil.deleteFiles(databasesDir);
    }

    /**
     * Opens the popup and right away re-reads the current size; the popup's dismiss listener reads
     * it again after the user picks.
     */
    final void refreshDisplay() {
        this.showBrightnessPopup();
        this.updateFontSizeText();
    }

    /**
     * Looks up every view field and sets the starting state of the brightness slider, the
     * system-brightness checkbox, the logout button, and the no-history and no-picture icons. It
     * must run before loadFontSizeItems and bindClickListeners, which use these fields.
     */
    public void initViews() {
        this.fontSizeLayout = (RelativeLayout) findViewById(R.id.rl_font_size);
        this.fontSizeText = (TextView) this.findViewById(R.id.tv_font_size);
        this.clearBufferLayout = (RelativeLayout) this.findViewById(R.id.rl_clear_buffer);
        this.settingLayout = (LinearLayout) this.findViewById(R.id.ll_setting);

        this.systemLightText = (TextView) this.findViewById(R.id.tv_system_light);
        this.defaultToggleLayout = this.findViewById(R.id.rl_default_toggle);
        this.defaultToggle = (ImageView) this.findViewById(R.id.iv_default_toggle);
        this.noHistoryLayout = this.findViewById(R.id.rl_nohistory_toggle);
        this.noHistoryToggle = (ImageView) this.findViewById(R.id.iv_nohistory_toggle);
        this.noPictureLayout = this.findViewById(R.id.rl_nopicture_toggle);
        this.noPictureToggle = (ImageView) this.findViewById(R.id.iv_nopicture_toggle);


        this.exitLoginButton = (Button) this.findViewById(R.id.btn_exit_login);
        // Replaces the layout params with RelativeLayout ones that fill the parent, which requires
        // the parent of ll_setting to be a RelativeLayout.
        this.settingLayout.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        updateLayout = (RelativeLayout) this.findViewById(R.id.rl_update);
        SeekBar seek = (SeekBar) this.findViewById(R.id.seek);
        // The slider covers 0..255. A saved "setScreenLight" string wins; otherwise it shows the
        // current system screen brightness from JsonParser.getScreenBrightness.
        seek.setMax(255);
        String progress = Setting.getString(SettingActivity.this, "setScreenLight", "");
        if (TextUtils.isEmpty(progress)) {
            seek.setProgress(JsonParser.getScreenBrightness(SettingActivity.this));
        } else {
            seek.setProgress(NumberUtil.parseInt(progress));
        }

        // Set after the initial setProgress, so only the user's moves are applied and saved.
        seek.setOnSeekBarChangeListener(new SettingBrightnessListener(this, seek));
        final int padding = getResources().getDimensionPixelSize(R.dimen.padding_textscan);
        // The click handler below saves the system-brightness choice as a string, and it is read
        // back through ParseUtils.parseBoolean. When it is set, the slider gets the disabled
        // progress and thumb drawables.
        boolean isSystem = ParseUtils.parseBoolean(Setting.getBoolean(this, "setScreenLight_system", false));
        if (isSystem) {
            seek.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.bg_seekbar_disabled));
            seek.setThumb(ContextCompat.getDrawable(this, R.drawable.bg_thumb_bar_disabled));
        } else {
            seek.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.bg_seekbar));
            seek.setThumb(ContextCompat.getDrawable(this, R.drawable.bg_thumb_bar));
        }
        systemLightText.setCompoundDrawables(JsonParser.getScaledDrawable(this, (isSystem ? R.drawable.icon_checked : R.drawable.icon_unchecked), padding,
                padding), null, null, null);

        systemLightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the saved value afresh on each tap instead of keeping a local flag, so the
                // preference alone decides the new state.
                boolean system = ParseUtils.parseBoolean(Setting.getBoolean(SettingActivity.this, "setScreenLight_system", false));
                Setting.putString(SettingActivity.this, "setScreenLight_system", String.valueOf(!system));
                // The browser applies the brightness choice again when it resumes.
                MainActivity.homeKeyPressed = true;
                // !system is the value just saved: checking it greys out the slider, and
                // unchecking restores the normal drawables.
                if (!system) {
                    ((TextView) view).setCompoundDrawables(
                            JsonParser.getScaledDrawable(SettingActivity.this, R.drawable.icon_checked, padding, padding),
                            null, null, null);
                    seek.setProgressDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.bg_seekbar_disabled));
                    seek.setThumb(ContextCompat.getDrawable(SettingActivity.this, R.drawable.bg_thumb_bar_disabled));
                } else {
                    ((TextView) view).setCompoundDrawables(
                            JsonParser.getScaledDrawable(SettingActivity.this, R.drawable.icon_unchecked, padding, padding),
                            null, null, null);
                    seek.setProgressDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.bg_seekbar));
                    seek.setThumb(ContextCompat.getDrawable(SettingActivity.this, R.drawable.bg_thumb_bar));
                }
            }
        });
        updateLoginButton();

        readFullscreenToggle();
        updateNoHistoryToggle();

        updateNoHistoryToggle();
        updateNoPictureToggle();


    }

    /**
     * Deletes file and, for a directory, all of its contents depth-first before the directory
     * itself, since a non-empty directory cannot be deleted. For a plain file, the trailing delete
     * finds it already gone. A path that does not exist is ignored.
     */
    public void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File file2 : files) {
                    deleteRecursively(file2);
                }
            }
            file.delete();
        }
    }

    /**
     * Acts as the no-picture row's toggle. When "new_nopicture_toggle" is 0, it opens a bottom
     * sheet offering two modes; when the value is non-zero, it resets it to 0 and redraws the icon
     * without asking.
     */
    public void showNoPictureDialog() {
        int value = PrefsUtil.getInt(UiUtils.getAppContext(), "new_nopicture_toggle", 0);
        if (value == 0) {
            // Skips a second show while the dialog is already on screen; the dialog and its view
            // are built only on first use.
            if (noPictureDialog == null || !noPictureDialog.isShowing()) {
                if (noPictureDialog == null) {
                    noPictureDialog = new Dialog(SettingActivity.this);
                    noPictureDialogView = LayoutInflater.from(SettingActivity.this).inflate(R.layout.delete_pop_layout, null);
                    noPictureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    noPictureDialog.setContentView(noPictureDialogView);
                    noPictureDialog.setCancelable(true);
                }
                // The window attributes are reapplied on every opening: full width at the bottom,
                // height wrapping the content, and 30% dimming behind it.
                Window window = noPictureDialog.getWindow();
                android.view.WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.windowAnimations = 1;
                window.getDecorView().setPadding(0, 0, 0, 0);
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.dimAmount = 0.3f;
                window.setAttributes(params);
                // Called after setAttributes, so the dialog_anim style is the animation the window
                // ends up with.
                window.setWindowAnimations(R.style.dialog_anim);
                WaterRelativeLayout deleteTask = (WaterRelativeLayout) noPictureDialogView.findViewById(R.id.delete_task);
                WaterRelativeLayout deleteTaskAndFile = (WaterRelativeLayout) noPictureDialogView.findViewById(R.id.delete_task_and_file);
                WaterRelativeLayout cancelDeleteItem = (WaterRelativeLayout) noPictureDialogView.findViewById(R.id.cancel);
                TextView firstTv = (TextView) noPictureDialogView.findViewById(R.id.first);
                TextView secondTv = (TextView) noPictureDialogView.findViewById(R.id.second);
                // The reused layout is relabelled: the first row means no pictures on mobile data
                // only, and the second means no pictures on every network.
                firstTv.setText("仅移动数据网络下无图");
                secondTv.setText("所有网络都无图");
                // Listeners are reattached on every opening; SettingNoPictureOffListener and
                // SettingNoPictureOnListener decide what each row stores.
                deleteTask.setOnClickListener(new SettingNoPictureOffListener(this));
                deleteTaskAndFile.setOnClickListener(new SettingNoPictureOnListener(this));
                cancelDeleteItem.setOnClickListener(new SettingDismissListener(this));
                noPictureDialog.show();

            }
        } else {
            PrefsUtil.setInt(UiUtils.getAppContext(), "new_nopicture_toggle", 0);
            updateNoPictureToggle();
        }

    }

    /**
     * Builds the clear-cache dialog once, with history, search, bookmarks and favourites ticked by
     * default and cookies, files, login and network cache unticked, then shows it unless it is
     * already visible.
     */
    public void showClearCacheDialog() {
        if (clearCacheDialog == null) {
            View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_clearcache_layout, null);
            cancelView = (TextView) dialogView.findViewById(R.id.cancel);
            sureView = (TextView) dialogView.findViewById(R.id.sure);
            TextView history = (TextView) dialogView.findViewById(R.id.tv_history);
            TextView search = (TextView) dialogView.findViewById(R.id.tv_search);
            TextView book = (TextView) dialogView.findViewById(R.id.tv_book);
            TextView fav = (TextView) dialogView.findViewById(R.id.tv_fav);
            TextView cookies = (TextView) dialogView.findViewById(R.id.tv_cookies);
            TextView file = (TextView) dialogView.findViewById(R.id.text_file);
            TextView login = (TextView) dialogView.findViewById(R.id.tv_login);
            TextView net = (TextView) dialogView.findViewById(R.id.tv_net);
            // The second argument is the checkStates index that clearCheckedData and the confirm
            // handler read, so it must stay in step with the row order there.
            setupCheckItem(history, 0, true);
            setupCheckItem(search, 1, true);
            setupCheckItem(book, 2, true);
            setupCheckItem(fav, 3, true);
            setupCheckItem(cookies, 4, false);
            setupCheckItem(file, 5, false);
            setupCheckItem(login, 6, false);
            setupCheckItem(net, 7, false);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearCacheDialog.dismiss();
                }
            });
            clearCacheDialog = new Dialog(this, R.style.dialog);
            clearCacheDialog.setContentView(dialogView);
            clearCacheDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        }
        // Set again on every call, replacing the previous listener, so one handler runs per tap.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are read before dismiss. Each ticked row clears its own store; logout
                // comes last because it closes the screen.
                boolean deleteLogin = checkStates[6];
                clearCacheDialog.dismiss();

                clearCheckedData();
                if (deleteLogin) {
                    logout();
                }
            }
        });
        if (!clearCacheDialog.isShowing()) {
            clearCacheDialog.show();
        }
    }

    /**
     * Assigned when the clear-cache dialog is first built; sureView gets a new listener on every
     * showClearCacheDialog call.
     */
    private TextView cancelView;
    private TextView sureView;

    /**
     * Rows 0..5 and 7 of the clear-cache dialog: browsing history, search history, bookmarks,
     * favourites, cookies, cached files and the web view's network cache (row 6, login, is the
     * logout).
     */
    final void clearCheckedData() {
        if (checkStates[0]) {
            new HistoryBookmarkStore(this, false).clearAll();
        }
        if (checkStates[1]) {
            // The file SuggestionListAdapter keeps the typed searches in.
            getSharedPreferences("search_history", Context.MODE_PRIVATE).edit().clear().commit();
        }
        if (checkStates[2]) {
            new HistoryBookmarkStore(this, true).clearAll();
        }
        if (checkStates[3]) {
            new FavoritesDao(this).clearFavorites();
        }
        if (checkStates[4]) {
            // Removes every cookie held by this CookieManager, not just those of one site.
            CookieManager.getInstance().removeAllCookie();
        }
        if (checkStates[5]) {
            clearCacheData();
        }
        if (checkStates[7]) {
            clearWebCache();
        }
    }

    /**
     * Used for the cached-files row: CacheUtil.clearAppData runs first on the application context,
     * then ConfigPrefs.clearAll on this activity.
     */
    protected void clearCacheData() {
        CacheUtil.clearAppData(UiUtils.getAppContext());
        ConfigPrefs.clearAll(this);

    }


    /**
     * Deletes the two web view database files, then the webviewCache folder under the cache
     * directory and the private "cache" folder from getDir, each with its contents. A failure
     * while deleting the databases is printed, and the folder cleanup still runs.
     */
    public void clearWebCache() {
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
            // Reached only when both deleteDatabase calls return without throwing.
            BaseApplication.netAvailable = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getDir creates the folder when it is missing, so the exists check below normally passes
        // and the folder is removed again.
        File cacheDir = getDir("cache", 0);
        String path = cacheDir.getPath();
        File file = new File(path);
        File webviewCacheDir = new File(this.getCacheDir().getAbsolutePath() + "/webviewCache");
        if (webviewCacheDir.exists()) {
            this.deleteRecursively(webviewCacheDir);
        }


        if (file.exists()) {
            deleteRecursively(file);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the slide animation then replaces the default exit
        // transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews, whose findViewById calls would otherwise
        // return null; MobclickAgent.onEvent records one "setting" event per creation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        UiUtils.applyStatusBarTheme(this);
        MobclickAgent.onEvent(this, "setting");
        this.initViews();
        this.loadFontSizeItems();
        this.bindClickListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDefaultToggle();
    }

}
