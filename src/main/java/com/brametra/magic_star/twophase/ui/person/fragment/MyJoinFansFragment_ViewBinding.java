/*
 * Looks up the five views MyJoinFansFragment uses by id in the given root view and stores each one
 * in the fragment's matching field; unbind sets those fields back to null. The constructor runs on
 * the UI thread and must finish before the fragment reads the fields. unbind may be called only
 * once per binding.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyJoinFansFragment_ViewBinding implements Unbinder {
  private MyJoinFansFragment target;

  @UiThread
  public MyJoinFansFragment_ViewBinding(MyJoinFansFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, so a layout mismatch fails when the binding is built rather than later in the
    // fragment.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
    // Field names and ids differ here: mAppBarLayout comes from R.id.appBar and mRelativeLayout
    // from R.id.anime_root, so renaming an id in the layout means changing it here as well.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.anime_root, "field 'mRelativeLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJoinFansFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.image_head_gif = null;
    target.mAppBarLayout = null;
    target.mRelativeLayout = null;
    target.recyclerView = null;
  }
}
