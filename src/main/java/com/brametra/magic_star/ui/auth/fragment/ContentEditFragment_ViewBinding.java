/*
 * Binds ContentEditFragment's single field, contentEdit, to the view with that id in the source
 * view, and unbind clears it again. A second unbind throws IllegalStateException, because the
 * first one nulls target.
 */
package com.brametra.magic_star.ui.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.NestEdittext;

public class ContentEditFragment_ViewBinding implements Unbinder {
  private ContentEditFragment target;

  @UiThread
  public ContentEditFragment_ViewBinding(ContentEditFragment target, View source) {
    this.target = target;

    // Throws if source has no view with id contentEdit or if that view is not a NestEdittext.
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", NestEdittext.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ContentEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEdit = null;
  }
}
