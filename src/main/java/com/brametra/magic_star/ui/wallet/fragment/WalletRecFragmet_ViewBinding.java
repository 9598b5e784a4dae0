/*
 * Binds the tab layout and view pager fields of WalletRecFragmet. unbind() clears them and throws
 * IllegalStateException if it is called a second time.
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

public class WalletRecFragmet_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value here is how a second unbind() is detected.
   */
  private WalletRecFragmet target;

  @UiThread
  public WalletRecFragmet_ViewBinding(WalletRecFragmet target, View source) {
    this.target = target;

    // Both views are required; a missing id or a different view type fails here with the field
    // name.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WalletRecFragmet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
