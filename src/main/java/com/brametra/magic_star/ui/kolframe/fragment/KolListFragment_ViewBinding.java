/*
 * Fills the recyleView and refreshLayout fields of a KolListFragment from its root view; binding
 * throws if either id is missing or has the wrong type. unbind nulls both fields and the target.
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

public class KolListFragment_ViewBinding implements Unbinder {
  private KolListFragment target;

  @UiThread
  public KolListFragment_ViewBinding(KolListFragment target, View source) {
    this.target = target;

    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KolListFragment target = this.target;
    // The target is cleared first, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
    target.refreshLayout = null;
  }
}
