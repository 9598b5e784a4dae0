/*
 * Binds the five views that ShenVpFragment's @BindView fields name, looking each up by id in the
 * source view. A view that is missing or of the wrong type is reported with the field's name.
 * unbind clears the same five fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShenVpFragment_ViewBinding implements Unbinder {
  private ShenVpFragment target;

  @UiThread
  public ShenVpFragment_ViewBinding(ShenVpFragment target, View source) {
    this.target = target;

    target.magicIndicatorFl = Utils.findRequiredViewAsType(source, R.id.magicIndicatorFl, "field 'magicIndicatorFl'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.topTv = Utils.findRequiredViewAsType(source, R.id.topTv, "field 'topTv'", TextView.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottomTv, "field 'bottomTv'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenVpFragment target = this.target;
    // The target is cleared before the fields are nulled, which is why a repeated unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicatorFl = null;
    target.viewPager = null;
    target.topTv = null;
    target.bottomTv = null;
    target.appBarLayout = null;
  }
}
