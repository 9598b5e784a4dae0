/*
 * Binds AttentionNewFragment's four annotated view fields from a root view by id, and clears them
 * again on unbind. A missing view, or one of the wrong type, fails with the quoted field name in
 * the message.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AttentionNewFragment_ViewBinding implements Unbinder {
  private AttentionNewFragment target;

  @UiThread
  public AttentionNewFragment_ViewBinding(AttentionNewFragment target, View source) {
    this.target = target;

    target.magicIndicatorFl = Utils.findRequiredViewAsType(source, R.id.magicIndicatorFl, "field 'magicIndicatorFl'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.topTv = Utils.findRequiredViewAsType(source, R.id.topTv, "field 'topTv'", TextView.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottomTv, "field 'bottomTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionNewFragment target = this.target;
    // unbind works only once: after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicatorFl = null;
    target.viewPager = null;
    target.topTv = null;
    target.bottomTv = null;
  }
}
