/*
 * Bundles search output: the strings splitwordsarr, stkey and lastcol, a list of split words and a
 * list of TopNewsInfo items. The only constructor takes all five, so no empty instance can be
 * made, and both lists are stored by reference.
 */
package com.oa.eastfirst.domain;

import java.util.List;

public class NewsSearchInfo {
	
	private String splitwordsarr;
	
	private String stkey;
	
	private String lastcol;
	
	/**
	 * Separate from splitwordsarr; nothing here keeps the two consistent, so updating one through
	 * its setter leaves the other as it was.
	 */
	private List<String> splitWordList;
	
	private List<TopNewsInfo> NewsList;

	public NewsSearchInfo(String splitwordsarr, String stkey, String lastcol,
			List<String> splitWordList, List<TopNewsInfo> list) {
		super();
		this.splitwordsarr = splitwordsarr;
		this.stkey = stkey;
		this.lastcol = lastcol;
		this.splitWordList = splitWordList;
		// The parameter name differs from the capitalised field, so the assignment needs no this
		// prefix.
		NewsList = list;
	}

	public String getLastcol() {
		return lastcol;
	}

	public List<TopNewsInfo> getNewsList() {
		return NewsList;
	}

	public List<String> getSplitWordList() {
		return splitWordList;
	}

	public String getSplitwordsarr() {
		return splitwordsarr;
	}

	public String getStkey() {
		return stkey;
	}

	public void setLastcol(String lastcol) {
		this.lastcol = lastcol;
	}

	public void setNewsList(List<TopNewsInfo> list) {
		NewsList = list;
	}

	public void setSplitWordList(List<String> splitWordList) {
		this.splitWordList = splitWordList;
	}

	public void setSplitwordsarr(String splitwordsarr) {
		this.splitwordsarr = splitwordsarr;
	}

	public void setStkey(String stkey) {
		this.stkey = stkey;
	}
	
	
}
