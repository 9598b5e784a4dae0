/*
 * Binds UseHcnyFragment's view fields to views found by id in a source view tree, and sends clicks
 * on two of them to the fragment's onViewClicked. The constructor looks up each required view,
 * casting it where a typed field needs it. It keeps the two clickable views so unbind can later
 * remove their listeners. A binding can be unbound only once: unbind clears the fragment's fields
 * and those listeners.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UseHcnyFragment_ViewBinding implements Unbinder {
  private UseHcnyFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; unbind clears it afterwards.
   */
  private View chargeTvView;

  private View pickTvView;

  @UiThread
  public UseHcnyFragment_ViewBinding(final UseHcnyFragment target, View source) {
    this.target = target;

    View view;
    target.useTv = Utils.findRequiredViewAsType(source, R.id.useTv, "field 'useTv'", TextView.class);
    target.djHcnyTv = Utils.findRequiredViewAsType(source, R.id.djHcnyTv, "field 'djHcnyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chargeTv, "field 'chargeTv' and method 'onViewClicked'");
    target.chargeTv = Utils.castView(view, R.id.chargeTv, "field 'chargeTv'", TextView.class);
    chargeTvView = view;
    // Both clickable views call the same onViewClicked, and each passes the clicked view, which is
    // how one handler can serve both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickTv, "field 'pickTv' and method 'onViewClicked'");
    target.pickTv = Utils.castView(view, R.id.pickTv, "field 'pickTv'", TextView.class);
    pickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseHcnyFragment target = this.target;
    // target is set to null just below, so a second unbind call reaches this check and throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useTv = null;
    target.djHcnyTv = null;
    target.chargeTv = null;
    target.pickTv = null;
    target.refreshLayout = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which refer
    // to the fragment.
    chargeTvView.setOnClickListener(null);
    chargeTvView = null;
    pickTvView.setOnClickListener(null);
    pickTvView = null;
  }
}
