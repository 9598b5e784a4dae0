/*
 * Looks up tagNameTv and urlEdit in the layout and assigns them to the fragment; unbind nulls
 * both. No click handlers are attached here.
 */
package com.brametra.magic_star.ui.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class TagEdit1Fragment_ViewBinding implements Unbinder {
  private TagEdit1Fragment target;

  @UiThread
  public TagEdit1Fragment_ViewBinding(TagEdit1Fragment target, View source) {
    this.target = target;

    target.tagNameTv = Utils.findRequiredViewAsType(source, R.id.tagNameTv, "field 'tagNameTv'", TextView.class);
    target.urlEdit = Utils.findRequiredViewAsType(source, R.id.urlEdit, "field 'urlEdit'", EditText.class);
  }

  /**
   * Throws if called twice; otherwise it clears the target and both view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    TagEdit1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagNameTv = null;
    target.urlEdit = null;
  }
}
