package com.oa.eastfirst.view.search;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

/**清除搜索历史事件监听器
 * <p>响应用户清除搜索记录时的点击</p>
 * <p>响应用户清除搜索记录时的点击</p>
 */
class ClearHistoryListener implements View.OnClickListener {
	/**列表适配器*/
    final SuggestionListAdapter adapter;
	/**关键字*/
    final String keyword;
	/**对话框*/
    final Dialog dialog;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            列表适配器
	 * @param key
	 *            关键字
	 * @param dialog
	 *            对话框
	 */
	ClearHistoryListener(SuggestionListAdapter adapter, String key, Dialog dialog) {
        this.adapter = adapter;
        this.keyword = key;
        this.dialog = dialog;
    }

    //delete a history item or all history
	/**
     * 点击事件回调
     */
    @Override
    public void onClick(View v) {
        // An empty keyword comes from the clear row and wipes all history. Otherwise only that
        // entry is removed.
        if (!TextUtils.isEmpty(keyword)) {
            adapter.removeHistoryItem(keyword);
        } else {
            adapter.clearAllHistory();
        }
        // Dismissed after the preference write and list refresh have finished.
        dialog.dismiss();
    }
}
