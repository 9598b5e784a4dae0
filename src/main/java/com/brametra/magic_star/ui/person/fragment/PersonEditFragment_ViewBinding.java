/*
 * Connects PersonEditFragment's text field and save button to views in the inflated layout, with
 * no click routing; the fragment sets its own save listener. unbind nulls both fields and works
 * only once.
 */
package com.brametra.magic_star.ui.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.NestEdittext;

public class PersonEditFragment_ViewBinding implements Unbinder {
  private PersonEditFragment target;

  @UiThread
  public PersonEditFragment_ViewBinding(PersonEditFragment target, View source) {
    this.target = target;

    target.eidtTxt = Utils.findRequiredViewAsType(source, R.id.eidtTxt, "field 'eidtTxt'", NestEdittext.class);
    target.btn_conserve = Utils.findRequiredViewAsType(source, R.id.btn_conserve, "field 'btn_conserve'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonEditFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eidtTxt = null;
    target.btn_conserve = null;
  }
}
