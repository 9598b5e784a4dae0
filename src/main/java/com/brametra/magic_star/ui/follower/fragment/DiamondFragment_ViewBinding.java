/*
 * Binds DiamondFragment's eight annotated view fields to views in the inflated layout and clears
 * them again on unbind. The constructor looks up each id as a required view of the given type.
 * unbind sets every field to null and may run only once.
 */
package com.brametra.magic_star.ui.follower.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.nex3z.flowlayout.FlowLayout;

public class DiamondFragment_ViewBinding implements Unbinder {
  private DiamondFragment target;

  @UiThread
  public DiamondFragment_ViewBinding(DiamondFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type; the
    // quoted field name is used in that error message.
    target.nameYxTv = Utils.findRequiredViewAsType(source, R.id.nameYxTv, "field 'nameYxTv'", TextView.class);
    target.slaveTv = Utils.findRequiredViewAsType(source, R.id.slaveTv, "field 'slaveTv'", TextView.class);
    target.diamondTv = Utils.findRequiredViewAsType(source, R.id.diamondTv, "field 'diamondTv'", TextView.class);
    target.diamondLl = Utils.findRequiredViewAsType(source, R.id.diamondLl, "field 'diamondLl'", LinearLayout.class);
    target.sortTv = Utils.findRequiredViewAsType(source, R.id.sortTv, "field 'sortTv'", TextView.class);
    target.sortLl = Utils.findRequiredViewAsType(source, R.id.sortLl, "field 'sortLl'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.slaveRl = Utils.findRequiredViewAsType(source, R.id.slaveRl, "field 'slaveRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiamondFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameYxTv = null;
    target.slaveTv = null;
    target.diamondTv = null;
    target.diamondLl = null;
    target.sortTv = null;
    target.sortLl = null;
    target.flowLayout = null;
    target.slaveRl = null;
  }
}
