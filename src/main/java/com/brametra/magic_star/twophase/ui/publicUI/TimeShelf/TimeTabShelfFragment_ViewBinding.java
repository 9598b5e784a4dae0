/*
 * Binds the fragment's recycler field to the tabShelfRecycler view found under the given root
 * view, and sets it back to null on unbind.
 */
package com.brametra.magic_star.twophase.ui.publicUI.TimeShelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class TimeTabShelfFragment_ViewBinding implements Unbinder {
  private TimeTabShelfFragment target;

  @UiThread
  public TimeTabShelfFragment_ViewBinding(TimeTabShelfFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabShelfRecycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TimeTabShelfFragment target = this.target;
    // Unbinding a second time throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
