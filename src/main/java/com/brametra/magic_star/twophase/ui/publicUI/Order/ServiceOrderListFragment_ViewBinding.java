/*
 * Binds the list fragment's four view fields to views looked up by id under a root view, and nulls
 * them on unbind. Once unbound, the fragment's finishRefreshing sees a null refresh layout and
 * returns early.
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

public class ServiceOrderListFragment_ViewBinding implements Unbinder {
  private ServiceOrderListFragment target;

  @UiThread
  public ServiceOrderListFragment_ViewBinding(ServiceOrderListFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or of another type, so these fields are
    // non-null from binding until unbind.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
    target.image_foot_gif = Utils.findRequiredViewAsType(source, R.id.image_foot_gif, "field 'image_foot_gif'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrderListFragment target = this.target;
    // The first unbind cleared the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.image_head_gif = null;
    target.image_foot_gif = null;
    target.mRecyclerView = null;
  }
}
