/*
 * Combines a page of comments with its totals: code and msg, startkey and endkey, isban and
 * isblack, totalding and totalrev, plus a single CommentInfo and a TopNewsInfo. The
 * eleven-argument constructor sets every field, and each can be replaced through its setter. There
 * is no empty constructor.
 */
package com.oa.eastfirst.domain;

import java.util.List;

public class ReviewInfo {

	private CommentInfo commentInfo;
	private TopNewsInfo topNewsInfo;
	private int code;
	private List<CommentInfo> commentList;
	private String endkey;
	/**
	 * These flags are separate from the same-named fields on each CommentInfo, and nothing here
	 * copies values between them.
	 */
	private int isban;
	private int isblack;
	private String msg;
	private String startkey;
	private int totalding;
	private int totalrev;

	/**
	 * The argument order differs from the field declarations: the two object references come last,
	 * with topNewsInfo before commentInfo, so callers must follow this signature and not the field
	 * list.
	 */
	public ReviewInfo(int code, List<CommentInfo> commentList, String endkey,
			int isban, int isblack, String msg, String startkey, int totalding,
			int totalrev, TopNewsInfo topNewsInfo, CommentInfo commentInfo) {
		this.code = code;
		// Stored by reference, so later changes the caller makes to the list show through
		// getCommentList.
		this.commentList = commentList;
		this.endkey = endkey;
		this.isban = isban;
		this.isblack = isblack;
		this.msg = msg;
		this.startkey = startkey;
		this.totalding = totalding;
		this.totalrev = totalrev;
		this.topNewsInfo = topNewsInfo;
		this.commentInfo = commentInfo;
	}

	public int getCode() {
		return code;
	}

	public CommentInfo getCommentInfo() {
		return commentInfo;
	}

	public List<CommentInfo> getCommentList() {
		return commentList;
	}

	public String getEndkey() {
		return endkey;
	}

	public int getIsban() {
		return isban;
	}

	public int getIsblack() {
		return isblack;
	}

	public String getMsg() {
		return msg;
	}

	public String getStartkey() {
		return startkey;
	}

	public TopNewsInfo getTopNewsInfo() {
		return topNewsInfo;
	}

	public int getTotalding() {
		return totalding;
	}

	public int getTotalrev() {
		return totalrev;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCommentInfo(CommentInfo commentInfo) {
		this.commentInfo = commentInfo;
	}

	public void setCommentList(List<CommentInfo> commentList) {
		this.commentList = commentList;
	}

	public void setEndkey(String endkey) {
		this.endkey = endkey;
	}

	public void setIsban(int isban) {
		this.isban = isban;
	}

	public void setIsblack(int isblack) {
		this.isblack = isblack;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStartkey(String startkey) {
		this.startkey = startkey;
	}

	public void setTopNewsInfo(TopNewsInfo topNewsInfo) {
		this.topNewsInfo = topNewsInfo;
	}

	public void setTotalding(int totalding) {
		this.totalding = totalding;
	}

	public void setTotalrev(int totalrev) {
		this.totalrev = totalrev;
	}

}
