/*
 * Fills QuestionThreeFragment's five view fields by id from the source view and nulls them all on
 * unbind. Construction fails if nextTv, slaveTv, refreshLayout, laodAnim or slaveTagTv is missing
 * or has an unexpected type. Unbind can run only once per binding. The fragment's null checks on
 * laodAnim depend on this class clearing that field.
 */
package com.brametra.magic_star.ui.question.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brametra.magic_star.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class QuestionThreeFragment_ViewBinding implements Unbinder {
  private QuestionThreeFragment target;

  @UiThread
  public QuestionThreeFragment_ViewBinding(QuestionThreeFragment target, View source) {
    this.target = target;

    target.nextTv = Utils.findRequiredViewAsType(source, R.id.nextTv, "field 'nextTv'", TextView.class);
    target.slaveTv = Utils.findRequiredViewAsType(source, R.id.slaveTv, "field 'slaveTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    // The view with the laodAnim id must be a LottieAnimationView, because the fragment calls its
    // animation methods directly.
    target.laodAnim = Utils.findRequiredViewAsType(source, R.id.laodAnim, "field 'laodAnim'", LottieAnimationView.class);
    target.slaveTagTv = Utils.findRequiredViewAsType(source, R.id.slaveTagTv, "field 'slaveTagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionThreeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextTv = null;
    target.slaveTv = null;
    target.refreshLayout = null;
    // Once this is null, showResult and the fragment's delayed cut-off runnable skip their work.
    target.laodAnim = null;
    target.slaveTagTv = null;
  }
}
