/*
 * Shows one image, loaded from the file path passed in the intent extra "imgPath", below a title
 * bar with a fixed title and a visible back arrow.
 */
package com.oa.eastfirst;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.Setting;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.util.UiUtils;

public class ImageShareActivity extends BaseXINActivity {
	private TextView Title;
	private ImageView top_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageshare);
		 UiUtils.applyStatusBarTheme(this);

		Title = (TextView) findViewById(R.id.title);
		Title.setText("面对面分享");
		top_back = (ImageView) findViewById(R.id.top_back);
		ImageView iv = (ImageView) findViewById(R.id.iv);
		top_back.setImageResource(R.drawable.ic_arrow_back_white_24dp);

		top_back.setVisibility(View.VISIBLE);
		// If the intent has no "imgPath" extra, getStringExtra returns null, and that null is
		// passed on to Setting.loadBitmap.
		String path = getIntent().getStringExtra("imgPath");
		Bitmap bitmap=Setting.loadBitmap(path);
		iv.setImageBitmap(bitmap);
	}
	
	

}
