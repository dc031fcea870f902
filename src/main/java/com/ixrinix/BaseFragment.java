/*
 * Converts dimension resources into pixel sizes for wallpaper, theme, album, hot album and font
 * list items once, in onCreate. It also caches the activity, its resources and the fragment
 * manager there. setUserVisibleHint copies the framework's visibility flag into a private field.
 */
package com.ixrinix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.miraria.R;

@SuppressLint("ValidFragment")
public class BaseFragment extends Fragment{
	/** 主题列表项的高 */
	int themeItemHeight;
	/** 专辑列表项的高，宽 */
	int albumItemWidth,albumItemHeight;
	/** 热门专辑列表项的高，宽 */
	int hotAlbumItemWidth,hotAlbumItemHeight;
	/** 字体列表项的高 ，宽*/
	int fontItemWidth,fontItemHeight;
	/**
	 * Filled in onCreate like the documented sizes above.
	 */
	int wallpaperItemWidth,wallpaperItemHeight;
	/**
	 * All four spans start at 9, and nothing in this class changes them.
	 */
	int themeSpan=9;
	int albumSpan=9;
	int hotAlbumSpan=9;
	int fontSpan=9;
	
	public Context activity;
	public Resources resources;
	
	FragmentManager fragmentManager;
	
	private boolean visible;
	
	public void setUserVisible(boolean visible){
		this.visible = visible;
	}
	
	/**
	 * Returns false in this class.
	 */
	public boolean isReady(){
		return false;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// getActivity() must already be attached here, or the resource lookup has nothing to call.
		resources = activity.getResources();
		fragmentManager = getFragmentManager();
		
		// Twice the content padding plus twice the item padding, e.g. 4px and 2px give 12px; it is
		// added to widths only, never to heights.
		int padding = resources.getDimensionPixelSize(R.dimen.decor_content_padding)*2+
		resources.getDimensionPixelSize(R.dimen.decor_item_padding)*2;
		wallpaperItemWidth = resources.getDimensionPixelSize(R.dimen.decor_wallpaper_item_width)+padding;
		// Heights scale the unpadded width by 16/9 and truncate, e.g. 90px gives 160px.
		wallpaperItemHeight = (int) (resources.getDimensionPixelSize(R.dimen.decor_wallpaper_item_width)/9f*16);
		themeItemHeight = (int) (resources.getDimensionPixelSize(R.dimen.decor_theme_item_width)/9f*16);
		albumItemWidth = resources.getDimensionPixelSize(R.dimen.decor_album_item_width)+padding;
		// Album heights use a 23/76 ratio, e.g. 152px gives 46px.
		albumItemHeight = (int) (resources.getDimensionPixelSize(R.dimen.decor_album_item_width)/76f*23);
		hotAlbumItemWidth = resources.getDimensionPixelSize(R.dimen.decor_hotalbum_item_width)+padding;
		hotAlbumItemHeight = (int) (resources.getDimensionPixelSize(R.dimen.decor_hotalbum_item_width)/76f*23);
		fontItemWidth = resources.getDimensionPixelSize(R.dimen.decor_font_item_width)+padding;
		// Font height uses 15/31, e.g. 62px gives 30px.
		fontItemHeight = (int) (resources.getDimensionPixelSize(R.dimen.decor_font_item_width)/31f*15);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The private flag is set before the framework call, so both always receive the same
		// value.
		setUserVisible(isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
	}

}
