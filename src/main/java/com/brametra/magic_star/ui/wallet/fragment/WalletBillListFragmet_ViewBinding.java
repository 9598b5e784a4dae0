/*
 * Assigns the RecyclerView and SmoothRefreshLayout of a WalletBillListFragmet from the inflated
 * layout, and sets them back to null in unbind. Each lookup throws if the id is missing or the
 * view has another type. No listeners are set, so unbind only clears the two fields, and a second
 * unbind call throws.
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

public class WalletBillListFragmet_ViewBinding implements Unbinder {
  private WalletBillListFragmet target;

  @UiThread
  public WalletBillListFragmet_ViewBinding(WalletBillListFragmet target, View source) {
    this.target = target;

    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletBillListFragmet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.recyleView = null;
    target.refreshLayout = null;
  }
}
