/*
 * Connects a KolBaseDealFragment to the views of its layout. The constructor looks up each
 * required view by id and stores it in a fragment field. It also sends clicks on the submit view
 * and the charge view to the fragment's onViewClicked. unbind undoes all of this. The binding
 * holds the fragment and the two clickable views until unbind runs, and unbind may run only once.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.CusDealPwdView;
import com.brametra.magic_star.widgets.roundimg.RoundImgView;
import com.nex3z.flowlayout.FlowLayout;

public class KolBaseDealFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects that it is
   * being called a second time.
   */
  private KolBaseDealFragment target;

  /**
   * Both clickable views are kept here so unbind can detach their listeners without another
   * lookup.
   */
  private View viewSubmitTv;

  private View viewChargeHncyTy;

  @UiThread
  public KolBaseDealFragment_ViewBinding(final KolBaseDealFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is not in the layout. submitTv
    // is both a field and a click source, so it is looked up once, cast for the field and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
    viewSubmitTv = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each call both requires the view and checks its class, and throws if the layout has a
    // different widget type under that id.
    target.referncePriceTv = Utils.findRequiredViewAsType(source, R.id.referncePriceTv, "field 'referncePriceTv'", TextView.class);
    target.canUseTv = Utils.findRequiredViewAsType(source, R.id.canUseTv, "field 'canUseTv'", TextView.class);
    target.bestPriceTv = Utils.findRequiredViewAsType(source, R.id.bestPriceTv, "field 'bestPriceTv'", TextView.class);
    target.priceTagTv = Utils.findRequiredViewAsType(source, R.id.priceTagTv, "field 'priceTagTv'", TextView.class);
    target.priceEdit = Utils.findRequiredViewAsType(source, R.id.priceEdit, "field 'priceEdit'", EditText.class);
    target.numTagTv = Utils.findRequiredViewAsType(source, R.id.numTagTv, "field 'numTagTv'", TextView.class);
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.numEdit, "field 'numEdit'", EditText.class);
    target.useCoinTagTv = Utils.findRequiredViewAsType(source, R.id.useCoinTagTv, "field 'useCoinTagTv'", TextView.class);
    target.dealPwdView = Utils.findRequiredViewAsType(source, R.id.dealPwdView, "field 'dealPwdView'", CusDealPwdView.class);
    target.totalPayTv = Utils.findRequiredViewAsType(source, R.id.totalPayTv, "field 'totalPayTv'", TextView.class);
    target.leftHncyTv = Utils.findRequiredViewAsType(source, R.id.leftHncyTv, "field 'leftHncyTv'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", RoundImgView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.curPriceTv = Utils.findRequiredViewAsType(source, R.id.curPriceTv, "field 'curPriceTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.rateTv, "field 'rateTv'", TextView.class);
    // chargeHncyTy has no fragment field. It is looked up only to attach the click handler, and
    // its reference is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.chargeHncyTy, "method 'onViewClicked'");
    viewChargeHncyTy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KolBaseDealFragment target = this.target;
    // The first call cleared target, so a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitTv = null;
    target.referncePriceTv = null;
    target.canUseTv = null;
    target.bestPriceTv = null;
    target.priceTagTv = null;
    target.priceEdit = null;
    target.numTagTv = null;
    target.numEdit = null;
    target.useCoinTagTv = null;
    target.dealPwdView = null;
    target.totalPayTv = null;
    target.leftHncyTv = null;
    target.flowLayout = null;
    target.headImg = null;
    target.nameTv = null;
    target.curPriceTv = null;
    target.rateTv = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // the fragment after unbinding.
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
    viewChargeHncyTy.setOnClickListener(null);
    viewChargeHncyTy = null;
  }
}
