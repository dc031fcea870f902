/*
 * Holds a title entry with type, name and url strings and several settings: diy and isclicked
 * start at 0, selected at 1, needDownLoad at false and sortid at null. The four-argument
 * constructor sets only type, name, url and selected.
 */
package com.oa.eastfirst.domain;

public class TitleInfo {

	private String type;
	private String name;
	private String url;
	private Integer diy = 0;
	private Integer sortid;
	/**
	 * Public and a primitive int, so it can be written directly as well as through setSelected,
	 * and it is never null.
	 */
	public int selected = 1;
	private Integer isclicked = 0;
	private boolean needDownLoad = false;

	public TitleInfo() {

	}

	public TitleInfo(String type, String name, String url, int selected) {
		this.type = type;
		this.name = name;
		this.url = url;
		this.selected = selected;
	}

	public Integer getDiy() {
		return diy;
	}

	public Integer getIsclicked() {
		return isclicked;
	}

	public String getName() {
		return name;
	}

	public int getSelected() {
		return selected;
	}

	public Integer getSortid() {
		return sortid;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public boolean isNeedDownLoad() {
		return needDownLoad;
	}

	public void setDiy(Integer diy) {
		this.diy = diy;
	}

	public void setIsclicked(Integer isclicked) {
		this.isclicked = isclicked;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNeedDownLoad(boolean needDownLoad) {
		this.needDownLoad = needDownLoad;
	}

	/**
	 * Takes an Integer and unboxes it into the int field, so passing null throws
	 * NullPointerException.
	 */
	public void setSelected(Integer selected) {
		this.selected = selected;
	}

	public void setSortid(Integer sortid) {
		this.sortid = sortid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
