/*
 * Looks up the crop fragment's CropImageView by id, and clears it on unbind.
 */
package com.brametra.magic_star.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public class CropFragment_ViewBinding implements Unbinder {
  private CropFragment target;

  @UiThread
  public CropFragment_ViewBinding(CropFragment target, View source) {
    this.target = target;

    target.cropImg = Utils.findRequiredViewAsType(source, R.id.cropImg, "field 'cropImg'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImg = null;
  }
}
