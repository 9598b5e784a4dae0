/*
 * Butter Knife view binding for KolSelTagFragment: the constructor looks up the grid and the
 * refresh layout by id and assigns them to the fragment's fields, and unbind clears them. unbind
 * works once; a second call throws because the fragment reference is already gone.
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

public class KolSelTagFragment_ViewBinding implements Unbinder {
  private KolSelTagFragment fragment;

  @UiThread
  public KolSelTagFragment_ViewBinding(KolSelTagFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws if the view is missing or has a different type.
    fragment.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KolSelTagFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind fail.
    this.fragment = null;

    fragment.recyleView = null;
    fragment.refreshLayout = null;
  }
}
