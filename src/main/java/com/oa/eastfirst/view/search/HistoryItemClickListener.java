/*
 * Routes taps on history rows: a real entry goes to the search panel, while the null entry, which
 * is the clear-history row, hides the keyboard and opens the clear-all dialog with an empty key.
 */
package com.oa.eastfirst.view.search;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 历史记录点击事件监听器
 * <p>响应用户对搜索历史记录的点击</p>
 * <p>响应用户对搜索历史记录的点击</p>
 */
class HistoryItemClickListener implements OnItemClickListener {
	/**列表适配器*/
	private SuggestionListAdapter adapter;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            列表适配器
	 */
	HistoryItemClickListener(final SuggestionListAdapter adapter) {
        this.adapter = adapter;
    }

	/**
	 * 列表点击事件回调
	 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the history adapter by position, not from the tapped view.
        SearchItem item = (SearchItem) adapter.historyAdapter.getItem(position);
        if (item != null) {
            adapter.webSearchPanel.onSearchItemSelected(item);
        } else {
            //show delete dialog
            adapter.hideKeyboard();
            adapter.showDeleteDialog(adapter.context,"");
        }
    }
}
