/*
 * Attaches HotPersonFragment's bannerImg on top of the base list binding and detaches it again.
 * unbind clears the field before the base unbind runs and throws if the bindings were already
 * cleared.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.ui.common.BaseListLazyFragment_ViewBinding;

public class HotPersonFragment_ViewBinding extends BaseListLazyFragment_ViewBinding {
  private HotPersonFragment fragment;

  @UiThread
  public HotPersonFragment_ViewBinding(HotPersonFragment target, View source) {
    super(target, source);

    this.fragment = target;

    // ButterKnife's findRequiredViewAsType fails if the layout lacks R.id.bannerImg or if that
    // view isn't an ImageView.
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.bannerImg, "field 'bannerImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotPersonFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.bannerImg = null;

    super.unbind();
  }
}
