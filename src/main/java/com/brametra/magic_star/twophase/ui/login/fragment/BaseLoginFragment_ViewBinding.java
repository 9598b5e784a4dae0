/*
 * Wires BaseLoginFragment's account field, code input view, login button and clear image to views
 * under source. Clicks on the last two are routed to onViewClicked through Butter Knife's
 * debouncing listener. The two clickable views are kept in fields so unbind can detach their
 * listeners after clearing the fragment's references.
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
import com.brametra.magic_star.widgets.CusInputGetView;

public class BaseLoginFragment_ViewBinding implements Unbinder {
  private BaseLoginFragment target;

  private View loginTvView;

  private View clearImgView;

  @UiThread
  public BaseLoginFragment_ViewBinding(final BaseLoginFragment target, View source) {
    this.target = target;

    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.accountEdit, "field 'accountEdit'", EditText.class);
    target.cusCodeGetView = Utils.findRequiredViewAsType(source, R.id.cusCodeGetView, "field 'cusCodeGetView'", CusInputGetView.class);
    View view;
    // The lookup and the cast are split so the same View can be stored for unbind and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.newLoginTv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.newLoginTv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    clearImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BaseLoginFragment target = this.target;
    // target is nulled first, so a second unbind throws IllegalStateException before touching the
    // already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEdit = null;
    target.cusCodeGetView = null;
    target.loginTv = null;
    target.clearImg = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the released
    // views no longer reference it.
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    clearImgView.setOnClickListener(null);
    clearImgView = null;
  }
}
