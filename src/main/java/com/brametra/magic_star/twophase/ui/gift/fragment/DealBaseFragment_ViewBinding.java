/*
 * Wires DealBaseFragment to its layout. Each required view is looked up by id and stored in the
 * fragment's fields, and the close, recommend and submit views route clicks to onViewClicked
 * through debouncing listeners. unbind undoes all of this once.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class DealBaseFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private DealBaseFragment target;

  /**
   * Kept only so that unbind can detach the click listeners from these three views.
   */
  private View closeImgView;
  private View recommandView;
  private View submitView;

  @UiThread
  public DealBaseFragment_ViewBinding(final DealBaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.closeImg, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.closeImg, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    // ButterKnife's debouncing listener drops further clicks until the next frame, so a quick
    // double tap on submit yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommandTv, "field 'recommandTv' and method 'onViewClicked'");
    target.recommandTv = Utils.castView(view, R.id.recommandTv, "field 'recommandTv'", TextView.class);
    recommandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.priceTagTv = Utils.findRequiredViewAsType(source, R.id.priceTagTv, "field 'priceTagTv'", TextView.class);
    target.linePrice = Utils.findRequiredViewAsType(source, R.id.linePrice, "field 'linePrice'", LinearLayout.class);
    target.priceEdit = Utils.findRequiredViewAsType(source, R.id.priceEdit, "field 'priceEdit'", EditText.class);
    target.numTagTv = Utils.findRequiredViewAsType(source, R.id.numTagTv, "field 'numTagTv'", TextView.class);
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.numEdit, "field 'numEdit'", EditText.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    target.lineOrderList = Utils.findRequiredViewAsType(source, R.id.lineOrderList, "field 'lineOrderList'", LinearLayout.class);
    target.buyRecycler = Utils.findRequiredViewAsType(source, R.id.buyRecycler, "field 'buyRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
    submitView = view;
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
    DealBaseFragment target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImg = null;
    target.recommandTv = null;
    target.priceTagTv = null;
    target.linePrice = null;
    target.priceEdit = null;
    target.numTagTv = null;
    target.numEdit = null;
    target.total_price = null;
    target.lineOrderList = null;
    target.buyRecycler = null;
    target.submitTv = null;

    // Detaching the listeners stops these views from keeping the fragment reachable through the
    // listener closures.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    recommandView.setOnClickListener(null);
    recommandView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
