/*
 * Binds WalletListFragment's view fields from its root view and sends clicks on the three add
 * buttons to onViewClicked(). The constructor looks up each required view and keeps the three
 * clickable views here as well. unbind() clears all of them and removes the listeners; calling it
 * a second time throws IllegalStateException.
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

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class WalletListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value here is how a repeated unbind() is detected.
   */
  private WalletListFragment fragment;

  /**
   * Kept apart from the fragment's fields so unbind() can still remove the click listeners after
   * those fields are cleared.
   */
  private View addBankView;
  private View addZfbView;
  private View addWxView;

  @UiThread
  public WalletListFragment_ViewBinding(final WalletListFragment target, View source) {
    this.fragment = target;

    // Fails with an exception naming the field if the id is missing or the view has a different
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.addBankTv, "field 'addBankTv' and method 'onViewClicked'");
    target.addBankTv = Utils.castView(view, R.id.addBankTv, "field 'addBankTv'", TextView.class);
    addBankView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked() with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onViewClicked(finder);
      }
    });

    view = Utils.findRequiredView(source, R.id.addZfbTv, "field 'addZfbTv' and method 'onViewClicked'");
    target.addZfbTv = Utils.castView(view, R.id.addZfbTv, "field 'addZfbTv'", TextView.class);
    addZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onViewClicked(finder);
      }
    });

    view = Utils.findRequiredView(source, R.id.addWxTv, "field 'addWxTv' and method 'onViewClicked'");
    target.addWxTv = Utils.castView(view, R.id.addWxTv, "field 'addWxTv'", TextView.class);
    addWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onViewClicked(finder);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the method can still reach the
    // fragment's views.
    WalletListFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.refreshLayout = null;
    target.recyleView = null;
    target.addBankTv = null;
    target.addZfbTv = null;
    target.addWxTv = null;

    // Removing the listeners means these views no longer call into the fragment after unbinding.
    addBankView.setOnClickListener(null);
    addBankView = null;
    addZfbView.setOnClickListener(null);
    addZfbView = null;
    addWxView.setOnClickListener(null);
    addWxView = null;
  }
}
