/*
 * Connects the pick-up form's views to HcnyPickUpFragment through ButterKnife and routes four
 * clickable views to its single onViewClicked(View) handler. The constructor looks up each view in
 * the given source and stores it into the fragment's fields. It also keeps its own reference to
 * every clicked view so unbind can later detach the listeners. unbind must be called at most once,
 * after which the fragment's bound fields are null.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.CusCodeGetView;

public class HcnyPickUpFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private HcnyPickUpFragment target;

  private View clearImgView;

  private View allTvView;

  private View confirmTvView;

  private View selBanckLlView;

  @UiThread
  public HcnyPickUpFragment_ViewBinding(final HcnyPickUpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // ImageView, so a layout without bankIcon fails here rather than later.
    target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bankIcon, "field 'bankIcon'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.moneyEdit, "field 'moneyEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    clearImgView = view;
    // The debouncing listener suppresses rapid repeat taps, and the tapped view is passed on so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allTv, "field 'allTv' and method 'onViewClicked'");
    target.allTv = Utils.castView(view, R.id.allTv, "field 'allTv'", TextView.class);
    allTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmTv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirmTv, "field 'confirmTv'", TextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeGetView = Utils.findRequiredViewAsType(source, R.id.codeGetView, "field 'codeGetView'", CusCodeGetView.class);
    // selBanckLl has no field on the fragment and only its click is wired, so this view reference
    // is kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.selBanckLl, "method 'onViewClicked'");
    selBanckLlView = view;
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
    HcnyPickUpFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the view references
    // already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankIcon = null;
    target.nameTv = null;
    target.moneyEdit = null;
    target.clearImg = null;
    target.allTv = null;
    target.confirmTv = null;
    target.codeGetView = null;

    // Detaching each listener drops the anonymous class's reference to the fragment, so a view
    // that outlives it does not keep it reachable.
    clearImgView.setOnClickListener(null);
    clearImgView = null;
    allTvView.setOnClickListener(null);
    allTvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
    selBanckLlView.setOnClickListener(null);
    selBanckLlView = null;
  }
}
