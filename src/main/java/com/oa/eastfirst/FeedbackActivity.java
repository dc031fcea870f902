/*
 * Collects a feedback text and a contact entry, checks them and reports problems or success with
 * short toasts. onCreate inflates the layout, then finds the title-bar views, then the form views
 * and drawables, and only then attaches listeners, because initListeners uses the views found
 * earlier. readInput copies the trimmed text of both fields into suggestion and contact, which
 * validateInput then examines, so readInput has to run first. Each listener is a separate class
 * that is given this activity; the package-private fields and final methods are what classes in
 * this package can reach.
 */
package com.oa.eastfirst;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.base.BaseActivity;
import com.oa.eastfirst.ui.widget.CustomToast;
import com.oa.eastfirst.ui.widget.LoadingProgressDialog;
import com.oa.eastfirst.util.InputValidator;
import com.oa.eastfirst.util.UiUtils;

public class FeedbackActivity extends BaseActivity {

	/**
	 * 反馈意见
	 */
	private EditText suggestionEdit;
	private String suggestion;
	/**
	 * 联系人
	 */
	private EditText contactEdit;
	private String contact;

	/**
	 * 计数view
	 */
	TextView wordCountText;

	private TextView titleText;
	private ImageView backImage;
	/**
	 * 提交
	 */
	private Button submitButton;

	RelativeLayout userTextLayout;
	/**
	 * Border drawables for the contact box, loaded once in initViews. Like userTextLayout, they
	 * are package-private, so classes in this package can reach them.
	 */
	Drawable normalDrawable;
	Drawable focusDrawable;

	LoadingProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		UiUtils.applyStatusBarTheme(this);
		initTitleBar();
		initViews();
		initListeners();
	}

	/**
	 * Initailize the titlte bar and fill the data
	 */
	private void initTitleBar() {
		titleText = (TextView) findViewById(R.id.text_titlebar_title);
		backImage = (ImageView) findViewById(R.id.imgbtn_titlebar_left);

		titleText.setVisibility(View.VISIBLE);
		titleText.setText(getResources().getString(R.string.title_feedback));
	}

	/**
	 * Initialize the views
	 */
	private void initViews() {
		suggestionEdit = (EditText) findViewById(R.id.edit_suggestion);
		contactEdit = (EditText) findViewById(R.id.edit_contact);
		wordCountText = (TextView) findViewById(R.id.text_numofword);
		submitButton = (Button) findViewById(R.id.btn_submit);
		userTextLayout = (RelativeLayout) findViewById(R.id.rl_text_usr);
		normalDrawable = getResources().getDrawable(R.drawable.feedback_text_normal_sharp);
		focusDrawable = getResources().getDrawable(R.drawable.feedback_text_focus_sharp);
	}

	private void initListeners() {
		backImage.setOnClickListener(new FeedbackBackClickListener(this));
		suggestionEdit.addTextChangedListener(new SuggestionTextWatcher(this));
		submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
		contactEdit.setOnFocusChangeListener(new FeedbackFocusChangeListener(this));
	}



	/**
	 * Read the user input from the ui
	 */
	final void readInput() {
		// Trimming turns input made only of spaces into an empty string, which validateInput
		// treats the same as no input.
		suggestion = suggestionEdit.getText().toString().trim();
		contact = contactEdit.getText().toString().trim();
	}

	/**
	 * Validate the user's input data before submit
	 * 
	 * @return true if the data is validate
	 */
	@SuppressLint("ShowToast")
	final boolean validateInput() {
		// Checks run in order and stop at the first failure, so at most one toast is shown. An
		// empty or null suggestion is reported before a bad contact, and the contact is checked
		// only when the suggestion is non-empty. Both values come from the last readInput call and
		// are still null if it never ran.
		boolean isValidate = false;

		if (TextUtils.isEmpty(suggestion)) {
			CustomToast.showToast(this, R.string.feedback_suggestion_null, Toast.LENGTH_SHORT);
		} else if (!InputValidator.isValidAccount(contact)) {
			 CustomToast.showToast(this, R.string.feedback_contact_error, Toast.LENGTH_SHORT);
		} else {
			isValidate = true;
		}

		return isValidate;
	}

	/**
	 * Shows the success toast and closes the dialog
	 */
	final void submitSuccess() {
		// The progress dialog is dismissed only when the dialog field has been set.
		CustomToast.showToast(this, getString(R.string.feed_success), Toast.LENGTH_SHORT);
		if (dialog != null)
			dialog.dismiss();

	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy, so its window is not left attached to an
		// activity that is being destroyed.
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed, so the slide-in-left and slide-out-right pair replaces
		// the default transition.
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
