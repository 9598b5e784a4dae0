/*
 * Binds OrderDetailFragment's refresh layout, header image and RecyclerView by id, each required
 * to exist with the expected type, and sets all three to null on unbind.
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

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  @UiThread
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time when the id is missing or belongs to a view of another type,
    // instead of leaving the field null.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the views; the views
    // themselves are left untouched.
    target.mSmartRefreshLayout = null;
    target.image_head_gif = null;
    target.mRecyclerView = null;
  }
}
