/*
 * Runs the sign-in screen for two kinds of login that end in the same reply handling. A phone
 * login goes readInput, validateInput, then doLogin, which saves the form and posts the number and
 * password. A social login goes authorize, then a ShareSDK callback, then a handler message, then
 * handleMessage, which posts the platform's user id, nickname and avatar to that platform's
 * endpoint. Both kinds answer through LoginResultCallback into onLoginResult, which stores the
 * user and closes on code 0 and otherwise shows a toast. The phone, password and remember flag
 * live in fields shared by these steps, so readInput must run before the other two.
 */
package com.oa.eastfirst.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.base.BaseActivity;
import com.oa.eastfirst.entity.LoginData;
import com.oa.eastfirst.entity.UserInfo;
import com.oa.eastfirst.net.OkHttpManager;
import com.oa.eastfirst.ui.widget.CustomToast;
import com.oa.eastfirst.ui.widget.LoadingProgressDialog;
import com.oa.eastfirst.util.InputValidator;
import com.oa.eastfirst.util.InputValidator.InputStatus;
import com.oa.eastfirst.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in screen: phone number and password, or a QQ, WeChat or Weibo account. A good login
 * stores the session (UserSession), which tells the screens that show the user, and closes.
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener {
    /**
     * handleMessage picks the QQ or Weibo endpoint by platform name, and any other platform name
     * gets the WeChat endpoint.
     */
    static final String LOGIN_URL = "https://api.service.example/auth/login";
    static final String QQ_LOGIN_URL = "https://api.service.example/auth/qqLogin";
    static final String WEIXIN_LOGIN_URL = "https://api.service.example/auth/weixinLogin";
    static final String WEIBO_LOGIN_URL = "https://api.service.example/auth/weiboLogin";

    // The phone number is always kept for the next visit; the password only while the box is ticked.
    private static final String PREFS = "login_form";

    /**
     * saveForm reads this to decide whether the password is kept. restoreForm overwrites the
     * default with the stored choice.
     */
    boolean rememberPwd = true;
    /**
     * Created on first use by showLoading and then reused, so repeated logins show the same
     * dialog.
     */
    LoadingProgressDialog loadingDialog;
    /**
     * The ShareSDK callbacks post their results here as messages 4, 2 and 3 instead of touching
     * the screen directly, so the follow-up work runs through this handler.
     */
    final Handler handler = new LoginHandler(this);

    private EditText accountEdit;
    private EditText passwordEdit;
    private CheckBox rememberBox;
    private String phone;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views, and restoreForm writes into
        // the fields that initViews fills, so these three calls must stay in this order.
        setContentView(R.layout.activity_login);
        UiUtils.applyStatusBarTheme(this);
        initViews();
        restoreForm();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.text_titlebar_title)).setText(R.string.go_login);
        ImageView backView = (ImageView) findViewById(R.id.imgbtn_titlebar_left);
        accountEdit = (EditText) findViewById(R.id.edit_accountname);
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        rememberBox = (CheckBox) findViewById(R.id.cb_remember_pwd);
        Button loginButton = (Button) findViewById(R.id.btn_login);
        TextView forgetView = (TextView) findViewById(R.id.tv_forget_pwd);

        backView.setOnClickListener(new LoginBackClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        rememberBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        forgetView.setOnClickListener(new OpenSmsVerifyListener(this));
        findViewById(R.id.iv_login_qq).setOnClickListener(new QqLoginListener(this));
        findViewById(R.id.iv_login_wechat).setOnClickListener(new WechatLoginListener(this));
        findViewById(R.id.iv_login_weibo).setOnClickListener(new SinaWeiboLoginClickListener(this));
    }

    /**
     * On a first visit there are no stored keys, so both fields start empty and the box starts
     * ticked.
     */
    private void restoreForm() {
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        accountEdit.setText(prefs.getString("phone", ""));
        passwordEdit.setText(prefs.getString("password", ""));
        rememberBox.setChecked(prefs.getBoolean("remember", true));
        // This brings the flag in line with the restored box, so a login made without touching the
        // box keeps the choice stored last time.
        rememberPwd = rememberBox.isChecked();
    }

    /**
     * commit writes at once, before the request goes out. An unticked box stores no password and
     * clears any kept earlier, while the phone number is always written.
     */
    private void saveForm() {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString("phone", phone)
                .putString("password", rememberPwd ? password : "")
                .putBoolean("remember", rememberPwd)
                .commit();
    }

    final void readInput() {
        // Only the phone number is trimmed. Spaces typed around the password stay part of it and
        // are sent as they are.
        phone = accountEdit.getText().toString().trim();
        password = passwordEdit.getText().toString();
    }

    /**
     * Checks run in order and only the first failure is shown: phone, then password.
     */
    final boolean validateInput() {
        // Both checks run before any branch, but only the first failing case gives a toast. For
        // example, a bad number and an empty password show only the phone message.
        InputStatus phoneStatus = InputValidator.checkPhoneStatus(phone);
        InputStatus pwdStatus = InputValidator.checkPasswordStatus(password);
        if (phoneStatus != InputStatus.OK) {
            CustomToast.showToast(this, getString(R.string.please_input_right_phonenum), Toast.LENGTH_SHORT);
        } else if (pwdStatus == InputStatus.NULL) {
            CustomToast.showToast(this, getString(R.string.please_input_pwd), Toast.LENGTH_SHORT);
        } else if (pwdStatus != InputStatus.OK) {
            CustomToast.showToast(this, getString(R.string.pwd_format_error), Toast.LENGTH_SHORT);
        } else {
            return true;
        }
        return false;
    }

    final void doLogin() {
        showLoading();
        // The form is saved before the request, so the number is kept even when the login then
        // fails.
        saveForm();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        // The phone number stands in as the nickname and no avatar is given, so a phone user is
        // stored with the number as their name.
        OkHttpManager.getInstance().requestOnMainThread(LOGIN_URL, params, LoginData.class,
                new LoginResultCallback(this, phone, null));
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingProgressDialog.create(this);
        }
        loadingDialog.show();
    }

    final void dismissLoading() {
        // Any exception from dismiss is ignored, so a failed dismiss cannot stop onLoginResult
        // from going on to its toast or finish.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The platform's user profile arrived (LoginHandler, what 4): sign in with that account.
     */
    void handleMessage(Message msg) {
        // onComplete packs the platform name and the result map into this array. Only the name is
        // used here, and the profile is read again from the platform's own store.
        Object[] objs = (Object[]) msg.obj;
        String platformName = (String) objs[0];
        Platform platform = ShareSDK.getPlatform(platformName);
        // With no platform for the name, the loading dialog is hidden and no request is made.
        if (platform == null) {
            dismissLoading();
            return;
        }
        String url;
        if (QQ.NAME.equals(platformName)) {
            url = QQ_LOGIN_URL;
        } else if (SinaWeibo.NAME.equals(platformName)) {
            url = WEIBO_LOGIN_URL;
        } else {
            url = WEIXIN_LOGIN_URL;
        }
        String nickName = platform.getDb().getUserName();
        String avatar = platform.getDb().getUserIcon();
        Map<String, String> params = new HashMap<>();
        // The server tells accounts apart by the platform user id. The nickname and avatar are
        // also sent, and are passed to LoginResultCallback so they end up on the stored user.
        params.put("open_id", platform.getDb().getUserId());
        params.put("nickname", nickName);
        params.put("avatar", avatar);
        OkHttpManager.getInstance().requestOnMainThread(url, params, LoginData.class,
                new LoginResultCallback(this, nickName, avatar));
    }

    /**
     * Asks the platform for the authorizing account's profile; the answer comes back through
     * onComplete, onCancel or onError with ACTION_USER_INFOR.
     */
    void authorize(Platform plat) {
        // This activity becomes the platform's listener, so the outcome lands in onComplete,
        // onCancel or onError below.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * Code 0 is a login: the user is stored and the screens showing the user are told. No reply,
     * or one without data (what the HTTP layer makes of a failed request), is a network error.
     */
    void onLoginResult(LoginData loginData, String nickName, String avatar) {
        dismissLoading();
        // A reply with code 0 but no data counts as a network error rather than a login. For
        // example, code 0 with data gives a login, code 0 without data gives a net_error toast,
        // code 1 gives no such account, code 2 gives a wrong password, and any other code gives an
        // auth error.
        if (loginData == null || (loginData.getCode() == 0 && loginData.getData() == null)) {
            CustomToast.showToast(this, getString(R.string.net_error), Toast.LENGTH_SHORT);
        } else if (loginData.getCode() == 0) {
            UserInfo user = new UserInfo();
            user.setId(loginData.getData().getId());
            user.setToken(loginData.getData().getToken());
            user.setNickName(nickName);
            user.setAvatar(avatar);
            // The user is stored before the toast and finish, and finish only runs on this branch,
            // so after any failure the screen stays open for another try.
            UserSession.saveUser(this, user);
            CustomToast.showToast(this, getString(R.string.auth_complete), Toast.LENGTH_SHORT);
            finish();
        } else if (loginData.getCode() == 1) {
            CustomToast.showToast(this, getString(R.string.resetpsd_noaccount), Toast.LENGTH_SHORT);
        } else if (loginData.getCode() == 2) {
            CustomToast.showToast(this, getString(R.string.login_pwd_error), Toast.LENGTH_SHORT);
        } else {
            CustomToast.showToast(this, getString(R.string.auth_error), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the user-info action started by authorize is handled. Message 4 is the one that
        // reaches handleMessage.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 4;
            msg.obj = new Object[]{platform.getName(), res};
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(3);
            // Besides message 3, the error is passed to PlatformErrorRunnable on the UI thread.
            // The stack trace is printed for every action, not only the handled one.
            runOnUiThread(new PlatformErrorRunnable(this, platform, action, t));
        }
        t.printStackTrace();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is set after the activity starts closing, so the screen leaves to
        // the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
