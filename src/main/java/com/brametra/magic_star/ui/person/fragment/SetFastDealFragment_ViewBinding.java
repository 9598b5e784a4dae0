/*
 * Binds SetFastDealFragment's recyleView from the inflated layout and clears it on unbind; unbind
 * may run only once, because a second call finds target null and throws IllegalStateException.
 */
package com.brametra.magic_star.ui.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class SetFastDealFragment_ViewBinding implements Unbinder {
  private SetFastDealFragment target;

  @UiThread
  public SetFastDealFragment_ViewBinding(SetFastDealFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view is not a RecyclerView.
    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFastDealFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
  }
}
