package com.oa.eastfirst.view.search;

import com.oa.eastfirst.util.FileDownloader;
import com.oa.eastfirst.util.HtmlParser;

import java.io.File;
import java.util.List;

/**
 * 搜索建议加载回调
 * <p>下载搜索结果页面后解析并显示搜索建议</p>
 */
class HistoryLoadCallback implements FileDownloader.DownloadListener2 {
    /**关键字*/
	final String keyword;
    /**列表适配器*/
    final SuggestionListAdapter adapter;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            列表适配器
	 * @param keyword
	 *            关键字
	 */
	HistoryLoadCallback(final SuggestionListAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

	/**加载成功回调
	 * 
	 * @param filePath
	 *            文件路径
	 */
    @Override
    public void onSuccess(String filePath) {
        // Results are used only while the keyword still equals HtmlParser.token. A download for
        // any other keyword is dropped.
        if (keyword.equals(HtmlParser.token)) {
            File file = new File(filePath);
            String html = HtmlParser.readFile(file);
            List<SearchItem> items = HtmlParser.parseSearchResults(html, keyword);
            // The token is checked again after parsing. The temp file is deleted on both paths.
            if (!keyword.equals(HtmlParser.token)) {
                file.delete();
            } else {
                // The parsed results replace the whole list, history rows included.
                adapter.historyAdapter.setItems(items);
                file.delete();
            }
        }

    }

	/**
	 * 加载失败回调
	 * 
	 * @param errorInfo
	 *            错误信息
	 */
    @Override
    public void onFailure(String errorInfo) {
    }

	/**
	 * 下载进度改变回调
	 * 
	 * @param progress
	 *            进度
	 * @param downloadSize
	 *            已下载大小
	 * @param fileSize
	 *            文件大小
	 */
    @Override
    public void onProgress(int progress, long downloadSize, long fileSize) {
    }
}
