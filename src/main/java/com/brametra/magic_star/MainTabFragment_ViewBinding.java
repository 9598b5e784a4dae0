/*
 * Wires MainTabFragment's viewPager and pageNavigView fields to views found by id under a root
 * view, and clears them on unbind. Unbinding works once; a second call throws.
 */
package com.brametra.magic_star;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.widgets.bottomtab.PageNavigationView;

public class MainTabFragment_ViewBinding implements Unbinder {
  private MainTabFragment target;

  @UiThread
  public MainTabFragment_ViewBinding(MainTabFragment target, View source) {
    this.target = target;

    // A missing view or wrong type makes this throw, and the quoted field name appears in the
    // error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.pageNavigView = Utils.findRequiredViewAsType(source, R.id.pageNavigView, "field 'pageNavigView'", PageNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabFragment target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageNavigView = null;
  }
}
