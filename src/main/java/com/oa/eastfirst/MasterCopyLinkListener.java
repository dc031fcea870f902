/*
 * Copies an invite link to the clipboard on click and shows a confirmation toast. It also records
 * the inviteshare_link analytics event.
 */
package com.oa.eastfirst;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class MasterCopyLinkListener implements View.OnClickListener {
    final MasterActivity activity;
    /**
     * The text copied on every click; it is set once, by the constructor.
     */
    final String text;

    MasterCopyLinkListener(MasterActivity masterActivity, String str) {
        this.activity = masterActivity;
        this.text = str;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(text);
        ToastUtil.showToast(R.string.Click_Copy_tip);
        MobclickAgent.onEvent(activity, "inviteshare_link");
    }
}
