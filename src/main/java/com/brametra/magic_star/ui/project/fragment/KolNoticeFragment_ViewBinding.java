/*
 * Binds KolNoticeFragment's single list view from an inflated layout and releases it again. The
 * constructor fills the field; unbind clears both the target and the field.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.NestedListView;

public class KolNoticeFragment_ViewBinding implements Unbinder {
  private KolNoticeFragment target;

  @UiThread
  public KolNoticeFragment_ViewBinding(KolNoticeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a NestedListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NestedListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KolNoticeFragment target = this.target;
    // Clearing target before the field makes unbind one-shot, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
