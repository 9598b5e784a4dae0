/*
 * Connects a KolDestryListFragment to its layout by finding the RecyclerView and the
 * SmoothRefreshLayout by id and storing them in the fragment's fields. unbind sets both back to
 * null and may be called only once.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class KolDestryListFragment_ViewBinding implements Unbinder {
  private KolDestryListFragment target;

  @UiThread
  public KolDestryListFragment_ViewBinding(KolDestryListFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time when the id is absent or the view's type does not match.
    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KolDestryListFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
    target.refreshLayout = null;
  }
}
