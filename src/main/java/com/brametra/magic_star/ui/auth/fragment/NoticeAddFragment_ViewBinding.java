/*
 * Binds NoticeAddFragment's selTimeTv and editTv from the source view and routes taps on selTimeTv
 * to the fragment's onViewClicked, which opens the time picker. unbind clears both fields and the
 * listener, and it throws if called a second time.
 */
package com.brametra.magic_star.ui.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class NoticeAddFragment_ViewBinding implements Unbinder {
  private NoticeAddFragment target;

  private View viewSelTimeTv;

  @UiThread
  public NoticeAddFragment_ViewBinding(final NoticeAddFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.selTimeTv, "field 'selTimeTv' and method 'onViewClicked'");
    target.selTimeTv = Utils.castView(view, R.id.selTimeTv, "field 'selTimeTv'", TextView.class);
    // Kept so unbind can remove the listener, whose anonymous class holds the fragment, after the
    // typed field is cleared.
    viewSelTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the parameterless onViewClicked, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.editTv = Utils.findRequiredViewAsType(source, R.id.editTv, "field 'editTv'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NoticeAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selTimeTv = null;
    target.editTv = null;

    viewSelTimeTv.setOnClickListener(null);
    viewSelTimeTv = null;
  }
}
