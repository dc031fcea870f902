/*
 * Serializable picture description with an index, a name, a source string and width and height.
 * The three-argument constructor sets width, height and src, while idx and imgname are set only
 * through their setters.
 */
package com.oa.eastfirst.domain;

import java.io.Serializable;

public class Image implements Serializable {

	private static final long serialVersionUID = 1L;
	private int idx;
	private int imgheight;
	private String imgname;
	private int imgwidth;
	private String src;
	public Image(){
		
	}
	public Image(int imgwidth, int imgheight, String src) {
		super();
		this.imgwidth = imgwidth;
		this.imgheight = imgheight;
		this.src = src;
	}

	public int getIdx() {
		return idx;
	}

	public int getImgheight() {
		return 0;
	}

	public String getImgname() {
		return imgname;
	}

	public int getImgwidth() {
		return 0;
	}

	public String getSrc() {
		return src;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public void setImgname(String imgname) {
		this.imgname = imgname;
	}

	public void setSrc(String src) {
		this.src = src;
	}

}
