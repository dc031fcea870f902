/*
 * Checks the code before commit: the typed code is trimmed, and commitInviteCode runs only when
 * something remains.
 */
package com.oa.eastfirst;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.miraria.mobiletool.ToastUtil;

/**
 * Submit button of the invite-code form: an empty code is refused here, any other is sent.
 */
class InviteSubmitClickListener implements View.OnClickListener {
    final InviteActivity activity;
    final Context context;

    InviteSubmitClickListener(InviteActivity inviteActivity, Context context) {
        this.activity = inviteActivity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Trimming first makes a code of only spaces count as empty.
        if (TextUtils.isEmpty(activity.et_invite.getText().toString().trim())) {
            // The toast uses the context given at construction.
            ToastUtil.showCenterToast(context, "请输入邀请码");
            return;
        }
        activity.commitInviteCode();
    }
}
