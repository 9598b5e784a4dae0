/*
 * Binds ModifyHgFragment's rate box, password widget and code widget by id from the inflated
 * layout. unbind clears them again and may be called only once.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.CusCodeGetView;
import com.brametra.magic_star.widgets.CusDealPwdView;

public class ModifyHgFragment_ViewBinding implements Unbinder {
  private ModifyHgFragment target;

  @UiThread
  public ModifyHgFragment_ViewBinding(ModifyHgFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or if the view is not an EditText, so a bad layout
    // fails at bind time.
    target.rateEdit = Utils.findRequiredViewAsType(source, R.id.rateEdit, "field 'rateEdit'", EditText.class);
    target.dealPwdView = Utils.findRequiredViewAsType(source, R.id.dealPwdView, "field 'dealPwdView'", CusDealPwdView.class);
    target.codeGetView = Utils.findRequiredViewAsType(source, R.id.codeGetView, "field 'codeGetView'", CusCodeGetView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyHgFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateEdit = null;
    target.dealPwdView = null;
    target.codeGetView = null;
  }
}
