/*
 * ButterKnife binding that fills FeedBackFragment's four view fields from the inflated layout and
 * empties them in unbind.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  /**
   * Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
   */
  @UiThread
  public FeedBackFragment_ViewBinding(FeedBackFragment target, View source) {
    this.target = target;

    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.exitTv = Utils.findRequiredViewAsType(source, R.id.exitTv, "field 'exitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw. The fields are cleared so the fragment
    // drops its view references.
    FeedBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.phoneEdit = null;
    target.contentEdit = null;
    target.exitTv = null;
  }
}
