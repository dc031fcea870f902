/*
 * Public fields for one window entry: position, selection, title, bitmap and its WebSearchPanel.
 */
package com.oa.eastfirst.domain;

import android.graphics.Bitmap;

import com.oa.eastfirst.view.WebSearchPanel;

public class WindowInfo {

	public int position;
	public boolean isSelected;
	public String title;
    public Bitmap bitmap;
	public WebSearchPanel webViewPage;
}
