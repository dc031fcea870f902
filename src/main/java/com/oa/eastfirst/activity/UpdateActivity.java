/*
 * Changes the user's password. A click on the update button reads the stored session key from
 * AppConfig2, then submitUpdate validates the three fields, refills the shared params list with
 * the encrypted old and new passwords and the key, and hands UpdateCheckRunnable to the
 * ThreadPools pool. parseUpdateInfo turns a JSON reply into the updateInfo field. Destroying the
 * screen resets the "is_first_open_notify" preference to 0.
 */
package com.oa.eastfirst.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.base.BaseActivity;
import com.oa.eastfirst.domain.UpdateInfo;
import com.oa.eastfirst.home.ThreadPools;
import com.oa.eastfirst.util.AppConfig2;
import com.oa.eastfirst.util.InputValidator;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.VersionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@SuppressLint({ "ShowToast", "ResourceAsColor", "NewApi" })
public class UpdateActivity extends BaseActivity implements View.OnClickListener, Serializable{
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private String newPwd;
	private TextView updateButton;
	private ImageView backView;

	private long updateTime = 0;
	// Cleared and refilled by buildParams on each submit, holding accountname, oldpwd, newpwd and
	// key in that order.
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	UpdateInfo updateInfo;
	String sessionKey;
	
	private void initViews(){
		oldPwdEdit = (EditText) findViewById(R.id.et_oldpwd);
		confirmPwdEdit = (EditText)findViewById(R.id.et_newpwd_again);
		newPwdEdit = (EditText)findViewById(R.id.et_newpwd);
	updateButton = (TextView)findViewById(R.id.tv_update);
	updateButton.setOnClickListener(this);
	backView = (ImageView)findViewById(R.id.iv_back);
	backView.setOnClickListener(this);
	}

	
	// Checks run in a fixed order and stop at the first failure with a single toast: any empty
	// field, then new and confirm differing, then either password failing isValidPassword; e.g.
	// new "abc123" with confirm "abc124" shows pwd_not_the_same even if the format is also wrong.
	private boolean checkPasswords(String oldPwd, String newPwd,
			String confirmPwd) {
		if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)
				|| TextUtils.isEmpty(confirmPwd)) {
			UiUtils.showToastOnUiThread(UpdateActivity.this,
					getString(R.string.please_input_pwd));
			return false;
		}

		if (!newPwd.equals(confirmPwd)) {
			UiUtils.showToastOnUiThread(UpdateActivity.this,
					getString(R.string.pwd_not_the_same));
			return false;
		}

		if (!InputValidator.isValidPassword(oldPwd)
				|| !InputValidator.isValidPassword(newPwd)) {
			UiUtils.showToastOnUiThread(UpdateActivity.this,
					getString(R.string.pwd_format_error));
			return false;
		}
		return true;
	}



	final void submitUpdate() {
		// Validation runs on the calling thread; only UpdateCheckRunnable goes to the pool, and
		// only after the params are built.
		if (!buildParams()) {
			return;
		}
		ThreadPools.getPool().execute(
				new UpdateCheckRunnable(this));
		
	}
	
	private boolean buildParams() {
		// Cleared first so a failed or repeated submit never leaves earlier pairs in the list.
		params.clear();
		String oldPwd = oldPwdEdit.getText().toString();
		newPwd = newPwdEdit.getText().toString();
		String confirmPwd = confirmPwdEdit.getText().toString();
		if (!checkPasswords(oldPwd, newPwd, confirmPwd)) {
			return false;
		}
		BasicNameValuePair accountname = new BasicNameValuePair("accountname", "");

		// Both passwords are sent through VersionUtil.encrypt rather than as typed; the confirm
		// field is only compared, never sent.
		BasicNameValuePair oldpwd = new BasicNameValuePair("oldpwd",
				VersionUtil.encrypt(oldPwd));
		BasicNameValuePair  newpwd = new BasicNameValuePair("newpwd",
				VersionUtil.encrypt(newPwd));
		// sessionKey is set in onClick just before submitUpdate, so this uses the value read on
		// that click.
		BasicNameValuePair key = new BasicNameValuePair("key",
				sessionKey);
			params.add(accountname);
			params.add(oldpwd);
			params.add(newpwd);
			params.add(key);
		return true;
	}

	// Replaces the updateInfo field on each call; "stat" is read before "msg", so if "msg" is
	// missing or the text isn't JSON the error is printed and the object returns holding only the
	// fields set so far.
	public  UpdateInfo parseUpdateInfo(String jsonData){
		 updateInfo = new UpdateInfo();
		
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			updateInfo.setStat(jsonObject.getString("stat"));
			updateInfo.setMsg(jsonObject.getString("msg"));
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return updateInfo;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_update);
		UiUtils.applyStatusBarTheme(this);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		// Runs on every destroy, so the flag is 0 once this screen is gone.
		PrefsUtil.setInt(UiUtils.getAppContext(), "is_first_open_notify", 0);
		super.onDestroy();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.tv_update:
			// Read on every click so a key stored since the screen opened is used for these
			// params.
			sessionKey = AppConfig2.getInstance().getStoredValue();
			submitUpdate();
			break;
		}
	}

	

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() { 
		finish();
		super.onBackPressed();

	}

}
