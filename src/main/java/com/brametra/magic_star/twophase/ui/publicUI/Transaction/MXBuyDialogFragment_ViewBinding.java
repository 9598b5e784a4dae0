/*
 * Connects each view field of the buy dialog to its view id under the given root view and routes
 * taps on the close and confirm buttons to onClickView. The two clickable views are kept so that
 * unbind can detach their listeners. unbind clears every view field and the stored click views,
 * and may run only once. Both buttons use ButterKnife's DebouncingOnClickListener, so a second tap
 * that follows the first too quickly is dropped.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Transaction;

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

public class MXBuyDialogFragment_ViewBinding implements Unbinder {
  private MXBuyDialogFragment target;

  /**
   * Kept only so unbind can remove the close button's listener.
   */
  private View closeView;

  private View okBuyView;

  @UiThread
  public MXBuyDialogFragment_ViewBinding(final MXBuyDialogFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing from the layout, because the view is required by both
    // a field and a click method.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClickView'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tvCardName, "field 'tvCardName'", TextView.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tvCardPrice, "field 'tvCardPrice'", TextView.class);
    target.mEditNumber = Utils.findRequiredViewAsType(source, R.id.edit_cardNumber, "field 'mEditNumber'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_TotalCardPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_card_fee, "field 'tvFee'", TextView.class);
    // The confirm button is bound the same way as the close button.
    view = Utils.findRequiredView(source, R.id.btn_ok_buy, "field 'mOkBuy' and method 'onClickView'");
    target.mOkBuy = Utils.castView(view, R.id.btn_ok_buy, "field 'mOkBuy'", TextView.class);
    okBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvMagicNum = Utils.findRequiredViewAsType(source, R.id.iv_magic_num, "field 'tvMagicNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MXBuyDialogFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvCardName = null;
    target.tvCardPrice = null;
    target.mEditNumber = null;
    target.tvTotalPrice = null;
    target.tvFee = null;
    target.mOkBuy = null;
    target.tvMagicNum = null;

    // The listeners are removed so the views no longer call into the fragment after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
    okBuyView.setOnClickListener(null);
    okBuyView = null;
  }
}
