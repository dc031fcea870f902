/*
 * Connects a ChannelDetailFragment to its view tree. The constructor looks up the recycler view
 * and the empty view, assigns them to the fragment's fields, and routes clicks on the empty view
 * through ChannelEmptyClickListener. unbind clears those fields and the listener, and it can
 * succeed only once per binding.
 */
package com.oa.eastfirst.fragemnt;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.greenbrowser.R;
import com.zalbedor.PullLoadMoreRecyclerView;

public class ChannelDetailFragment_ViewBinding  implements Unbinder {
  private ChannelDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View emptyView;

  @UiThread
  public ChannelDetailFragment_ViewBinding(final ChannelDetailFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullLoadMoreRecyclerView.class);
    // This one lookup serves both as the field value and as the click source.
    View view = Utils.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'clickEmptyView'");
    target.rl_empty_view = Utils.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);
    emptyView = view;
    view.setOnClickListener(new ChannelEmptyClickListener(this, target));
  }

  @Override
  public void unbind() {
    ChannelDetailFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rl_empty_view = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
