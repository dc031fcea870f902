package com.oa.eastfirst.view;

import android.view.View;

/**
 * Click listener that holds a NovelView; its onClick body is empty, so clicks change nothing.
 */
class NovelTitleClickListener implements View.OnClickListener{

	final NovelView section;
	NovelTitleClickListener(NovelView ul){
		section = ul;
	}
	@Override
	public void onClick(View view) {
	}

}
