/*
 * Lets the user enter a new password twice after the phone code step, then submits it either as a
 * password reset or as an account binding. onCreate reads phone, code and type from the Intent
 * first, since both the title and the submit path depend on resetType. readInputs must run before
 * validateInputs, which checks the fields it fills, and submit sends the same password. Type 4
 * goes to SsoBinder.bindSso and every other type goes to PhoneAccount.submit; each path shows a
 * loading dialog that its response handler closes, and a successful reply finishes the screen.
 */
package com.oa.eastfirst.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.account.PhoneAccount;
import com.oa.eastfirst.account.SsoBinder;
import com.oa.eastfirst.callback.ErrorToastListener;
import com.oa.eastfirst.base.BaseActivity;
import com.oa.eastfirst.entity.Common;
import com.oa.eastfirst.entity.UserInfo;
import com.oa.eastfirst.ui.widget.CustomToast;
import com.oa.eastfirst.ui.widget.LoadingProgressDialog;
import com.oa.eastfirst.util.InputValidator;
import com.oa.eastfirst.util.UiUtils;

/**
 * 重置密码页面
 */
public class ResetPasswordActivity extends BaseActivity {
    // 电话号
    String phone;
    // 验证码
    String code;
    /**
     * Filled from the two inputs by readInputs; null until it has run.
     */
    String password, repassword;
    /**
     * Read from the "type" extra with default 1. Type 1 gives the set-password title and a
     * UserInfo reply, type 4 routes submit to account binding, and other values use the reset
     * title and read a Common reply.
     */
    int resetType;
    LoadingProgressDialog loadingDialog;

    private TextView titleText;
    private ImageView backButton;
    EditText passwordInput, repasswordInput;
    Button submitButton;

    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.text_titlebar_title);
        backButton = (ImageView) findViewById(R.id.imgbtn_titlebar_left);

        // Only type 1 gets the set-password title; every other value, including 4, shows the reset
        // title.
        int resId = resetType == 1 ? R.string.title_setpwd
                : R.string.title_resetpwd;
        titleText.setText(resId);
    }

    private void readIntentExtras() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        resetType = getIntent().getIntExtra("type", 1);
    }

    private void initViews() {
        passwordInput = (EditText) findViewById(R.id.edit_password);
        repasswordInput = (EditText) findViewById(R.id.edit_repassword);
        submitButton = (Button) findViewById(R.id.btn_submit);
        passwordInput.setHint(getString(R.string.please_input_pwd));
        repasswordInput.setHint(getString(R.string.please_confirm_pwd));
    }

    private void bindListeners() {
        backButton.setOnClickListener(new ResetPasswordBackClickListener(this));
        submitButton.setOnClickListener(new ResetPasswordSubmitClickListener(this));
    }

    /**
     * 提交之前获取数据
     */
    final void readInputs() {
        password = passwordInput.getText().toString();
        repassword = repasswordInput.getText().toString();
    }

    final boolean validateInputs() {
        // The first password is checked fully before the second, so only the first problem found
        // is toasted; for example an empty first field reports the input prompt even when the
        // second field is too long. Only when both pass the format checks are they compared.
        boolean passed = false;
        InputValidator.InputStatus res = InputValidator
                .checkPasswordStatus(password);
        InputValidator.InputStatus res2 = InputValidator
                .checkPasswordStatus(repassword);
        if (res == InputValidator.InputStatus.NULL) {
            // A duration of 0 is the value of Toast.LENGTH_SHORT.
            CustomToast
                    .showToast(this, getString(R.string.please_input_pwd), 0);
        } else if (res == InputValidator.InputStatus.SHORT
                || res == InputValidator.InputStatus.LONG) {
            CustomToast.showToast(this, getString(R.string.pwd_format_error), 0);
        } else if (res == InputValidator.InputStatus.ERROR) {
            CustomToast.showToast(this, getString(R.string.pwd_format_error), 0);
        } else if (res2 == InputValidator.InputStatus.NULL) {
            CustomToast
                    .showToast(this, getString(R.string.please_input_pwd), 0);
        } else if (res2 == InputValidator.InputStatus.SHORT
                || res2 == InputValidator.InputStatus.LONG) {
            CustomToast.showToast(this, getString(R.string.pwd_format_error), 0);
        } else if (res2 == InputValidator.InputStatus.ERROR) {
            CustomToast.showToast(this, getString(R.string.pwd_format_error), 0);
        } else if (!password.equals(repassword)) {
            CustomToast.showToast(this, getString(R.string.pwd_not_the_same), 0);
        } else
            passed = true;

        return passed;
    }

    final void submit() {
        // Type 4 sets the password through SSO binding; all other types use the phone reset
        // request.
        if (resetType == 4) {
            this.submitSetPassword();
        } else {
            submitResetPassword();
        }
    }

    // 提交重置密码
    private void submitResetPassword() {
        // The dialog is created once and reused on later submits; ResponseHandler reads this same
        // field.
        if (loadingDialog == null) {
            loadingDialog = LoadingProgressDialog.create(this);
        }
        loadingDialog.show();
        PhoneAccount account = new PhoneAccount();
        // resetType is passed on with the phone and password, and the reply goes to
        // ResponseHandler.
        account.submit(this, phone, password,
                resetType, new ResponseHandler(this));
    }

    private void submitSetPassword() {
        if (loadingDialog == null) {
            loadingDialog = LoadingProgressDialog.create(this);
        }
        loadingDialog.show();
        SsoBinder binder = new SsoBinder();
        // QuietResponseHandler closes the dialog and the screen on success, with no message.
        binder.bindSso(this, phone, password, 1, new QuietResponseHandler(this, loadingDialog));
    }

    /**
     * Passes the given dialog to the ErrorToastListener base and leaves every error code to the
     * base class.
     */
    class QuietResponseHandler extends ErrorToastListener {
        public QuietResponseHandler(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        public boolean onErrorCode(int code) {
            return super.onErrorCode(code);
        }

        @Override
        public boolean onData(Object data) {
            // The base onData runs first, then the screen closes.
            super.onData(data);
            finish();
            return true;
        }
    }

    /**
     * 原生的返回键退出
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set right after the back handling so this slide pair replaces the default closing
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_resetpassword);
        UiUtils.applyStatusBarTheme(this);
        // Extras are read before the title bar is set up, since initTitleBar picks its text from
        // resetType; listeners are bound last, once the views exist.
        readIntentExtras();
        initTitleBar();
        initViews();
        bindListeners();
    }

    /**
     * Handles the phone reset reply; submitResetPassword creates loadingDialog before building
     * this handler, so the base class gets a non-null dialog.
     */
    class ResponseHandler extends ErrorToastListener {
        public ResponseHandler(Context context) {
            super(context, loadingDialog);
        }

        @Override
        public boolean onErrorCode(int code) {
            // The dialog is closed before the base class sees the code; if the base handles it, no
            // further message is shown.
            loadingDialog.dismiss();
            if (super.onErrorCode(code))
                return true;

            // Codes 1 and 2 have their own texts, and any other code falls through to the general
            // failure text.
            if (code == 1)//账号不存在
            {
                CustomToast.showToast(ResetPasswordActivity.this, getString(R.string.resetpsd_noaccount), Toast.LENGTH_SHORT);
            } else if (code == 2)//验证码无效
            {
                CustomToast.showToast(ResetPasswordActivity.this, getString(R.string.resetpsd_account_error), Toast.LENGTH_SHORT);
            } else {
                CustomToast.showToast(ResetPasswordActivity.this, getString(R.string.resetpsd_fail), Toast.LENGTH_SHORT);
            }
            return true;
        }

        @Override
        public boolean onData(Object data) {
            super.onStart2();
            loadingDialog.dismiss();
            // For type 1 the reply is a UserInfo; for other types it is a Common, whose message is
            // shown only when it is not empty.
            if (resetType == 1) {
                UserInfo userResult = (UserInfo) data;
            } else {
                Common commonResult = (Common) data;
                if (!TextUtils.isEmpty(commonResult.getMessage()))
                    CustomToast.showToast(ResetPasswordActivity.this,
                            commonResult.getMessage(), Toast.LENGTH_SHORT);
            }
            // The password is set (and a new account signed in): the flow is over.
            finish();
            return true;
        }
    }
}
