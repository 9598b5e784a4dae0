/*
 * Assigns MarketPageFragment's three view fields from the inflated layout, throwing when a
 * required view is missing or has the wrong type.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarketPageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind call throw.
   */
  private MarketPageFragment target;

  @UiThread
  public MarketPageFragment_ViewBinding(MarketPageFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.market_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.image_foot_gif = Utils.findRequiredViewAsType(source, R.id.image_foot_gif, "field 'image_foot_gif'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.marketRecycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketPageFragment target = this.target;
    // A repeated unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views after its view hierarchy is gone.
    target.mSmartRefreshLayout = null;
    target.image_foot_gif = null;
    target.mRecyclerView = null;
  }
}
