/*
 * Connects AddMobileBankFragment to its layout. The constructor looks up each required view by id,
 * casts it to its field's type and assigns it, and gives selTypeTv, addImg and confirmTv a
 * debouncing click listener that forwards to onViewClicked. Those three views are kept so that
 * unbind can detach their listeners. unbind clears every field and may run only once.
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

public class AddMobileBankFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private AddMobileBankFragment target;

  private View selTypeView;
  private View addImgView;
  private View confirmView;

  @UiThread
  public AddMobileBankFragment_ViewBinding(final AddMobileBankFragment fragment, View source) {
    target = fragment;
    View view;
    // Lookup throws, naming the field and method, if the layout lacks the id, so a missing view
    // surfaces at bind time rather than later as a null.
    view = Utils.findRequiredView(source, R.id.selTypeTv, "field 'selTypeTv' and method 'onViewClicked'");
    fragment.selTypeTv = Utils.castView(view, R.id.selTypeTv, "field 'selTypeTv'", TextView.class);
    selTypeView = view;
    // The debouncing listener ignores a click that arrives right after another one, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addImg, "field 'addImg' and method 'onViewClicked'");
    fragment.addImg = Utils.castView(view, R.id.addImg, "field 'addImg'", ImageView.class);
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // Views without click handling are only looked up and cast, in one call.
    fragment.imgSelRl = Utils.findRequiredViewAsType(source, R.id.imgSelRl, "field 'imgSelRl'", RelativeLayout.class);
    fragment.nickEdit = Utils.findRequiredViewAsType(source, R.id.nickEdit, "field 'nickEdit'", EditText.class);
    fragment.markEdit = Utils.findRequiredViewAsType(source, R.id.markEdit, "field 'markEdit'", EditText.class);
    fragment.dealEdit = Utils.findRequiredViewAsType(source, R.id.dealEdit, "field 'dealEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirmTv, "field 'confirmTv' and method 'onViewClicked'");
    fragment.confirmTv = Utils.castView(view, R.id.confirmTv, "field 'confirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.keyContaner = Utils.findRequiredViewAsType(source, R.id.keyContaner, "field 'keyContaner'", KeyBoardRelativeLayout.class);
    fragment.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    fragment.codeGetView = Utils.findRequiredViewAsType(source, R.id.codeGetView, "field 'codeGetView'", CusCodeGetView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMobileBankFragment fragment = target;
    // A second call throws IllegalStateException instead of silently succeeding.
    if(fragment == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Fields are nulled so the fragment holds no references to the destroyed view hierarchy.
    fragment.selTypeTv = null;
    fragment.addImg = null;
    fragment.imgSelRl = null;
    fragment.nickEdit = null;
    fragment.markEdit = null;
    fragment.dealEdit = null;
    fragment.confirmTv = null;
    fragment.keyContaner = null;
    fragment.scrollView = null;
    fragment.codeGetView = null;

    // Listeners are removed because they capture the fragment and would otherwise keep it
    // reachable from the views.
    selTypeView.setOnClickListener(null);
    selTypeView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
