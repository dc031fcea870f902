/*
 * ButterKnife binding for StackViewActivity, created when the activity calls
 * ButterKnife.bind(this): it finds each annotated view by id, stores it in the activity's field
 * and sends clicks on the add and back views to the activity's handlers. unbind() reverses this by
 * clearing the fields and removing those two click listeners.
 */
package com.oa.eastfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.greenbrowser.R;

public class StackViewActivity_ViewBinding implements Unbinder {
  private StackViewActivity target;

  private View ivAddView;

  private View tvBackView;

  @UiThread
  public StackViewActivity_ViewBinding(final StackViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has a different type,
    // so a layout change surfaces here.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onIvAddClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    // The add and back views are kept so unbind can detach their listeners.
    ivAddView = view;
    view.setOnClickListener(new AddClickListener(this, target));
    target.iv_anim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'iv_anim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    target.fl_bottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'fl_bottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StackViewActivity target = this.target;
    if (target == null) {
      // Unbinding a second time fails, because the first call set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rcv = null;
    target.rl_content = null;
    target.ivAdd = null;
    target.iv_anim = null;
    target.tvBack = null;
    target.fl_bottom = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
