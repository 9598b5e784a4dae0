/*
 * Binds DealSuccesFragment's recycler view and refresh layout with Butter Knife: the constructor
 * finds both ids in the given root view and assigns them to the fragment's fields, failing if
 * either is missing or of the wrong type. unbind clears both fields and the stored target, so a
 * second unbind call throws.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class DealSuccesFragment_ViewBinding implements Unbinder {
  private DealSuccesFragment target;

  @UiThread
  public DealSuccesFragment_ViewBinding(DealSuccesFragment target, View source) {
    this.target = target;

    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealSuccesFragment target = this.target;
    // Clearing target first is what makes a repeated unbind fail instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
    target.refreshLayout = null;
  }
}
