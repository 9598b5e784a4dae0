/*
 * Connects OrderRecFragment's tab strip and pager fields to views in the inflated layout.
 * findRequiredViewAsType throws if either id is missing or has the wrong type. unbind clears both
 * fields and the stored target, and a second call throws IllegalStateException.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderRecFragment_ViewBinding implements Unbinder {
  private OrderRecFragment target;

  @UiThread
  public OrderRecFragment_ViewBinding(OrderRecFragment target, View source) {
    this.target = target;

    target.magicIndicatorFl = Utils.findRequiredViewAsType(source, R.id.magicIndicatorFl, "field 'magicIndicatorFl'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicatorFl = null;
    target.viewPager = null;
  }
}
