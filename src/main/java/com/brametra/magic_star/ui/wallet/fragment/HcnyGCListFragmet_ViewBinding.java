/*
 * Binds the list fragment's RecyclerView and SmoothRefreshLayout fields from the inflated layout,
 * and nulls them again in unbind, which may run only once.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class HcnyGCListFragmet_ViewBinding implements Unbinder {
  private HcnyGCListFragmet target;

  @UiThread
  public HcnyGCListFragmet_ViewBinding(HcnyGCListFragmet target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails here.
    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HcnyGCListFragmet target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
    target.refreshLayout = null;
  }
}
