/*
 * Connects ModifyPwdFragment's eight view fields to views in its inflated layout. Clicks on the
 * three eye icons, submit and the forgot link are routed to onViewClicked. Each clickable view is
 * also kept in a field of its own so unbind can remove its listener later. unbind nulls every
 * fragment field and works only once: a second call throws IllegalStateException.
 */
package com.brametra.magic_star.ui.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class ModifyPwdFragment_ViewBinding implements Unbinder {
  private ModifyPwdFragment target;

  private View see1View;

  private View see2View;

  private View see3View;

  private View submitView;

  private View unknownPwdView;

  @UiThread
  public ModifyPwdFragment_ViewBinding(final ModifyPwdFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception that includes the quoted description if the id is missing or the
    // view is not an EditText.
    target.sourceEdit = Utils.findRequiredViewAsType(source, R.id.sourceEdit, "field 'sourceEdit'", EditText.class);
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.see1Img, "field 'see1Img' and method 'onViewClicked'");
    target.see1Img = Utils.castView(view, R.id.see1Img, "field 'see1Img'", ImageView.class);
    // Kept so unbind can remove this listener.
    see1View = view;
    // The debouncing listener ignores a second tap that arrives before the first is processed, so
    // a quick double tap on submit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newEdit = Utils.findRequiredViewAsType(source, R.id.newEdit, "field 'newEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.see2Img, "field 'see2Img' and method 'onViewClicked'");
    target.see2Img = Utils.castView(view, R.id.see2Img, "field 'see2Img'", ImageView.class);
    see2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coifrmEdit = Utils.findRequiredViewAsType(source, R.id.coifrmEdit, "field 'coifrmEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.see3Img, "field 'see3Img' and method 'onViewClicked'");
    target.see3Img = Utils.castView(view, R.id.see3Img, "field 'see3Img'", ImageView.class);
    see3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unknownPwdTv, "field 'unknownPwdTv' and method 'onViewClicked'");
    target.unknownPwdTv = Utils.castView(view, R.id.unknownPwdTv, "field 'unknownPwdTv'", TextView.class);
    unknownPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the clear-twice check works even if a later step fails.
    this.target = null;

    target.sourceEdit = null;
    target.see1Img = null;
    target.newEdit = null;
    target.see2Img = null;
    target.coifrmEdit = null;
    target.see3Img = null;
    target.submitTv = null;
    target.unknownPwdTv = null;

    // The anonymous listeners capture the fragment, so removing them keeps the views from holding
    // on to it.
    see1View.setOnClickListener(null);
    see1View = null;
    see2View.setOnClickListener(null);
    see2View = null;
    see3View.setOnClickListener(null);
    see3View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    unknownPwdView.setOnClickListener(null);
    unknownPwdView = null;
  }
}
