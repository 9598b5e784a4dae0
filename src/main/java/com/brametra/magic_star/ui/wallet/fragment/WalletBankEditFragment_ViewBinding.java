/*
 * Fills a WalletBankEditFragment's view fields from an inflated layout and sends clicks on two
 * text views to its onViewClicked(View). The constructor looks up seven EditText fields and two
 * clickable TextViews by resource id. Each lookup throws if the id is missing or the view has
 * another type. The two clickable views are also kept in private fields so that unbind can detach
 * their listeners. Bindings can be cleared once, and a second unbind call throws.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class WalletBankEditFragment_ViewBinding implements Unbinder {
  private WalletBankEditFragment target;

  /**
   * Kept only so that unbind can remove the click listener placed on this view.
   */
  private View codeSendTvView;

  private View submitTvView;

  @UiThread
  public WalletBankEditFragment_ViewBinding(final WalletBankEditFragment target, View source) {
    this.target = target;

    View view;
    target.cardPersonEdit = Utils.findRequiredViewAsType(source, R.id.cardPersonEdit, "field 'cardPersonEdit'", EditText.class);
    target.cardNumEdit = Utils.findRequiredViewAsType(source, R.id.cardNumEdit, "field 'cardNumEdit'", EditText.class);
    target.cardBankEdit = Utils.findRequiredViewAsType(source, R.id.cardBankEdit, "field 'cardBankEdit'", EditText.class);
    target.cardKhEdit = Utils.findRequiredViewAsType(source, R.id.cardKhEdit, "field 'cardKhEdit'", EditText.class);
    target.cardPhoneEdit = Utils.findRequiredViewAsType(source, R.id.cardPhoneEdit, "field 'cardPhoneEdit'", EditText.class);
    target.dealPwdEdit = Utils.findRequiredViewAsType(source, R.id.dealPwdEdit, "field 'dealPwdEdit'", EditText.class);
    target.sourceEdit = Utils.findRequiredViewAsType(source, R.id.sourceEdit, "field 'sourceEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.codeSendTv, "field 'codeSendTv' and method 'onViewClicked'");
    target.codeSendTv = Utils.castView(view, R.id.codeSendTv, "field 'codeSendTv'", TextView.class);
    codeSendTvView = view;
    // Butterknife's debouncing listener ignores a repeat click that arrives before the current one
    // has been handled, so a double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views pass themselves as v, so the fragment tells them apart by the
        // view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
    submitTvView = view;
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
    WalletBankEditFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardPersonEdit = null;
    target.cardNumEdit = null;
    target.cardBankEdit = null;
    target.cardKhEdit = null;
    target.cardPhoneEdit = null;
    target.dealPwdEdit = null;
    target.sourceEdit = null;
    target.codeSendTv = null;
    target.submitTv = null;

    // Detaching the listeners drops the anonymous listeners, and with them their reference to the
    // fragment.
    codeSendTvView.setOnClickListener(null);
    codeSendTvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
