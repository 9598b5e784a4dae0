/*
 * Attaches PayResultFragment to its layout. payNumTv, dealTv and seeHcnyTv are looked up by id in
 * the root view and stored in the fragment. Both buttons get a click listener that forwards to
 * onViewClicked, which tells them apart by view id. The two button views are also kept here so
 * that unbind can detach their listeners after clearing the fragment's fields.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class PayResultFragment_ViewBinding implements Unbinder {
  private PayResultFragment target;

  private View dealView;

  private View seeHcnyView;

  @UiThread
  public PayResultFragment_ViewBinding(final PayResultFragment target, View source) {
    this.target = target;

    target.payNumTv = Utils.findRequiredViewAsType(source, R.id.payNumTv, "field 'payNumTv'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing, and castView then throws if the view is not a
    // TextView, so a layout change is caught when the binding is created rather than at the first
    // click.
    view = Utils.findRequiredView(source, R.id.dealTv, "field 'dealTv' and method 'onViewClicked'");
    target.dealTv = Utils.castView(view, R.id.dealTv, "field 'dealTv'", TextView.class);
    dealView = view;
    // DebouncingOnClickListener ignores a second click in quick succession, so a double tap does not
    // open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seeHcnyTv, "field 'seeHcnyTv' and method 'onViewClicked'");
    target.seeHcnyTv = Utils.castView(view, R.id.seeHcnyTv, "field 'seeHcnyTv'", TextView.class);
    seeHcnyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultFragment target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payNumTv = null;
    target.dealTv = null;
    target.seeHcnyTv = null;

    // Each anonymous listener holds the captured target, so clearing the listeners drops those
    // references to the fragment.
    dealView.setOnClickListener(null);
    dealView = null;
    seeHcnyView.setOnClickListener(null);
    seeHcnyView = null;
  }
}
