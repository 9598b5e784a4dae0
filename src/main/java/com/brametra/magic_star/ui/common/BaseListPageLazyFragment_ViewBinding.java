/*
 * Binds the list and the refresh layout of a BaseListPageLazyFragment from its inflated layout,
 * and clears them again. Each id is looked up in source and cast to the field's type. unbind nulls
 * both fields and drops the target, so a second call throws IllegalStateException.
 */
package com.brametra.magic_star.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseListPageLazyFragment_ViewBinding implements Unbinder {
  private BaseListPageLazyFragment target;

  @UiThread
  public BaseListPageLazyFragment_ViewBinding(BaseListPageLazyFragment target, View source) {
    this.target = target;

    // The quoted field name identifies the field in the error raised when a required view is
    // missing.
    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListPageLazyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
    target.refreshLayout = null;
  }
}
