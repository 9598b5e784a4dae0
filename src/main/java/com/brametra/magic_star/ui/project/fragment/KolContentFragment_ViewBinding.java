/*
 * Connects a KolContentFragment to its layout by looking up the ExpandableTextView by id and
 * storing it in the fragment, and clears that field on unbind.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.brametra.magic_star.R;

public class KolContentFragment_ViewBinding implements Unbinder {
  private KolContentFragment target;

  @UiThread
  public KolContentFragment_ViewBinding(KolContentFragment target, View source) {
    this.target = target;

    // Throws at bind time if the id is absent or the view has another type.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KolContentFragment target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
  }
}
