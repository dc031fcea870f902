package com.oa.eastfirst.view.search;

/**搜索记录实体
 * <p>记录用户点击的搜索项的类型和文本</p>
 * <p>记录用户点击的搜索项的类型和文本</p>
 */
public class SearchItem {

	/**搜索项类型*/
	public String type;

	/**文本*/
	public String text;
}
