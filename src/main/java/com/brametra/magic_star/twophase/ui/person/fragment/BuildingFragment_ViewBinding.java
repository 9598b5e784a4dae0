/*
 * ButterKnife binding for BuildingFragment. The constructor finds each annotated view in the
 * inflated layout and assigns it to the matching fragment field, and unbind releases those
 * references.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuildingFragment_ViewBinding implements Unbinder {
  private BuildingFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from the layout or the
   * view has another type. A layout mismatch therefore shows up at bind time, not later as a null
   * field.
   */
  @UiThread
  public BuildingFragment_ViewBinding(BuildingFragment target, View source) {
    this.target = target;

    target.line_mall_refresh = Utils.findRequiredViewAsType(source, R.id.line_mall_refresh, "field 'line_mall_refresh'", LinearLayout.class);
    target.line_footer_layout = Utils.findRequiredViewAsType(source, R.id.line_footer_layout, "field 'line_footer_layout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
    target.image_foot_gif = Utils.findRequiredViewAsType(source, R.id.image_foot_gif, "field 'image_foot_gif'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bui_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws instead of running again.
    // Nulling the fields stops the fragment from holding on to its old views.
    BuildingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_mall_refresh = null;
    target.line_footer_layout = null;
    target.refreshLayout = null;
    target.image_head_gif = null;
    target.image_foot_gif = null;
    target.mRecyclerView = null;
  }
}
