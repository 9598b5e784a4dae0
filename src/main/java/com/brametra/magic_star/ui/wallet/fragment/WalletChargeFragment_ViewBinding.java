/*
 * Binds the RecyclerView and the confirm TextView into a WalletChargeFragment, and sends confirm
 * clicks to its no-argument onViewClicked through a debounced listener. The confirm view is also
 * kept privately so that unbind can detach the listener. unbind clears target first, so a second
 * call throws; it then nulls the fields and removes the listener.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class WalletChargeFragment_ViewBinding implements Unbinder {
  private WalletChargeFragment target;

  /**
   * Held only so that unbind can take the click listener off the confirm view.
   */
  private View confirmTvView;

  @UiThread
  public WalletChargeFragment_ViewBinding(final WalletChargeFragment target, View source) {
    this.target = target;

    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirmTv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirmTv, "field 'confirmTv'", TextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because confirm is the only bound action.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletChargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
    target.confirmTv = null;

    // Removing the listener drops its reference to the fragment.
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
