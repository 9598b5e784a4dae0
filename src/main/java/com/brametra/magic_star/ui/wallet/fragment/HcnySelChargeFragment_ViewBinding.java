/*
 * Binds HcnySelChargeFragment's list and confirm button by id through ButterKnife and sends
 * confirm taps to its no-argument onViewClicked. The constructor throws if either view is missing
 * or mistyped. unbind clears the fields and the listener once and throws on a repeat call.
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

public class HcnySelChargeFragment_ViewBinding implements Unbinder {
  private HcnySelChargeFragment target;

  private View confirmTvView;

  @UiThread
  public HcnySelChargeFragment_ViewBinding(final HcnySelChargeFragment target, View source) {
    this.target = target;

    View view;
    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirmTv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirmTv, "field 'confirmTv'", TextView.class);
    confirmTvView = view;
    // The debouncing listener suppresses rapid repeat taps, so taps in quick succession are not
    // all forwarded to submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HcnySelChargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
    target.confirmTv = null;

    // Removing the listener releases the anonymous class's hold on the fragment.
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
