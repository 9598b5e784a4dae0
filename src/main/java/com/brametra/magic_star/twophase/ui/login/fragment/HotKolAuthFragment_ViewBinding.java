/*
 * Connects HotKolAuthFragment to its inflated layout. Each view is looked up by id, cast, and
 * assigned into the fragment's field. Each of the four clickable views gets a listener that
 * forwards to onViewClicked. The clickable views are also kept here so that unbind can detach
 * their listeners. unbind clears every field and works only once; a second call throws
 * IllegalStateException.
 */
package com.brametra.magic_star.twophase.ui.login.fragment;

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

public class HotKolAuthFragment_ViewBinding implements Unbinder {
  /**
   * This field is null after unbind, which is how a repeated unbind is detected.
   */
  private HotKolAuthFragment target;

  private View viewInvitTv;

  private View viewScanImg;

  private View viewSubmitTv;

  private View viewAddPlatImg;

  @UiThread
  public HotKolAuthFragment_ViewBinding(final HotKolAuthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.invitTv, "field 'invitTv' and method 'onViewClicked'");
    target.invitTv = Utils.castView(view, R.id.invitTv, "field 'invitTv'", TextView.class);
    viewInvitTv = view;
    // A DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap causes one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanImg, "field 'scanImg' and method 'onViewClicked'");
    target.scanImg = Utils.castView(view, R.id.scanImg, "field 'scanImg'", ImageView.class);
    viewScanImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit texts and platFormImg get no listener, so they are assigned directly and no
    // reference to them is kept here.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.platFormImg = Utils.findRequiredViewAsType(source, R.id.platFormImg, "field 'platFormImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addPlatImg, "field 'addPlatImg' and method 'onViewClicked'");
    target.addPlatImg = Utils.castView(view, R.id.addPlatImg, "field 'addPlatImg'", ImageView.class);
    viewAddPlatImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wordsEdit = Utils.findRequiredViewAsType(source, R.id.wordsEdit, "field 'wordsEdit'", EditText.class);
    target.contactEdit = Utils.findRequiredViewAsType(source, R.id.contactEdit, "field 'contactEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotKolAuthFragment target = this.target;
    // A second unbind fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitTv = null;
    target.scanImg = null;
    target.phoneEdit = null;
    target.submitTv = null;
    target.platFormImg = null;
    target.addPlatImg = null;
    target.wordsEdit = null;
    target.contactEdit = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners.
    viewInvitTv.setOnClickListener(null);
    viewInvitTv = null;
    viewScanImg.setOnClickListener(null);
    viewScanImg = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
    viewAddPlatImg.setOnClickListener(null);
    viewAddPlatImg = null;
  }
}
