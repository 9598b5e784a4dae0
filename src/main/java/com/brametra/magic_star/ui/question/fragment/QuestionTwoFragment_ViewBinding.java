/*
 * Fills QuestionTwoFragment's nextTv and flowLayout fields by id at construction, failing if
 * either view is absent or of another type. On unbind it nulls both fields, and a second unbind
 * throws IllegalStateException.
 */
package com.brametra.magic_star.ui.question.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.nex3z.flowlayout.FlowLayout;

public class QuestionTwoFragment_ViewBinding implements Unbinder {
  private QuestionTwoFragment target;

  @UiThread
  public QuestionTwoFragment_ViewBinding(QuestionTwoFragment target, View source) {
    this.target = target;

    target.nextTv = Utils.findRequiredViewAsType(source, R.id.nextTv, "field 'nextTv'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the guard above reject any repeated unbind.
    this.target = null;

    target.nextTv = null;
    target.flowLayout = null;
  }
}
