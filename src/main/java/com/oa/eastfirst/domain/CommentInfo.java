/*
 * Holds one comment record as a serializable bean. Every field is filled either by the
 * eighteen-argument constructor or by its own setter, and is read back unchanged through a
 * matching getter, with no checks or conversion in between.
 */
package com.oa.eastfirst.domain;

import java.io.Serializable;

public class CommentInfo implements Serializable {
	/**
	 * Fixed version number for Java serialization: a stored instance reads back only while this
	 * value matches, so changing it stops older serialized copies from loading.
	 */
	private static final long serialVersionUID = -1479947575089128279L;
	private String aid;
	private String ck;
	private String content;
	/**
	 * cts and date are kept as separate fields, and nothing here derives one from the other, so
	 * each must be set on its own.
	 */
	private long cts;
	private String date;
	private int ding;
	private int idx;
	private int isRoboot;
	private int isban;
	private int isblack;
	private int issyncart;
	private int rev;
	private String reviewto;
	private String rowkey;
	private String userid;
	private String username;
	private String userpic;
	/**
	 * Defaults to false, which the no-arg constructor keeps; setToped and isToped together form
	 * the boolean bean property for it.
	 */
	private boolean isToped = false;
	
	/**
	 * Leaves reference fields null and numbers zero, so an empty instance can be built first and
	 * filled through setters.
	 */
	public CommentInfo(){}

	/**
	 * Arguments are positional, and many neighbours share a type, including seven ints in a row
	 * from ding to rev. A swapped argument still compiles, so callers must follow this exact
	 * order.
	 */
	public CommentInfo(String aid, String ck, String content, long cts,
			String date, int ding, int idx, int isRoboot, int isban,
			int isblack, int issyncart, int rev, String reviewto,
			String rowkey, String userid, String username, String userpic,boolean isToped) {
		super();
		this.aid = aid;
		this.ck = ck;
		this.content = content;
		this.cts = cts;
		this.date = date;
		this.ding = ding;
		this.idx = idx;
		this.isRoboot = isRoboot;
		this.isban = isban;
		this.isblack = isblack;
		this.issyncart = issyncart;
		this.rev = rev;
		this.reviewto = reviewto;
		this.rowkey = rowkey;
		this.userid = userid;
		this.username = username;
		this.userpic = userpic;
		this.isToped = isToped;
	}



	public String getAid() {
		return aid;
	}

	public String getCk() {
		return ck;
	}

	public String getContent() {
		return content;
	}

	public long getCts() {
		return cts;
	}

	public String getDate() {
		return date;
	}

	public int getDing() {
		return ding;
	}

	public int getIdx() {
		return idx;
	}

	public int getIsRoboot() {
		return isRoboot;
	}

	public int getIsban() {
		return isban;
	}

	public int getIsblack() {
		return isblack;
	}

	public int getIssyncart() {
		return issyncart;
	}

	public int getRev() {
		return rev;
	}

	public String getReviewto() {
		return reviewto;
	}

	public String getRowkey() {
		return rowkey;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getUserpic() {
		return userpic;
	}

	public boolean isToped() {
		return isToped;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setCk(String ck) {
		this.ck = ck;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCts(long cts) {
		this.cts = cts;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDing(int ding) {
		this.ding = ding;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public void setIsRoboot(int isRoboot) {
		this.isRoboot = isRoboot;
	}

	public void setIsban(int isban) {
		this.isban = isban;
	}

	public void setIsblack(int isblack) {
		this.isblack = isblack;
	}

	public void setIssyncart(int issyncart) {
		this.issyncart = issyncart;
	}

	public void setRev(int rev) {
		this.rev = rev;
	}

	public void setReviewto(String reviewto) {
		this.reviewto = reviewto;
	}

	public void setRowkey(String rowkey) {
		this.rowkey = rowkey;
	}

	public void setToped(boolean isToped) {
		this.isToped = isToped;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserpic(String userpic) {
		this.userpic = userpic;
	}
	
	
}
