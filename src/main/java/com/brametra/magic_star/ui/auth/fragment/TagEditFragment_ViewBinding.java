/*
 * Assigns the title and URL fields, the selected-tag label and the picker button from the layout
 * to the fragment; unbind nulls all four. Click handling for selTagTv is set by the fragment
 * itself, not here.
 */
package com.brametra.magic_star.ui.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class TagEditFragment_ViewBinding implements Unbinder {
  private TagEditFragment target;

  @UiThread
  public TagEditFragment_ViewBinding(TagEditFragment target, View source) {
    this.target = target;

    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.titleEdit, "field 'titleEdit'", EditText.class);
    target.urlEdit = Utils.findRequiredViewAsType(source, R.id.urlEdit, "field 'urlEdit'", EditText.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tagTv, "field 'tagTv'", TextView.class);
    target.selTagTv = Utils.findRequiredViewAsType(source, R.id.selTagTv, "field 'selTagTv'", ImageView.class);
  }

  /**
   * Throws if called twice; otherwise it clears the target and then each bound view field.
   */
  @Override
  @CallSuper
  public void unbind() {
    TagEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEdit = null;
    target.urlEdit = null;
    target.tagTv = null;
    target.selTagTv = null;
  }
}
