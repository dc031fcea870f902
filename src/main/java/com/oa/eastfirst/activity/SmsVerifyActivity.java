/*
 * Checks a phone number by SMS code for a purpose given by the intent's "type": requestSmsCode
 * asks for a code and on success starts a one-minute countdown on the get-code button, and
 * submitVerify sends phone and code and, once accepted, opens ResetPasswordActivity and closes
 * this screen. phone and code change only in readPhone and readCode, so those must run before the
 * check and send methods. Both callbacks share the loadingDialog field, and onStop cancels a live
 * countdown and restores the button.
 */
package com.oa.eastfirst.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.base.BaseActivity;
import com.oa.eastfirst.entity.Common;
import com.oa.eastfirst.callback.ErrorToastListener;
import com.oa.eastfirst.account.SmsCodeSender;
import com.oa.eastfirst.account.VerifyCodeSender;
import com.oa.eastfirst.ui.widget.CustomToast;
import com.oa.eastfirst.ui.widget.LoadingProgressDialog;
import com.oa.eastfirst.util.InputValidator;
import com.oa.eastfirst.util.InputValidator.InputStatus;
import com.oa.eastfirst.util.UiUtils;

/**
 * 
 * 短信验证界面
 * 
 */
public class SmsVerifyActivity extends BaseActivity {
	private EditText accountEdit;
	private EditText codeEdit;
	private Button getCodeButton;
	private Button nextButton;

	private String phone;
	private String code;

	/**
	 * Read from the "type" extra with default 1; 4 switches the title to phone binding, and the
	 * value goes unchanged to both senders and to ResetPasswordActivity.
	 */
	int type;
	
	private ImageView backView;
	private TextView titleView;
	
	
	private void readIntentType() {
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 1);
	}

	/**
	 * Dismissed by both callbacks; submitVerify replaces it with a new dialog each time loading is
	 * requested.
	 */
	LoadingProgressDialog loadingDialog;

	/**
	 * Counts the minute before another code may be asked for, one tick a second.
	 */
	public class CodeCountDownTimer extends CountDownTimer {
		protected CodeCountDownTimer() {
			super(60000L, 1000L);
		}

		@Override
		public void onFinish() {
			// After the full minute the label and button return to idle so a new code can be
			// requested.
			getCodeButton.setText(getString(R.string.get_code));
			getCodeButton.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, rounded down: 59500 ms left shows 59 followed by the
			// "second" text.
			getCodeButton.setText(millisUntilFinished / 1000 + getString(R.string.second));
		}

	}

	CodeCountDownTimer countDownTimer;

	/**
	 * The dialog is created before the callback so VerifyCodeCallback's constructor receives this
	 * new dialog rather than an older or null one.
	 */
	final void submitVerify(boolean isNeedLoading) {
		if(isNeedLoading){
			loadingDialog =  LoadingProgressDialog.create(this);
			loadingDialog.show();
		}
		new VerifyCodeSender().verifyCode(this, phone, code, type,
				new VerifyCodeCallback(this));
	}

	String hint = "";

	int counter = 0;

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.text_titlebar_title);
		backView = (ImageView) findViewById(R.id.imgbtn_titlebar_left);
		if (type == 4) {
			titleView.setText(getResources().getString(R.string.bind_phone));
		} else {
			titleView.setText(getResources().getString(R.string.title_register));
		}
	}
	private void initViews() {
		accountEdit = (EditText) findViewById(R.id.edit_accountname);
		codeEdit = (EditText) findViewById(R.id.edit_identifyCode);
		getCodeButton = (Button) findViewById(R.id.btn_getIdentifyCode);
		nextButton = (Button) findViewById(R.id.btn_next);
	}

	private void bindListeners() {
		backView.setOnClickListener(new SmsVerifyBackClickListener(this));
		getCodeButton.setOnClickListener(new SmsVerifySendClickListener(this));
		nextButton.setOnClickListener(new SmsVerifySubmitClickListener(this));
	}

	final void readPhone() {
		// Trimmed, so surrounding spaces never reach the validator or the server.
		phone = accountEdit.getText().toString().trim();
	}

	final void readCode() {
		code = codeEdit.getText().toString().trim();
	}

	final boolean checkPhone() {
		// NULL and ERROR give the same toast; true is returned only for any other status.
		InputStatus status = InputValidator.checkPhoneStatus(phone);
		boolean result = false;
		if (status == InputStatus.NULL) {
			CustomToast.showToast(this,
					getString(R.string.please_input_right_phonenum),
					Toast.LENGTH_SHORT);
		} else if (status == InputStatus.ERROR) {
			CustomToast.showToast(this,
					getString(R.string.please_input_right_phonenum),
					Toast.LENGTH_SHORT);
		} else {
			result = true;
		}
		return result;
	}

	final boolean checkCode() {
		// Besides NULL and ERROR, a LONG or SHORT code gets the separate length message; only a
		// remaining status returns true.
		InputStatus status = InputValidator.checkCodeStatus(code);
		boolean result = false;
		if (status == InputStatus.NULL) {
			CustomToast.showToast(this,
					getString(R.string.please_input_right_code),
					Toast.LENGTH_SHORT);
		} else if (status == InputStatus.ERROR) {
			CustomToast.showToast(this,
					getString(R.string.please_input_right_code),
					Toast.LENGTH_SHORT);
		} else if (status == InputStatus.LONG || status == InputStatus.SHORT) {
			CustomToast.showToast(this, R.string.smsverify_smscode_error,
					Toast.LENGTH_SHORT);
		} else {
			result = true;
		}
		return result;
	}

	final void requestSmsCode() {
		// type is sent as text, e.g. 3 becomes "3"; the callback takes loadingDialog as it stands
		// at this moment.
		new SmsCodeSender().sendCode(this, phone, type + "",
				new SendCodeCallback(this));
	}

	/**
	 * Handles the send-code reply; both overrides always return true.
	 */
	class SendCodeCallback extends ErrorToastListener {

		public SendCodeCallback(Context context) {
			super(context, loadingDialog);
		}

		@Override
		public boolean onErrorCode(int code) {
			if(loadingDialog != null){
				loadingDialog.dismiss();
			}
			// Only codes the parent ErrorToastListener leaves unhandled get these messages; code 3
			// shows the wait text and disables the button without starting a countdown.
			if(!super.onErrorCode(code)){
				if (code == 3) {
					CustomToast.showToast(SmsVerifyActivity.this ,getString(R.string.wait), Toast.LENGTH_SHORT);
					getCodeButton.setEnabled(false);
				} else {
					CustomToast.showToast(SmsVerifyActivity.this,
							getString( R.string.sms_get_failed),
							Toast.LENGTH_SHORT);
				}
			}
			return true;
		}

		@Override
		public boolean onData(Object o) {
			super.onData(o);
			// The code is on its way: the button counts down until another may be asked for.
			getCodeButton.setEnabled(false);
			countDownTimer = new CodeCountDownTimer();
			countDownTimer.start();
			// Tells onStop a countdown is live so it can cancel it.
			timerRunning = true;
			return true;
		}
	}

	/**
	 * Handles the verify reply: success forwards phone, code and type to ResetPasswordActivity,
	 * and an error shows a message.
	 */
	class VerifyCodeCallback extends ErrorToastListener {

		public VerifyCodeCallback(Context context) {
			super(context,loadingDialog);
		}

		@Override
		public boolean onData(Object o) {
			super.onStart2();
			if(loadingDialog != null){
				loadingDialog.dismiss();
			}
			// The reply object must be a Common here or the cast throws.
			Common result = (Common) o;
			
			if (!TextUtils.isEmpty(result.getMessage())){
				CustomToast.showToast(SmsVerifyActivity.this,
						result.getMessage(), Toast.LENGTH_SHORT);
			}
			// The verified phone goes on to set its password, for the same purpose (type).
			Intent intent = new Intent(SmsVerifyActivity.this, ResetPasswordActivity.class);
			intent.putExtra("phone", phone);
			intent.putExtra("code", code);
			intent.putExtra("type", type);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			// Finishing removes this screen from the back stack, so backing out of the password
			// screen skips verification.
			finish();
			return true;
		}

		@Override
		public boolean onErrorCode(int code) {
			if(loadingDialog != null){
				loadingDialog.dismiss();
			}
			if(!super.onErrorCode(code)){
				// Code 4 shows pnum_or_code_error; any other unhandled code shows sms_post_failed.
				if (code == 4) {
					CustomToast.showToast(SmsVerifyActivity.this,
							getString( R.string.pnum_or_code_error),
							Toast.LENGTH_SHORT);
				} else {
					CustomToast.showToast(SmsVerifyActivity.this,
							getString( R.string.sms_post_failed),
							Toast.LENGTH_SHORT);
				}
			}
			return true;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Reverses the slide used to open this screen, leaving toward the right.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_register);
		UiUtils.applyStatusBarTheme(this);

		readIntentType();
		initTitleBar();
		initViews();
		bindListeners();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each start begins with no live countdown recorded, so onStop acts only on a timer
		// started since.
		timerRunning = false;
	}


	@Override
	protected void onStop() {
		super.onStop();
		// The countdown never runs while the screen is stopped; the button is reset so a code can
		// be asked for again on return.
		if (countDownTimer != null && timerRunning) {
			countDownTimer.cancel();
			countDownTimer = null;
			getCodeButton.setText(getString(R.string.get_code));
			getCodeButton.setEnabled(true);
		}
	}

	/**
	 * Set only by SendCodeCallback.onData and cleared in onStart.
	 */
	boolean timerRunning = false;
}
