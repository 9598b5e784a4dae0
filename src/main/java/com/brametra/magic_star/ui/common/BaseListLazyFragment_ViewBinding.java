/*
 * Binds the list and the refresh layout of a BaseListLazyFragment from its inflated layout, and
 * clears them again. Each id is looked up in source and cast to the field's type. unbind nulls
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

public class BaseListLazyFragment_ViewBinding implements Unbinder {
  private BaseListLazyFragment target;

  @UiThread
  public BaseListLazyFragment_ViewBinding(BaseListLazyFragment target, View source) {
    this.target = target;

    // recyleView is package-private on the target, so this binder must stay in the same package.
    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListLazyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
    target.refreshLayout = null;
  }
}
