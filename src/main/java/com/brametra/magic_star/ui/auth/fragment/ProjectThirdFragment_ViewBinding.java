/*
 * Binds moenyTv and submitTv into the fragment and forwards debounced submitTv clicks to the
 * no-argument onViewClicked. A reference to submitTv is kept so unbind can remove the listener.
 */
package com.brametra.magic_star.ui.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class ProjectThirdFragment_ViewBinding implements Unbinder {
  private ProjectThirdFragment target;

  private View viewSubmitTv;

  @UiThread
  public ProjectThirdFragment_ViewBinding(final ProjectThirdFragment target, View source) {
    this.target = target;

    View view;
    target.moenyTv = Utils.findRequiredViewAsType(source, R.id.moenyTv, "field 'moenyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Throws if called twice. It nulls the target first, then the fields, then detaches the click
   * listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectThirdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moenyTv = null;
    target.submitTv = null;

    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
  }
}
