/*
 * Binds fourteen views of GameListActivity from a source view into its package-visible fields and
 * sets them back to null on unbind. Every lookup uses a required variant, so a missing id fails at
 * construction with the field name in the message, and the typed lookups also check the view's
 * class. The constructor must run before the activity touches any bound field.
 */
package com.oa.eastfirst.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.greenbrowser.R;
import com.miraria.control.FontedTextView;
import com.miraria.control.MyImageView;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayerStandard;
import com.oa.eastfirst.view.DragTopLayout;

public class GameListActivity_ViewBinding implements Unbinder {
	private GameListActivity target;

	@UiThread
	public GameListActivity_ViewBinding(GameListActivity target, View source) {
		this.target = target;

		// titleLayout is looked up untyped because its field is a plain View.
		target.titleLayout = Utils.findRequiredView(source, R.id.main_title, "field 'titleLayout'");
		target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", MyImageView.class);
		// titleRight is typed as TextView here, following GameListActivity's field, while
		// GameListActivity2's binding uses MyImageView.
		target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FontedTextView.class);
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
		target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
		target.tvTab1Line1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1_line1, "field 'tvTab1Line1'", TextView.class);
		target.rlTab1 = Utils.findRequiredViewAsType(source, R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
		target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
		// tvTab1Line2 is the underline that updateTabs colours along with the second tab.
		target.tvTab1Line2 = Utils.findRequiredViewAsType(source, R.id.tv_tab1_line2, "field 'tvTab1Line2'", TextView.class);
		target.rlTab2 = Utils.findRequiredViewAsType(source, R.id.rl_tab2, "field 'rlTab2'", RelativeLayout.class);
		target.iv_tiyan = Utils.findRequiredViewAsType(source, R.id.iv_tiyan, "field 'iv_tiyan'", ImageView.class);
		target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
		target.dragLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'dragLayout'", DragTopLayout.class);
	}

	@Override
	public void unbind() {
		GameListActivity target = this.target;
		// Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleLayout = null;
		target.titleLeft = null;
		target.titleRight = null;
		target.title = null;
		target.viewpager = null;
		target.tvTab1 = null;
		target.tvTab1Line1 = null;
		target.rlTab1 = null;
		target.tvTab2 = null;
		target.tvTab1Line2 = null;
		target.rlTab2 = null;
		target.iv_tiyan = null;
		target.videoplayer = null;
		target.dragLayout = null;
	}
}
