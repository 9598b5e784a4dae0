/*
 * Connects a KolBuyBackFragment to its layout. The constructor requires seven views by id, checks
 * each one's type, stores them in the fragment and sends submit clicks to onViewClicked. unbind
 * clears those fields and the submit listener, and a second call throws.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.CusDealPwdView;

public class KolBuyBackFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private KolBuyBackFragment target;

  private View viewSubmitTv;

  @UiThread
  public KolBuyBackFragment_ViewBinding(final KolBuyBackFragment target, View source) {
    this.target = target;

    View view;
    target.buyPriceTv = Utils.findRequiredViewAsType(source, R.id.buyPriceTv, "field 'buyPriceTv'", TextView.class);
    target.canBackTv = Utils.findRequiredViewAsType(source, R.id.canBackTv, "field 'canBackTv'", TextView.class);
    target.backNumEdit = Utils.findRequiredViewAsType(source, R.id.backNumEdit, "field 'backNumEdit'", EditText.class);
    target.dealPwdView = Utils.findRequiredViewAsType(source, R.id.dealPwdView, "field 'dealPwdView'", CusDealPwdView.class);
    target.huigoLl = Utils.findRequiredViewAsType(source, R.id.huigoLl, "field 'huigoLl'", LinearLayout.class);
    target.noHuigouLl = Utils.findRequiredViewAsType(source, R.id.noHuigouLl, "field 'noHuigouLl'", LinearLayout.class);
    target.txtTv = Utils.findRequiredViewAsType(source, R.id.txtTv, "field 'txtTv'", TextView.class);
    // submitTv has no field in the fragment. It is looked up only for its click handler, and kept
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.submitTv, "method 'onViewClicked'");
    viewSubmitTv = view;
    // The debouncing listener ignores repeat taps until the current click has been handled, which
    // keeps a double tap from submitting twice.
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
    KolBuyBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyPriceTv = null;
    target.canBackTv = null;
    target.backNumEdit = null;
    target.dealPwdView = null;
    target.huigoLl = null;
    target.noHuigouLl = null;
    target.txtTv = null;

    // The listener captures the fragment, so it is removed to drop the view's reference to the
    // fragment.
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
  }
}
