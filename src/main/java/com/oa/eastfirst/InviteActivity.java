/*
 * Shows an invite-code form inside the fl_content frame and talks to two server endpoints.
 * onCreate builds the form through addInviteView, which stores its child views in fields and
 * attaches the submit and master button listeners. It then calls loadInviteInfo, which requests
 * the window configuration as XmlDom with an InviteConfigCallback. commitInviteCode sends the
 * typed code and passes the reply to an InviteBindResultCallback.
 */
package com.oa.eastfirst;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.util.XmlDom;
import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.util.JsonParser;
import com.oa.eastfirst.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

public class InviteActivity extends BaseXINActivity {

	private TextView Title;
	private ImageView top_back;

	private FrameLayout fl_content;

	private View view_invite;
	TextView  tv_tips;
	EditText et_invite;
	private Button btn_commit;
	private View line;
	TextView tv_des;
	private Button btn_st;
	ImageView iv_icon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		UiUtils.applyStatusBarTheme(this);

		MobclickAgent.onEvent(this, "invite_code");

		Title = (TextView) findViewById(R.id.title);
		Title.setText("输入邀请码");
		top_back = (ImageView) findViewById(R.id.top_back);
		fl_content=(FrameLayout)findViewById(R.id.fl_content);

		top_back.setImageResource(R.drawable.ic_arrow_back_white_24dp);

		top_back.setVisibility(View.VISIBLE);
		
		// addInviteView assigns et_invite, which commitInviteCode reads, so the form has to exist
		// before a code can be submitted.
		addInviteView(this);
		loadInviteInfo();
	}

	private void addInviteView(Context context) {
		view_invite= View.inflate(context, R.layout.layout_commit_invitecode, null);
		fl_content.addView(view_invite, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		tv_tips= (TextView)view_invite.findViewById(R.id.tv_tips);
		et_invite= (EditText)view_invite.findViewById(R.id.et_invite);
		btn_commit=  (Button)view_invite.findViewById(R.id.btn_commit);
		line=view_invite.findViewById(R.id.line);
		tv_des=  (TextView)view_invite.findViewById(R.id.tv_des);
		btn_st=  (Button)view_invite.findViewById(R.id.btn_st);
		iv_icon= (ImageView)view_invite.findViewById(R.id.iv_icon);
		
		btn_commit.setOnClickListener(new InviteSubmitClickListener(this, context));
		btn_st.setOnClickListener(new InviteMasterClickListener(this));
	}
	/**
	 * Returns without sending anything when JsonParser.shouldSkipRequest returns true. Otherwise
	 * the code is sent exactly as typed, without trimming. The fingerprint key is the user name
	 * followed by the code: user "u" with code "AB12" reads readSetting("uAB12").
	 */
	@SuppressWarnings("rawtypes")
	public void commitInviteCode(){
		if(JsonParser.shouldSkipRequest(this)){
			return;
		}
		String userName=UserSession.getUserName(this);
		String InviteCode=et_invite.getText().toString();
		String url ="https://api.browser-service.example/api/CommitInviteCode.aspx?"+"UserName="+userName+
				 "&InviteCode="+InviteCode+ "&FingerPrint="
			      + UserSession.readSetting(userName+InviteCode)+JsonParser.getUrlSuffix() ;
		NetworkHelper.ajaxRequest(this, url, null, String.class, false, new InviteBindResultCallback(this));
		     
	}

	public void loadInviteInfo(){
		// Unlike commitInviteCode, this request has no query string and no shouldSkipRequest
		// check.
		NetworkHelper.ajaxRequest(this, "https://api.browser-service.example/api/GetInviteWndInfos.aspx", null, XmlDom.class, false, new InviteConfigCallback(this));
		
	}
}
