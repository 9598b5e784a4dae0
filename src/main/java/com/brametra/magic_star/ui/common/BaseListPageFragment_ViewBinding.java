/*
 * Binds the list, the refresh layout and the header and footer image views of a
 * BaseListPageFragment, and clears them again. The constructor finds each id in source and casts
 * the view to the field's type, so the layout must hold all four views. unbind nulls every field
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.brametra.magic_star.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseListPageFragment_ViewBinding implements Unbinder {
  private BaseListPageFragment target;

  @UiThread
  public BaseListPageFragment_ViewBinding(BaseListPageFragment target, View source) {
    this.target = target;

    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The header and footer images are required lookups as well, so a layout without them cannot
    // be bound.
    target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
    target.image_foot_gif = Utils.findRequiredViewAsType(source, R.id.image_foot_gif, "field 'image_foot_gif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the four fields are nulled, so the guard trips on any later
    // unbind.
    BaseListPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
    target.refreshLayout = null;
    target.image_head_gif = null;
    target.image_foot_gif = null;
  }
}
