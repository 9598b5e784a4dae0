/*
 * Connects a ProjectOneFragment to the views of its inflated layout. The constructor looks up each
 * required view by id in the source view, casts it and stores it in the fragment's matching field.
 * It also attaches debounced click handlers to the addImg and submitTv views, and both forward to
 * the fragment's onViewClicked. unbind reverses all of this, nulling the fragment's fields and
 * detaching both handlers, and it can run only once per binding.
 */
package com.brametra.magic_star.ui.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class ProjectOneFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ProjectOneFragment target;

  /**
   * Raw addImg view, kept only so unbind can remove the click listener attached in the
   * constructor; submitTvView below plays the same role.
   */
  private View addImgView;

  private View submitTvView;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, so the
   * layout must contain every one of these ids; the message string names the field for that error.
   */
  @UiThread
  public ProjectOneFragment_ViewBinding(final ProjectOneFragment target, View source) {
    this.target = target;
    target.nickEdit = Utils.findRequiredViewAsType(source, R.id.nickEdit, "field 'nickEdit'", EditText.class);
    target.tokenNameEdit = Utils.findRequiredViewAsType(source, R.id.tokenNameEdit, "field 'tokenNameEdit'", EditText.class);
    // addImg needs both a field and a click handler, so it is found first as a plain View, then
    // cast for the field and kept in addImgView for later detaching.
    View view = Utils.findRequiredView(source, R.id.addImg, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.addImg, "field 'addImg'", ImageView.class);
    this.addImgView = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dayeditRadio = Utils.findRequiredViewAsType(source, R.id.dayeditRadio, "field 'dayeditRadio'", RadioButton.class);
    target.onLineRg = Utils.findRequiredViewAsType(source, R.id.onLineRg, "field 'onLineRg'", RadioGroup.class);
    target.huishouRg = Utils.findRequiredViewAsType(source, R.id.huishouRg, "field 'huishouRg'", RadioGroup.class);
    target.preRg = Utils.findRequiredViewAsType(source, R.id.preRg, "field 'preRg'", RadioGroup.class);
    target.realeseTotalEdit = Utils.findRequiredViewAsType(source, R.id.realeseTotalEdit, "field 'realeseTotalEdit'", EditText.class);
    target.initPirceEdit = Utils.findRequiredViewAsType(source, R.id.initPirceEdit, "field 'initPirceEdit'", EditText.class);
    target.dayEdit = Utils.findRequiredViewAsType(source, R.id.dayEdit, "field 'dayEdit'", EditText.class);
    target.rateEdit = Utils.findRequiredViewAsType(source, R.id.rateEdit, "field 'rateEdit'", EditText.class);
    target.dayReleaseEdit = Utils.findRequiredViewAsType(source, R.id.dayReleaseEdit, "field 'dayReleaseEdit'", EditText.class);
    target.onLineRl = Utils.findRequiredViewAsType(source, R.id.onLineRl, "field 'onLineRl'", RelativeLayout.class);
    target.noRadio = Utils.findRequiredViewAsType(source, R.id.noRadio, "field 'noRadio'", RadioButton.class);
    target.dayRadio = Utils.findRequiredViewAsType(source, R.id.dayRadio, "field 'dayRadio'", RadioButton.class);
    target.day2Radio = Utils.findRequiredViewAsType(source, R.id.day2Radio, "field 'day2Radio'", RadioButton.class);
    target.noHuishouRadio = Utils.findRequiredViewAsType(source, R.id.noHuishouRadio, "field 'noHuishouRadio'", RadioButton.class);
    target.huiShouRadio = Utils.findRequiredViewAsType(source, R.id.huiShouRadio, "field 'huiShouRadio'", RadioButton.class);
    // Same pattern as addImg; both handlers call the one onViewClicked method, which receives the
    // clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
    this.submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.logoTagTv = Utils.findRequiredViewAsType(source, R.id.logoTagTv, "field 'logoTagTv'", TextView.class);
    target.preSellTotalEdit = Utils.findRequiredViewAsType(source, R.id.preSellTotalEdit, "field 'preSellTotalEdit'", EditText.class);
    target.warnNickTv = Utils.findRequiredViewAsType(source, R.id.warnNickTv, "field 'warnNickTv'", TextView.class);
    target.warnCnTv = Utils.findRequiredViewAsType(source, R.id.warnCnTv, "field 'warnCnTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectOneFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means a repeated call hits the exception above instead of
    // running the nulling twice.
    this.target = null;
    target.nickEdit = null;
    target.tokenNameEdit = null;
    target.addImg = null;
    target.dayeditRadio = null;
    target.onLineRg = null;
    target.huishouRg = null;
    target.preRg = null;
    target.realeseTotalEdit = null;
    target.initPirceEdit = null;
    target.dayEdit = null;
    target.rateEdit = null;
    target.dayReleaseEdit = null;
    target.onLineRl = null;
    target.noRadio = null;
    target.dayRadio = null;
    target.day2Radio = null;
    target.noHuishouRadio = null;
    target.huiShouRadio = null;
    target.submitTv = null;
    target.logoTagTv = null;
    target.preSellTotalEdit = null;
    target.warnNickTv = null;
    target.warnCnTv = null;
    // Removing the listeners drops the anonymous classes' hold on the fragment, so the views no
    // longer reach it after unbinding.
    this.addImgView.setOnClickListener(null);
    this.addImgView = null;
    this.submitTvView.setOnClickListener(null);
    this.submitTvView = null;
  }
}
