/*
 * Fills QuestionOneFragment's four view fields from a source view by id and clears them again on
 * unbind. Every lookup is required, so construction only succeeds once the fragment's layout holds
 * all four views with the expected types. Unbind works once per binding; a second call throws
 * IllegalStateException.
 */
package com.brametra.magic_star.ui.question.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class QuestionOneFragment_ViewBinding implements Unbinder {
  private QuestionOneFragment target;

  @UiThread
  public QuestionOneFragment_ViewBinding(QuestionOneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // of a different class.
    target.boyRadio = Utils.findRequiredViewAsType(source, R.id.boyRadio, "field 'boyRadio'", RadioButton.class);
    target.girlRadio = Utils.findRequiredViewAsType(source, R.id.girlRadio, "field 'girlRadio'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.nextTv, "field 'nextTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the guard above.
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views of a hierarchy that is being
    // torn down.
    target.boyRadio = null;
    target.girlRadio = null;
    target.radioGroup = null;
    target.nextTv = null;
  }
}
