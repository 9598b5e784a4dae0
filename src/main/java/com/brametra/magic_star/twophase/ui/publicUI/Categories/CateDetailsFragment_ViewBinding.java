/*
 * Binds eight views of CateDetailsFragment by id from the inflated layout and nulls them on
 * unbind. Views the fragment builds in code, such as emptyView, are not handled here.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Categories;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CateDetailsFragment_ViewBinding implements Unbinder {
  private CateDetailsFragment target;

  @UiThread
  public CateDetailsFragment_ViewBinding(CateDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
    target.image_foot_gif = Utils.findRequiredViewAsType(source, R.id.image_foot_gif, "field 'image_foot_gif'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRelativeLayout'", RelativeLayout.class);
    target.iv_cate_bg = Utils.findRequiredViewAsType(source, R.id.iv_cate_bg, "field 'iv_cate_bg'", ImageView.class);
    target.tvCateName = Utils.findRequiredViewAsType(source, R.id.tvCateName, "field 'tvCateName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateDetailsFragment target = this.target;
    // Unbinding is single use; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, callbacks that arrive late see null fields; registerTransitionListener checks
    // mSmartRefreshLayout for exactly this.
    target.mSmartRefreshLayout = null;
    target.image_head_gif = null;
    target.image_foot_gif = null;
    target.recyclerView = null;
    target.mAppBarLayout = null;
    target.mRelativeLayout = null;
    target.iv_cate_bg = null;
    target.tvCateName = null;
  }
}
