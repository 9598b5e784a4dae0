/*
 * Butter Knife binding that assigns AppIndtrduceFragment's RecyclerView from the inflated layout
 * and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.brametra.magic_star.ui.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class AppIndtrduceFragment_ViewBinding implements Unbinder {
  private AppIndtrduceFragment target;

  @UiThread
  public AppIndtrduceFragment_ViewBinding(AppIndtrduceFragment target, View source) {
    this.target = target;

    // Throws if recyleView is missing from the layout or is not a RecyclerView.
    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppIndtrduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
  }
}
