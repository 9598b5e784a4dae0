/*
 * Binds the confirm screen's views from the inflated layout into the fragment's fields and routes
 * clicks on four of them to the fragment's single onViewClicked handler. The constructor does all
 * the lookups and listener wiring. unbind reverses it by nulling every field and detaching each
 * click listener, and it may run only once per binding.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class HcnyConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind uses a null value here to detect a second
   * call.
   */
  private HcnyConfirmFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are already nulled.
   */
  private View viewMarkTv;

  private View viewConfirmTv;

  private View viewSavePicTv;

  private View viewGuidImg;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than later
   * with a null field.
   */
  @UiThread
  public HcnyConfirmFragment_ViewBinding(final HcnyConfirmFragment target, View source) {
    this.target = target;

    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.nickTv = Utils.findRequiredViewAsType(source, R.id.nickTv, "field 'nickTv'", TextView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.iconImg, "field 'iconImg'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.markTv, "field 'markTv' and method 'onViewClicked'");
    target.markTv = Utils.castView(view, R.id.markTv, "field 'markTv'", TextView.class);
    viewMarkTv = view;
    // All four listeners call the same onViewClicked, so the fragment has to tell the source apart
    // by the view's id; the debouncing base drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmTv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirmTv, "field 'confirmTv'", TextView.class);
    viewConfirmTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.savePicTv, "field 'savePicTv' and method 'onViewClicked'");
    target.savePicTv = Utils.castView(view, R.id.savePicTv, "field 'savePicTv'", TextView.class);
    viewSavePicTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qrImg = Utils.findRequiredViewAsType(source, R.id.qrImg, "field 'qrImg'", ImageView.class);
    target.wxRl = Utils.findRequiredViewAsType(source, R.id.wxRl, "field 'wxRl'", RelativeLayout.class);
    target.zfbIconImg = Utils.findRequiredViewAsType(source, R.id.zfbIconImg, "field 'zfbIconImg'", ImageView.class);
    target.zfbNameTv = Utils.findRequiredViewAsType(source, R.id.zfbNameTv, "field 'zfbNameTv'", TextView.class);
    target.zfbAccountTv = Utils.findRequiredViewAsType(source, R.id.zfbAccountTv, "field 'zfbAccountTv'", TextView.class);
    target.zflLayout = Utils.findRequiredViewAsType(source, R.id.zflLayout, "field 'zflLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.guidImg, "field 'guidImg' and method 'onViewClicked'");
    target.guidImg = Utils.castView(view, R.id.guidImg, "field 'guidImg'", ImageView.class);
    viewGuidImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guidRl = Utils.findRequiredViewAsType(source, R.id.guidRl, "field 'guidRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HcnyConfirmFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.nickTv = null;
    target.iconImg = null;
    target.moneyTv = null;
    target.markTv = null;
    target.confirmTv = null;
    target.savePicTv = null;
    target.qrImg = null;
    target.wxRl = null;
    target.zfbIconImg = null;
    target.zfbNameTv = null;
    target.zfbAccountTv = null;
    target.zflLayout = null;
    target.guidImg = null;
    target.guidRl = null;

    // Listeners are removed so the views, which may outlive this binding, stop referencing the
    // fragment through the anonymous listeners.
    viewMarkTv.setOnClickListener(null);
    viewMarkTv = null;
    viewConfirmTv.setOnClickListener(null);
    viewConfirmTv = null;
    viewSavePicTv.setOnClickListener(null);
    viewSavePicTv = null;
    viewGuidImg.setOnClickListener(null);
    viewGuidImg = null;
  }
}
