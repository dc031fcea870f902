/*
 * Copies the activity's userName to the system clipboard on click and confirms with a toast.
 */
package com.oa.eastfirst;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.ToastUtil;

class MasterCopyCodeListener implements View.OnClickListener {
    final MasterActivity activity;

    MasterCopyCodeListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onClick(View view) {
        // Uses the platform ClipboardManager service, so the copied text replaces whatever was on
        // the clipboard before.
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(activity.userName);
        ToastUtil.showToast(R.string.Click_Copy_tip);
    }
}
