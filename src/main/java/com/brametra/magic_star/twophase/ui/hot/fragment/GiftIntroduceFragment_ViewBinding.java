/*
 * Finds the RecyclerView with id recyleView in the source view, failing if it is absent, and
 * assigns it to the fragment's field; unbind clears that field.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class GiftIntroduceFragment_ViewBinding implements Unbinder {
  private GiftIntroduceFragment target;

  @UiThread
  public GiftIntroduceFragment_ViewBinding(GiftIntroduceFragment target, View source) {
    this.target = target;

    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftIntroduceFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
  }
}
