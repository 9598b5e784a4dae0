/*
 * Connects OrderPageFragment's refresh layout, list and two image fields to views in the inflated
 * layout by id, and clears them again on unbind. Each lookup uses findRequiredViewAsType, which
 * throws if the id is missing or the view has another type. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderPageFragment_ViewBinding implements Unbinder {
  private OrderPageFragment target;

  @UiThread
  public OrderPageFragment_ViewBinding(OrderPageFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
    target.image_foot_gif = Utils.findRequiredViewAsType(source, R.id.image_foot_gif, "field 'image_foot_gif'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeated call trips the check
    // above.
    this.target = null;

    target.mRefreshLayout = null;
    target.image_head_gif = null;
    target.image_foot_gif = null;
    target.mRecyclerView = null;
  }
}
