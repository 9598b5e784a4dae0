/*
 * Binds HcnyRecFragmet's tab bar and pager by id through ButterKnife, with no click handlers. The
 * constructor throws if either view is missing or of the wrong type. unbind clears both fields
 * once and throws if called again.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class HcnyRecFragmet_ViewBinding implements Unbinder {
  private HcnyRecFragmet target;

  @UiThread
  public HcnyRecFragmet_ViewBinding(HcnyRecFragmet target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HcnyRecFragmet target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
