/*
 * ButterKnife binding for ChangePhoneFragment. It assigns the four views from the inflated layout
 * to the fragment's fields and clears them again in unbind.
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
import com.brametra.magic_star.widgets.CusCodeGetView;

public class ChangePhoneFragment_ViewBinding implements Unbinder {
  private ChangePhoneFragment target;

  /**
   * A missing id or a view of the wrong type makes the lookup throw, with the field name in the
   * message.
   */
  @UiThread
  public ChangePhoneFragment_ViewBinding(ChangePhoneFragment target, View source) {
    this.target = target;

    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.sourcePhoneTv = Utils.findRequiredViewAsType(source, R.id.sourcePhoneTv, "field 'sourcePhoneTv'", TextView.class);
    target.codeGetView = Utils.findRequiredViewAsType(source, R.id.codeGetView, "field 'codeGetView'", CusCodeGetView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw. The fields are then nulled so the
    // fragment keeps no references to its old views.
    ChangePhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.sourcePhoneTv = null;
    target.codeGetView = null;
    target.submitTv = null;
  }
}
