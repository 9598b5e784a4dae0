/*
 * Connects a KolContactFragment to its inflated layout. The constructor finds five TextViews by id
 * in the given root view and stores them in the fragment's fields, and unbind releases them.
 * Binding must happen before the fragment reads these fields, and unbind may run only once per
 * binding.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class KolContactFragment_ViewBinding implements Unbinder {
  private KolContactFragment target;

  @UiThread
  public KolContactFragment_ViewBinding(KolContactFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so a layout without these ids fails here at bind time.
    target.qqEdit = Utils.findRequiredViewAsType(source, R.id.qqEdit, "field 'qqEdit'", TextView.class);
    target.wxEdit = Utils.findRequiredViewAsType(source, R.id.wxEdit, "field 'wxEdit'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.addressEdit, "field 'addressEdit'", TextView.class);
    target.otherEdit = Utils.findRequiredViewAsType(source, R.id.otherEdit, "field 'otherEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KolContactFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qqEdit = null;
    target.wxEdit = null;
    target.phoneEdit = null;
    target.addressEdit = null;
    target.otherEdit = null;
  }
}
