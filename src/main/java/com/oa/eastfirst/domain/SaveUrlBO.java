package com.oa.eastfirst.domain;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Bookmark record declared Serializable. It holds the icon both as raw bytes and as a Bitmap, and
 * nothing here keeps the two in step.
 */
public class SaveUrlBO implements Serializable{
	/**
	 * Fixed so serialized copies stay compatible.
	 */
	private static final long serialVersionUID = -8861397780036042821L;
	private String title;
	private String url;
	private String faviconUrl;
	/**
	 * The array is stored and returned as the same reference, so changes made by the caller show
	 * through.
	 */
	private byte[] favicon;
	private transient Bitmap faviconBitmap;
	/**
	 * @return the favicon
	 */
	public byte[] getFavicon() {
		return favicon;
	}
	/**
	 * @return the faviconBitmap
	 */
	public Bitmap getFaviconBitmap() {
		return faviconBitmap;
	}
	/**
	 * @return the faviconUrl
	 */
	public String getFaviconUrl() {
		return faviconUrl;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @param favicon the favicon to set
	 */
	public void setFavicon(byte[] favicon) {
		this.favicon = favicon;
	}
	/**
	 * @param faviconBitmap the faviconBitmap to set
	 */
	public void setFaviconBitmap(Bitmap faviconBitmap) {
		this.faviconBitmap = faviconBitmap;
	}
	/**
	 * @param faviconUrl the faviconUrl to set
	 */
	public void setFaviconUrl(String faviconUrl) {
		this.faviconUrl = faviconUrl;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
}
