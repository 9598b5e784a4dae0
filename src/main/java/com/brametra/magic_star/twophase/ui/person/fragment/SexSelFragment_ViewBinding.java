/*
 * Stores the four views SexSelFragment uses into the fragment's fields by id lookup in the root
 * view: both radio buttons, their group and nextTv. unbind sets them back to null. No listeners
 * are attached here; SexSelFragment sets its own click listener on nextTv.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class SexSelFragment_ViewBinding implements Unbinder {
  private SexSelFragment target;

  @UiThread
  public SexSelFragment_ViewBinding(SexSelFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, at binding time.
    target.boyRadio = Utils.findRequiredViewAsType(source, R.id.boyRadio, "field 'boyRadio'", RadioButton.class);
    target.girlRadio = Utils.findRequiredViewAsType(source, R.id.girlRadio, "field 'girlRadio'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.nextTv, "field 'nextTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexSelFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boyRadio = null;
    target.girlRadio = null;
    target.radioGroup = null;
    target.nextTv = null;
  }
}
