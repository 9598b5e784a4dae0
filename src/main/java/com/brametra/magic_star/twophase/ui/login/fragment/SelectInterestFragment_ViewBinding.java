/*
 * Binds SelectInterestFragment's five view fields from its layout and clears them again. The
 * constructor looks each field up by its own id, and unbind nulls every field and drops the
 * fragment reference.
 */
package com.brametra.magic_star.twophase.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectInterestFragment_ViewBinding implements Unbinder {
  private SelectInterestFragment target;

  @UiThread
  public SelectInterestFragment_ViewBinding(SelectInterestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view is not of the given class, so
    // the layout must hold all five views with these types.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_Recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_favourite = Utils.findRequiredViewAsType(source, R.id.tv_favourite, "field 'tv_favourite'", TextView.class);
    target.tv_interested = Utils.findRequiredViewAsType(source, R.id.tv_interested, "field 'tv_interested'", TextView.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.nextTv, "field 'nextTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInterestFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.tv_favourite = null;
    target.tv_interested = null;
    target.nextTv = null;
  }
}
