/*
 * Fills DetailHeadFragment's thirteen view fields from a root view and sends clicks on its two
 * clickable areas to onclickListener. Each lookup throws if the id is absent or the view has the
 * wrong type. The constructor keeps the two clickable views in their own fields, so unbind can
 * remove their listeners after clearing the target's fields. unbind works once; a second call
 * finds target null and throws.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailHeadFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; a null value means the bindings were already
   * released.
   */
  private DetailHeadFragment target;

  private View showStatusPriceView;

  private View showNumBerView;

  @UiThread
  public DetailHeadFragment_ViewBinding(final DetailHeadFragment target, View source) {
    this.target = target;

    target.detail_top_bg = Utils.findRequiredViewAsType(source, R.id.detail_top_bg, "field 'detail_top_bg'", ImageView.class);
    target.detailHead = Utils.findRequiredViewAsType(source, R.id.detailHead, "field 'detailHead'", CircleImageView.class);
    target.detail_nameTv = Utils.findRequiredViewAsType(source, R.id.detail_nameTv, "field 'detail_nameTv'", TextView.class);
    target.detail_content = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detail_content'", TextView.class);
    target.textLabel = Utils.findRequiredViewAsType(source, R.id.textLabel, "field 'textLabel'", TextView.class);
    target.relativeBg = Utils.findRequiredViewAsType(source, R.id.relativeBg, "field 'relativeBg'", RelativeLayout.class);
    target.detail_price = Utils.findRequiredViewAsType(source, R.id.detail_price, "field 'detail_price'", TextView.class);
    target.detail_new_price = Utils.findRequiredViewAsType(source, R.id.detail_new_price, "field 'detail_new_price'", TextView.class);
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tvSpeciality, "field 'tvSpeciality'", TextView.class);
    target.detail_person_price = Utils.findRequiredViewAsType(source, R.id.detail_person_price, "field 'detail_person_price'", TextView.class);
    target.detail_cart_number = Utils.findRequiredViewAsType(source, R.id.detail_cart_number, "field 'detail_cart_number'", TextView.class);
    View view;
    // A single lookup serves as both the showStatusPrice field and the clickable view whose
    // listener unbind later removes.
    target.showStatusPrice = Utils.castView(view = Utils.findRequiredView(source, R.id.showStatusPrice, "field 'showStatusPrice' and method 'onclickListener'"), R.id.showStatusPrice, "field 'showStatusPrice'", LinearLayout.class);
    showStatusPriceView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one is handled,
    // then passes the tapped view on; onclickListener picks the dialog by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListener(p0);
      }
    });
    target.showNumBer = Utils.castView(view = Utils.findRequiredView(source, R.id.showNumBer, "field 'showNumBer' and method 'onclickListener'"), R.id.showNumBer, "field 'showNumBer'", LinearLayout.class);
    showNumBerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailHeadFragment target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.detail_top_bg = null;
    target.detailHead = null;
    target.detail_nameTv = null;
    target.detail_content = null;
    target.textLabel = null;
    target.relativeBg = null;
    target.detail_price = null;
    target.detail_new_price = null;
    target.tvSpeciality = null;
    target.detail_person_price = null;
    target.detail_cart_number = null;
    target.showStatusPrice = null;
    target.showNumBer = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back at the fragment.
    showStatusPriceView.setOnClickListener(null);
    showStatusPriceView = null;
    showNumBerView.setOnClickListener(null);
    showNumBerView = null;
  }
}
