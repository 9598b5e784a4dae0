/*
 * Binds submitTv on top of the views bound by BaseListFragment_ViewBinding. unbind clears this
 * field first and then lets the base unbind run. unbind works only once.
 */
package com.brametra.magic_star.twophase.ui.login.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.ui.common.BaseListFragment_ViewBinding;

public class InterestKolFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private InterestKolFragment target;

  @UiThread
  public InterestKolFragment_ViewBinding(InterestKolFragment target, View source) {
    super(target, source);

    this.target = target;

    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InterestKolFragment target = this.target;
    // A repeated unbind throws here, before the base class is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitTv = null;

    super.unbind();
  }
}
