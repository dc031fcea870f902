/*
 * Binds the six views of GameListActivity2 from a source view into its fields and sets them back
 * to null on unbind. Each lookup uses a required variant, so a missing id or a wrong view type
 * fails during construction with the quoted field name in the message.
 */
package com.oa.eastfirst.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.greenbrowser.R;
import com.miraria.control.FontedTextView;
import com.miraria.control.MyImageView;

public class GameListActivity2_ViewBinding implements Unbinder {
	private GameListActivity2 target;

	@UiThread
	public GameListActivity2_ViewBinding(GameListActivity2 target, View source) {
		this.target = target;

		target.titleLayout = Utils.findRequiredView(source, R.id.main_title, "field 'titleLayout'");
		target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", MyImageView.class);
		// titleRight is typed as MyImageView here to match the field in GameListActivity2.
		target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", MyImageView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FontedTextView.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
	}

	@Override
	public void unbind() {
		GameListActivity2 target = this.target;
		// A second unbind throws, because the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleLayout = null;
		target.titleLeft = null;
		target.titleRight = null;
		target.title = null;
		target.recyclerview = null;
		target.tvEmpty = null;
	}
}
