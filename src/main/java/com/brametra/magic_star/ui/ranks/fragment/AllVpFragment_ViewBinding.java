/*
 * Butter Knife binding for AllVpFragment: the constructor finds each bound view in the source view
 * by id and assigns it to the matching field, failing if a view is absent or of another type, and
 * unbind clears those fields and the target.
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

public class AllVpFragment_ViewBinding implements Unbinder {
  private AllVpFragment target;

  @UiThread
  public AllVpFragment_ViewBinding(AllVpFragment target, View source) {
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
    AllVpFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicatorFl = null;
    target.viewPager = null;
    target.topTv = null;
    target.bottomTv = null;
    target.appBarLayout = null;
  }
}
