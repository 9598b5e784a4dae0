/*
 * Binds VerticalPageFragment's viewPage field to the vertical_page view and nulls it on unbind.
 * Calling unbind a second time throws.
 */
package com.brametra.magic_star.twophase.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.ui.login.view.DirectionalViewPager;

public class VerticalPageFragment_ViewBinding implements Unbinder {
  private VerticalPageFragment target;

  @UiThread
  public VerticalPageFragment_ViewBinding(VerticalPageFragment target, View source) {
    this.target = target;

    // Fails if the layout has no vertical_page view or that view is not a DirectionalViewPager.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.vertical_page, "field 'viewPage'", DirectionalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
  }
}
