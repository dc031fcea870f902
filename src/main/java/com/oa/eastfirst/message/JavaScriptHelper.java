/*
 * Bridge between an H5 page shown in an X5 WebView and the app's native screens.
 * addJavascriptInterface exposes an inner JavascriptInterface to the page as "jsInterface"; the
 * page calls it to open a url in IntegralActivity, to start a share, or to jump to a screen by tag
 * string. excuteJavaScript goes the other way: it runs a page function and passes its result back
 * through the same "jsInterface" name. All navigation starts activities from the Activity held in
 * the context field.
 */
package com.oa.eastfirst.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import cn.sharesdk.customshare.CustomShare;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.FavoritesActivity;
import com.oa.eastfirst.FeedbackActivity;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.SettingActivity;
import com.oa.eastfirst.activity.LoginActivity;
import com.oa.eastfirst.activity.MessagesActivity;
import com.oa.eastfirst.activity.SmsVerifyActivity;
import com.oa.eastfirst.activity.UpdateActivity;
import com.oa.eastfirst.util.UiUtils;
import com.tencent.smtt.sdk.WebView;

public class JavaScriptHelper {
	/**
	 * Always an Activity, because the constructor casts to one; a plain Context there throws
	 * ClassCastException.
	 */
	Activity context;
	/**
	 * Only read and written through getUrl/setUrl; nothing else in this class uses it.
	 */
	private String url;

	public JavaScriptHelper(Context context) {
		this.context = (Activity) context;
	}

	/**
	 * Inner class, so each call reaches the enclosing helper's navigation methods and its Activity
	 * rather than its own context field.
	 */
	public class JavascriptInterface {
		Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		/**
		 * 客户端注入用于处理H5页面点击push的方法
		 */
		@android.webkit.JavascriptInterface
		public void newWebViewWithUrl(String url) {
			startActivity(url);
			Log.e("tag", "push_small=====>" + url);
		}

		/**
		 * 客户端注入用于H5页面处理点击分享的方法
		 */
		@android.webkit.JavascriptInterface
		public void shareWithWebdata(String shareParams) {
			Log.e("tag", "shareParams===>" + shareParams);
			doShare(shareParams);
		}

		/**
		 * 供H5页面调用，当前为空实现
		 */
		@android.webkit.JavascriptInterface
		public void backToNotWebView() {
		}

		/**
		 * 供H5页面调用，当前为空实现
		 */
		@android.webkit.JavascriptInterface
		public void backToLastView() {
		}

		@android.webkit.JavascriptInterface
		public void goToViewWithTag(String tag) {
			System.out.println("tag=" + tag);
			if ("tag:newslist".equals(tag)) {
				goBackToNewslist();
			} else if ("tag:my".equals(tag)) {
				goBackToMine();
			} else if ("tag:favorite".equals(tag)) {
				goBackToFavorite();
			} else if ("tag:message".equals(tag)) {
				goBackToMsgList();
			} else if ("tag:feedback".equals(tag)) {
				goBackToFeedBack();
			} else if ("tag:setting".equals(tag)) {
				goBackToSetting();
			} else if ("tag:signin".equals(tag)) {
				goBackToLogin();
			} else if ("tag:forgetpwd".equals(tag)) {
				goBackToForgetPwd();
			} else if ("tag:changepwd".equals(tag)) {
				goBackToMdfPwd();
			} else if ("tag:signup".equals(tag)) {
				goBackToRegister();

			} else if ("tag:bindmobile".equals(tag)) {
				goBackToBindMobile();
			}
		}
	}

	/**
	 * 处理out的分享功能
	 */
	public void doShare(String data) {
		// The data is split on the separator regex into at least four fields, in the order image
		// url, title, content, link, for example "img@#$Title@#$Body@#$link" with the literal
		// separator.
		String[] params;
		try {
			// A null string or fewer than four fields throws inside the try, so the catch prints
			// the trace and no share panel appears.
			params = data.split("@#\\u0024");
			String imageUrl = params[0];// 图片URL
			String title = params[1];// 分享标题
			String content = params[2];// 分享内容
			String shareUrl = params[3];// 分享链接

			CustomShare cs = new CustomShare(context, "5", null);

			cs.setTitle(title);
			cs.setTitleUrl(shareUrl);
			cs.setText(content);
			cs.setImageUrl(imageUrl);
			// The default share type is set before the url, in the same order as the setters
			// above.
			cs.setDefaultShareType();
			cs.setUrl(shareUrl);

			cs.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("JavascriptInterface")
	public void addJavascriptInterface(WebView webView) {
		// The name "jsInterface" must match the window.jsInterface calls that excuteJavaScript
		// generates.
		webView.addJavascriptInterface(new JavascriptInterface(this.context), "jsInterface");
	}

	@SuppressLint("NewApi")
	public void excuteJavaScript(WebView mWebView, final String funcName, boolean isReturn) {
		String codeStr = null;
		// With isReturn true and funcName "getData", the snippet is "var params =getData();
		// window.jsInterface.getData(params);", so the page's return value comes back as the
		// argument.
		if (isReturn) {
			codeStr = "javascript:(function(){var params =" + funcName + "(); window.jsInterface." + funcName
					+ "(params);  })()";
		} else {
			codeStr = "javascript:(function(){" + funcName + "(); window.jsInterface." + funcName + "();  })()";
		}
		// evaluateJavascript exists from KitKat on and hands its result to JsValueCallback; older
		// versions run the same snippet by loading it as a url, with no result.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mWebView.evaluateJavascript(codeStr, new JsValueCallback(this));
		} else {
			mWebView.loadUrl(codeStr);
		}

	}

	public void startActivity(String url) {
		// The application context only supplies the package for the explicit intent; the launch
		// itself goes through the held Activity, so no new-task flag is needed.
		Context context = UiUtils.getAppContext();
		Intent intent = new Intent(context, IntegralActivity.class);
		intent.putExtra("url", url);
		this.context.startActivity(intent);
		this.context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public void goBackToNewslist() {// 新闻列表
		Intent intent = new Intent(context, MainActivity.class);
		// CLEAR_TOP returns to an existing MainActivity and closes the screens stacked above it,
		// instead of adding another copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Only the news-list path adds this extra; goBackToMine sends the same intent without it.
		intent.putExtra("type", "TYPE_TOLIST");
		context.startActivity(intent);
	}

	public void goBackToMine() {// 我的
		Intent intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public void goBackToFavorite() {// 收藏
		Intent intent = new Intent(context, FavoritesActivity.class);
		context.startActivity(intent);
	}

	public void goBackToMsgList() {// 消息
		Intent intent = new Intent(context, MessagesActivity.class);
		context.startActivity(intent);
	}

	public void goBackToFeedBack() { // 意见反馈
		Intent intent = new Intent(context, FeedbackActivity.class);
		context.startActivity(intent);
	}

	public void goBackToSetting() { // 设置
		Intent intent = new Intent(context, SettingActivity.class);
		context.startActivity(intent);
	}

	public void goBackToLogin() { // 登录
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	public void goBackToForgetPwd() {// 忘记密码
		Intent intent = new Intent(context, SmsVerifyActivity.class);
		// SmsVerifyActivity is told which flow to run by its "type" extra: 3 here, 4 for binding,
		// and none for registration.
		intent.putExtra("type", 3);
		context.startActivity(intent);
	}

	public void goBackToMdfPwd() {// 修改密码
		Intent intent = new Intent(context, UpdateActivity.class);
		context.startActivity(intent);
	}

	public void goBackToRegister() {// 注册
		Intent intent = new Intent(context, SmsVerifyActivity.class);
		context.startActivity(intent);
	}

	public void goBackToBindMobile() {// 绑定手机
		Intent intent = new Intent(context, SmsVerifyActivity.class);
		intent.putExtra("type", 4);
		context.startActivity(intent);
		// Only this path and startActivity add the slide animation; the other jumps use the
		// default transition.
		context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
