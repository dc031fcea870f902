/*
 * Keeps search history in the "search_history" preferences under "history" as one string, each
 * entry followed by historySeparator, oldest first. addHistory, removeHistoryItem and
 * clearAllHistory each write that string and then call refreshHistory, which trims it to the
 * newest maxHistorySize entries and fills the HistoryAdapter newest first with a trailing null for
 * the clear row. Deletions go through showDeleteDialog, whose buttons call back into this class
 * through DialogDismissListener and ClearHistoryListener. loadSuggestions downloads a results page
 * for a keyword equal to HtmlParser.token, and HistoryLoadCallback puts the parsed items into the
 * same list.
 */
package com.oa.eastfirst.view.search;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.Setting;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.FileDownloader;
import com.oa.eastfirst.util.HtmlParser;
import com.oa.eastfirst.view.WebSearchPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史适配器
 */
public class SuggestionListAdapter implements OnItemLongClickListener {
    /**搜索历史适配器*/
    HistoryAdapter historyAdapter;
    /**文件下载器*/
    private FileDownloader downloader;

    /**最大存储数量*/
    final int maxHistorySize = 100;
    /**浏览器面板*/
    WebSearchPanel webSearchPanel;
    /**上下文对象*/
    Context context;
    /**列表控件*/
    ListView listView;

    /**历史项点击事件*/
    OnItemClickListener itemClickListener = new HistoryItemClickListener(this);
    /**分隔符*/
	public final String historySeparator = "##22##";

	/**
	 * 构造函数
	 * 
	 * @param listView
	 *            列表
	 * @param webSearchPanel
	 *            浏览器面板
	 */
    public SuggestionListAdapter(ListView listView, WebSearchPanel webSearchPanel) {
        this.webSearchPanel = webSearchPanel;
        this.context = webSearchPanel.activity;
        // The HistoryAdapter is built from context, so this must follow the context assignment
        // above.
        this.historyAdapter = new HistoryAdapter(context);
        listView.setAdapter(historyAdapter);
        // itemClickListener was built by its field initializer before this constructor body ran,
        // so it is ready here.
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(this);
        listView.setDividerHeight(1);
        this.listView = listView;

    }

	/**
	 * 从历史记录中移除该历史项
	 * 
	 * @param selectString
	 *            历史关键字
	 */
    final void removeHistoryItem(String selectString) {
        SharedPreferences prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String history = prefs.getString("history", "");
        if (!history.equals("")) {
            // split drops trailing empty strings, so "a##22##b##22##" gives ["a","b"].
            String[] arr = history.split(historySeparator);
            if (!TextUtils.isEmpty(history)) {
                if (arr.length > 0) {
                    Editor editor = prefs.edit();
                    // With one stored entry the whole preferences file is cleared, without
                    // comparing that entry to selectString.
                    if (arr.length == 1) {
                        editor.clear();
                        editor.commit();
                    } else {
                        // The entry and its trailing separator are cut together, so the rest keeps
                        // the same terminated form. The match is anchored at a separator so that
                        // deleting "b" leaves "ab" whole.
                        history = (historySeparator + history).replace(historySeparator + selectString + historySeparator, historySeparator).substring(historySeparator.length());
                        // Trace: deleting "b" from "a##22##b##22##" prefixes the separator,
                        // replaces "##22##b##22##" with "##22##" to get "##22##a##22##", then
                        // drops the first six characters to store "a##22##". A key that isn't
                        // stored leaves the string as it was.
                        editor.putString("history", history);
                        editor.commit();
                    }
                    // Reloads the list from the string just committed.
                    refreshHistory();
                }
            }
        }
    }

	/**
	 * 隐藏键盘
	 */
    final void hideKeyboard() {
        // Any failure, such as a null input service, is printed and ignored so the delete or clear
        // flow still goes on.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(listView.getWindowToken(), 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

	/**
	 * 搜索历史改变
	 * <p>刷新列表</p>
	 */
    public void notifyDataChanged() {
        if (historyAdapter != null) {
            // Redraws the current rows without reading preferences again.
            historyAdapter.notifyDataSetChanged();
        }
    }

	/**
	 * 显示删除对话框
	 * <p>删除历史记录时需要用户确认</p>
	 * 
	 * @param context
	 *            上下文对象
	 * @param key
	 *            关键字
	 */
    public void showDeleteDialog(final Context context, final String key) {
        // Each call builds a new dialog, sized to wrap its content.
        final Dialog dialog = new Dialog(context, R.style.dialog);
        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        View mView;
        mView = View.inflate(context, R.layout.dialog_delete_history_item_layout, null);
        TextView cancelTv = (TextView) mView.findViewById(R.id.cancel);
        TextView sureTv = (TextView) mView.findViewById(R.id.sure);
        TextView contentTv = (TextView) mView.findViewById(R.id.content_text);
        // Only an empty key swaps in the clear-all message; a single-entry delete keeps the
        // layout's own text.
        if (TextUtils.isEmpty(key))
            contentTv.setText(R.string.sure_clear_history_search);
        cancelTv.setOnClickListener(new DialogDismissListener(this,dialog));
        dialog.setContentView(mView);
        // The same key goes to ClearHistoryListener: empty clears all history, anything else
        // removes that one entry.
        sureTv.setOnClickListener(new ClearHistoryListener(this,key,dialog));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

	/**
	 * 加载搜索建议
	 * 
	 * @param keyword
	 *            关键词
	 */
    public void loadSuggestions(final String keyword) {
        // The cache file name is the URL from its last "/", e.g. "/s?wd=..." under
        // the app folder's .searchcache.
        String urlpath = "http://www.baidu.com/s?wd=" + Setting.encodeUrl(keyword);
        String tempFile = AppConfig.rootPath + "/.searchcache" + urlpath.substring(urlpath.lastIndexOf("/"));
        // Only a keyword equal to HtmlParser.token is fetched; any other returns without a
        // download.
        if (keyword.equals(HtmlParser.token)) {
            // The first call only constructs the downloader; later calls cancel the running
            // download and start the new URL on the same instance.
            if (downloader == null) {
                downloader = new FileDownloader(urlpath, tempFile);
            } else {
                downloader.cancel();
                downloader.startDownload(urlpath, tempFile);
            }
            // A fresh callback per request binds this keyword, which HistoryLoadCallback checks
            // against HtmlParser.token again before showing results.
            downloader.setListener(new HistoryLoadCallback(this,keyword));

        }
    }

	/**
	 * 刷新历史记录
	 * <p>保存历史数据到sp</p>
	 */
    public void refreshHistory() {
        SharedPreferences prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        final String history = prefs.getString("history", "");
        // "".split gives [""], so an empty history still has length 1; the isEmpty check below
        // keeps that from becoming a blank row.
        String[] arr = history.split(historySeparator);
        // delete oldest items if needed
        if (arr.length > maxHistorySize) {
            // Keeps the newest entries, which sit at the end: with 101 stored, indices 1 to 100
            // are copied and index 0 is dropped.
            String[] news = new String[maxHistorySize];
            System.arraycopy(arr, arr.length - maxHistorySize, news, 0, maxHistorySize);
            arr = news;
            StringBuilder h = new StringBuilder("");
            for (int i = 0; i < arr.length; i++) {
                h.append(arr[i] + historySeparator);
            }
            Editor editor = prefs.edit();
            // The rewritten string keeps each entry followed by the separator, the same form
            // addHistory appends to.
            editor.putString("history", h.toString());
            editor.commit();
        }
        List<SearchItem> items = new ArrayList<>();
        // history is the string read before trimming, but only its emptiness is tested; the rows
        // come from the trimmed arr.
        if (!TextUtils.isEmpty(history)) {
            if (arr.length > 0) {
                // Walks backwards so the newest entry comes first: "a##22##b##22##" gives rows b,
                // a.
                for (int i = arr.length - 1; i >= 0; i--) {
                    SearchItem item = new SearchItem();
                    item.text = arr[i];
                    item.type = "his";
                    items.add(item);
                }
            }
        }
        // The trailing null is the clear-history row; HistoryAdapter draws it and both click
        // handlers treat the last position as that row.
        items.add(null);
        historyAdapter.setItems(items);
    }

	/**
	 * 增加历史记录
	 * <p>记录用户搜索关键字到历史记录</p>
	 * 
	 * @param value
	 *            关键字
	 */
    public void addHistory(String value) {
        SharedPreferences prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        final String history = prefs.getString("history", "");
        // The entry is only written when the same whole entry is not already stored. A duplicate
        // keeps its old position, and the list is refreshed either way.
        StringBuilder h = new StringBuilder(history).append(value + historySeparator);
        if (!(historySeparator + history).contains(historySeparator + value + historySeparator)) {
            Editor editor = prefs.edit();
            // Appending "c" to "a##22##" stores "a##22##c##22##", so new entries go to the end and
            // refreshHistory shows them first.
            editor.putString("history", h.toString());
            editor.commit();
        }
        refreshHistory();
    }

	/**
	 * 清空所有历史
	 */
    public void clearAllHistory() {
        SharedPreferences prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        // clear removes every key in the search_history file, not only "history".
        editor.clear();
        editor.commit();
        Toast.makeText(context, context.getString(R.string.clean_success), Toast.LENGTH_SHORT).show();
        // After this the list holds only the null clear row.
        refreshHistory();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The last position is the clear row, so a long press there opens no dialog.
        if (position != historyAdapter.getItems().size() - 1) {
            //delete history
            hideKeyboard();
            if (historyAdapter.getItems() != null && position < historyAdapter.getItems().size()) {
                SearchItem item = historyAdapter.getItems().get(position);
                // Only "his" rows can be deleted; a "hot" row or any other type opens nothing.
                if (item != null && !TextUtils.isEmpty(item.type) && item.type.equals("his")) {
                    showDeleteDialog(parent.getContext(), item.text);
                }
            }
        }
        // Always consumes the long press, so the item click listener does not also fire for it.
        return true;
    }

}
