/*
 * Binds the fragment's views: the constructor finds each view by id in the source view and stores
 * it in the fragment's matching field. It also routes clicks on selTypeTv, addImg and confirmTv to
 * onViewClicked. Those three click views are kept here as well, so unbind can remove their
 * listeners before clearing both the fragment's fields and its own references. unbind can run
 * once; a second call throws because target is already null.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.CusCodeGetView;
import com.brametra.magic_star.widgets.KeyBoardRelativeLayout;

public class HcnyAddBankFragment_ViewBinding implements Unbinder {
  private HcnyAddBankFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View selTypeView;
  private View addImgView;
  private View confirmView;

  @UiThread
  public HcnyAddBankFragment_ViewBinding(final HcnyAddBankFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup throws, and the description string names the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.selTypeTv, "field 'selTypeTv' and method 'onViewClicked'");
    target.selTypeTv = Utils.castView(view, R.id.selTypeTv, "field 'selTypeTv'", TextView.class);
    selTypeView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addImg, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.addImg, "field 'addImg'", ImageView.class);
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSelRl = Utils.findRequiredViewAsType(source, R.id.imgSelRl, "field 'imgSelRl'", RelativeLayout.class);
    target.nickEdit = Utils.findRequiredViewAsType(source, R.id.nickEdit, "field 'nickEdit'", EditText.class);
    target.markEdit = Utils.findRequiredViewAsType(source, R.id.markEdit, "field 'markEdit'", EditText.class);
    target.dealEdit = Utils.findRequiredViewAsType(source, R.id.dealEdit, "field 'dealEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirmTv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirmTv, "field 'confirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.keyContaner = Utils.findRequiredViewAsType(source, R.id.keyContaner, "field 'keyContaner'", KeyBoardRelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.codeGetView = Utils.findRequiredViewAsType(source, R.id.codeGetView, "field 'codeGetView'", CusCodeGetView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HcnyAddBankFragment target = this.target;
    // Clearing target first marks the binding as used, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selTypeTv = null;
    target.addImg = null;
    target.imgSelRl = null;
    target.nickEdit = null;
    target.markEdit = null;
    target.dealEdit = null;
    target.confirmTv = null;
    target.keyContaner = null;
    target.scrollView = null;
    target.codeGetView = null;

    // Removing the listeners stops these views from holding the anonymous classes that reference
    // the fragment.
    selTypeView.setOnClickListener(null);
    selTypeView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
