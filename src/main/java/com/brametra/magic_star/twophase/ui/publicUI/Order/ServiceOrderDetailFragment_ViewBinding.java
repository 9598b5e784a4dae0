/*
 * Binds the detail fragment's six view fields to views found by resource id under a root view, and
 * clears them again. The constructor must run before the fragment uses those fields. unbind must
 * run only once afterwards, because a second call throws.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceOrderDetailFragment_ViewBinding implements Unbinder {
  private ServiceOrderDetailFragment target;

  @UiThread
  public ServiceOrderDetailFragment_ViewBinding(ServiceOrderDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // field name is used in that failure message.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.line_bottom_copy = Utils.findRequiredViewAsType(source, R.id.line_bottom_copy, "field 'line_bottom_copy'", LinearLayout.class);
    target.tvKlContent = Utils.findRequiredViewAsType(source, R.id.tvKlContent, "field 'tvKlContent'", TextView.class);
    target.tvCopyContent = Utils.findRequiredViewAsType(source, R.id.tvCopyContent, "field 'tvCopyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrderDetailFragment target = this.target;
    // A null target marks bindings that were already cleared, so a repeated unbind fails at once
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds the
    // fragment after unbind.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.image_head_gif = null;
    target.mRecyclerView = null;
    target.line_bottom_copy = null;
    target.tvKlContent = null;
    target.tvCopyContent = null;
  }
}
