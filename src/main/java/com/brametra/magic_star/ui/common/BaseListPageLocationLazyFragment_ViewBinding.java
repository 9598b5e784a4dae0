/*
 * Looks up the list fragment's four bound views by id, then clears them again on unbind.
 */
package com.brametra.magic_star.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseListPageLocationLazyFragment_ViewBinding implements Unbinder {
  private BaseListPageLocationLazyFragment target;

  @UiThread
  public BaseListPageLocationLazyFragment_ViewBinding(BaseListPageLocationLazyFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, so the layout has
    // to contain all four views, including floatButtion and topImg.
    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.floatButtion = Utils.findRequiredViewAsType(source, R.id.floatButtion, "field 'floatButtion'", FloatingActionButton.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.topImg, "field 'topImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListPageLocationLazyFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyleView = null;
    target.refreshLayout = null;
    target.floatButtion = null;
    target.topImg = null;
  }
}
