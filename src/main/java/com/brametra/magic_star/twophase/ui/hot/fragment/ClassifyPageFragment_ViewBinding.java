/*
 * Fills ClassifyPageFragment's refresh layout, footer image and grid fields with views found by id
 * and type under the given root, and sets them to null on unbind. ButterKnife's
 * findRequiredViewAsType throws if an id is absent or the view has another type.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassifyPageFragment_ViewBinding implements Unbinder {
  private ClassifyPageFragment target;

  @UiThread
  public ClassifyPageFragment_ViewBinding(ClassifyPageFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.classify_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.image_foot_gif = Utils.findRequiredViewAsType(source, R.id.image_foot_gif, "field 'image_foot_gif'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.classifyRecycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ClassifyPageFragment target = this.target;
    // Unbinding is allowed once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, ClassifyPageFragment's updateEmptyState sees a null refresh layout and returns
    // early.
    target.mSmartRefreshLayout = null;
    target.image_foot_gif = null;
    target.mRecyclerView = null;
  }
}
