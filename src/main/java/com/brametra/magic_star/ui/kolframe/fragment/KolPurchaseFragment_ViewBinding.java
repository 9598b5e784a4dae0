/*
 * Fills the 16 view fields of a KolPurchaseFragment from its root view and wires chargeHncyTy and
 * submitTv to onViewClicked through DebouncingOnClickListener. Each lookup throws if the id is
 * missing or the view has another type. The constructor keeps the two clickable views in their own
 * fields because unbind still needs them after it nulls the target's fields: it removes their
 * listeners and then drops them. unbind clears the target first, so calling it a second time
 * throws IllegalStateException.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.CusDealPwdView;

import de.hdodenhof.circleimageview.CircleImageView;

public class KolPurchaseFragment_ViewBinding implements Unbinder {
  private KolPurchaseFragment target;

  /**
   * This keeps the clickable view so unbind can remove its listener after target.chargeHncyTy has
   * been nulled.
   */
  private View chargeHncyTyView;

  private View submitTvView;

  @UiThread
  public KolPurchaseFragment_ViewBinding(final KolPurchaseFragment target, View source) {
    this.target = target;

    // One local is reused for both clickable views, each looked up with findRequiredView and then
    // cast, since it needs a listener as well as a typed field.
    View view;
    target.coinImg = Utils.findRequiredViewAsType(source, R.id.coinImg, "field 'coinImg'", CircleImageView.class);
    target.coinNameTv = Utils.findRequiredViewAsType(source, R.id.coinNameTv, "field 'coinNameTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.leftHncyTv = Utils.findRequiredViewAsType(source, R.id.leftHncyTv, "field 'leftHncyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chargeHncyTy, "field 'chargeHncyTy' and method 'onViewClicked'");
    target.chargeHncyTy = Utils.castView(view, R.id.chargeHncyTy, "field 'chargeHncyTy'", TextView.class);
    chargeHncyTyView = view;
    // The debouncing listener passes the click to onViewClicked while filtering rapid repeated
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
    submitTvView = view;
    // Both listeners call the same onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields need no listener, so they use a single typed lookup each.
    target.applyNumEdit = Utils.findRequiredViewAsType(source, R.id.applyNumEdit, "field 'applyNumEdit'", EditText.class);
    target.dealPwdView = Utils.findRequiredViewAsType(source, R.id.dealPwdView, "field 'dealPwdView'", CusDealPwdView.class);
    target.shifangTv = Utils.findRequiredViewAsType(source, R.id.shifangTv, "field 'shifangTv'", TextView.class);
    target.releasePriceTv = Utils.findRequiredViewAsType(source, R.id.releasePriceTv, "field 'releasePriceTv'", TextView.class);
    target.initPriceTv = Utils.findRequiredViewAsType(source, R.id.initPriceTv, "field 'initPriceTv'", TextView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.totalNumTv, "field 'totalNumTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.rateTv, "field 'rateTv'", TextView.class);
    target.shengouPriceTv = Utils.findRequiredViewAsType(source, R.id.shengouPriceTv, "field 'shengouPriceTv'", TextView.class);
    target.canShengouTv = Utils.findRequiredViewAsType(source, R.id.canShengouTv, "field 'canShengouTv'", TextView.class);
    target.totalPayTv = Utils.findRequiredViewAsType(source, R.id.totalPayTv, "field 'totalPayTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KolPurchaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinImg = null;
    target.coinNameTv = null;
    target.progressBar = null;
    target.leftHncyTv = null;
    target.chargeHncyTy = null;
    target.submitTv = null;
    target.applyNumEdit = null;
    target.dealPwdView = null;
    target.shifangTv = null;
    target.releasePriceTv = null;
    target.initPriceTv = null;
    target.totalNumTv = null;
    target.rateTv = null;
    target.shengouPriceTv = null;
    target.canShengouTv = null;
    target.totalPayTv = null;

    // The listeners are removed so the views no longer hold the fragment through them.
    chargeHncyTyView.setOnClickListener(null);
    chargeHncyTyView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
