/*
 * Finds the RecyclerView with id recyleView in the given root view and stores it in the fragment's
 * field; unbind clears it and throws if it is called a second time.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class FanTeamListFragment_ViewBinding implements Unbinder {
  private FanTeamListFragment target;

  @UiThread
  public FanTeamListFragment_ViewBinding(FanTeamListFragment target, View source) {
    this.target = target;

    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanTeamListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
  }
}
