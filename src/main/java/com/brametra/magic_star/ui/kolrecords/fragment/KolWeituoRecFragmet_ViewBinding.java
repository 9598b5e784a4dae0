/*
 * Binds KolWeituoRecFragmet's tabLayout and viewPager fields to views found by id under the source
 * view, and unbind sets them back to null. Each instance unbinds once: a second call throws.
 */
package com.brametra.magic_star.ui.kolrecords.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class KolWeituoRecFragmet_ViewBinding implements Unbinder {
  private KolWeituoRecFragmet target;

  @UiThread
  public KolWeituoRecFragmet_ViewBinding(KolWeituoRecFragmet target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another type, and names the field
    // in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KolWeituoRecFragmet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the IllegalStateException
    // above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
