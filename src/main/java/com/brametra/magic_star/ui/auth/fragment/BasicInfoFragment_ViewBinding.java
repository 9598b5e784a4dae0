/*
 * Connects a BasicInfoFragment to its inflated layout. The constructor finds each required view in
 * the source view by id, casts it, stores it in the fragment's fields and hooks six of the views
 * to the fragment's onViewClicked. unbind undoes this once: it clears every field and click
 * listener so the views and the fragment stop referencing each other. The constructor must run on
 * the UI thread before the fragment touches any bound field, and unbind may be called at most
 * once.
 */
package com.brametra.magic_star.ui.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brametra.magic_star.R;

public class BasicInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind nulls it and treats the null as its
   * already-unbound signal.
   */
  private BasicInfoFragment target;

  /**
   * The clickable views are also kept here as plain View references so unbind can remove their
   * listeners after the fragment's typed fields are cleared.
   */
  private View viewLeftImg;

  private View viewRightImg;

  private View viewSelContactTv;

  private View viewSubmitTv;

  private View viewPlayTv;

  private View viewResetTv;

  @UiThread
  public BasicInfoFragment_ViewBinding(final BasicInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the found view is not the requested
    // type, so a layout change breaks binding at once instead of leaving a null field.
    target.leftImgTagTv = Utils.findRequiredViewAsType(source, R.id.leftImgTagTv, "field 'leftImgTagTv'", TextView.class);
    target.rightImgTagTv = Utils.findRequiredViewAsType(source, R.id.rightImgTagTv, "field 'rightImgTagTv'", LinearLayout.class);
    View view;
    // The view is fetched once, untyped, so the same reference can be cast into the field,
    // remembered for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'onViewClicked'");
    target.leftImg = Utils.castView(view, R.id.leftImg, "field 'leftImg'", ImageView.class);
    viewLeftImg = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind clears it. DebouncingOnClickListener filters rapid repeated taps before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views call the same onViewClicked with the tapped view, so the
        // fragment must tell them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
    viewRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selContactTv, "field 'selContactTv' and method 'onViewClicked'");
    target.selContactTv = Utils.castView(view, R.id.selContactTv, "field 'selContactTv'", TextView.class);
    viewSelContactTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recordTv = Utils.findRequiredViewAsType(source, R.id.recordTv, "field 'recordTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    target.cardEdit = Utils.findRequiredViewAsType(source, R.id.cardEdit, "field 'cardEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.playTv, "field 'playTv' and method 'onViewClicked'");
    target.playTv = Utils.castView(view, R.id.playTv, "field 'playTv'", TextView.class);
    viewPlayTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetTv, "field 'resetTv' and method 'onViewClicked'");
    target.resetTv = Utils.castView(view, R.id.resetTv, "field 'resetTv'", TextView.class);
    viewResetTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field recordAnimView is filled from the view whose id is loadView; the field name and
    // the id differ.
    target.recordAnimView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'recordAnimView'", LottieAnimationView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is copied to a local and cleared before anything else, so a second call hits the
    // null check and throws instead of clearing twice.
    BasicInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImgTagTv = null;
    target.rightImgTagTv = null;
    target.leftImg = null;
    target.rightImg = null;
    target.selContactTv = null;
    target.recordTv = null;
    target.submitTv = null;
    target.nameEdit = null;
    target.cardEdit = null;
    target.playTv = null;
    target.resetTv = null;
    target.recordAnimView = null;

    // Removing each listener drops the anonymous class and with it the fragment reference it
    // captured.
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
    viewSelContactTv.setOnClickListener(null);
    viewSelContactTv = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
    viewPlayTv.setOnClickListener(null);
    viewPlayTv = null;
    viewResetTv.setOnClickListener(null);
    viewResetTv = null;
  }
}
