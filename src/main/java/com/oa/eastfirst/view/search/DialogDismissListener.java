/*
 * Closes the history confirmation dialog from its cancel button without touching stored history;
 * the adapter reference is kept but the click handler never uses it.
 */
package com.oa.eastfirst.view.search;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	/**列表适配器*/
    final SuggestionListAdapter adapter;
	/**对话框*/
    final Dialog dialog;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            列表适配器
	 * @param dialog
	 *            对话框
	 */
    DialogDismissListener(SuggestionListAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
