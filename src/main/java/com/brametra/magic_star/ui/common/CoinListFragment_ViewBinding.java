/*
 * Looks up the coin list's RecyclerView by id, and clears it on unbind.
 */
package com.brametra.magic_star.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class CoinListFragment_ViewBinding implements Unbinder {
  private CoinListFragment target;

  @UiThread
  public CoinListFragment_ViewBinding(CoinListFragment target, View source) {
    this.target = target;

    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinListFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
  }
}
