/*
 * Connects a WalletHcnyFragment to its layout: the constructor finds the list and refresh views in
 * the root view and assigns them to the fragment's fields. unbind clears them again and accepts
 * only one call.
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

public class WalletHcnyFragment_ViewBinding implements Unbinder 
{
  private WalletHcnyFragment target;

  @UiThread
  public WalletHcnyFragment_ViewBinding(WalletHcnyFragment target, View source) {
    this.target = target;

    // Fails if the id is missing from source or the view is not of the requested class; the quoted
    // text names the field in that failure.
    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletHcnyFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any repeated unbind throw the exception above.
    this.target = null;

    target.recyleView = null;
    target.refreshLayout = null;
  }
}
