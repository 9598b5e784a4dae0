/*
 * Binds WakuangFragment's list, three text views and refresh layout from the inflated view, and
 * nulls them all on unbind. Each lookup fails if its id is missing or the view has another type.
 * unbind may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.brametra.magic_star.ui.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class WakuangFragment_ViewBinding implements Unbinder {
  private WakuangFragment target;

  @UiThread
  public WakuangFragment_ViewBinding(WakuangFragment target, View source) {
    this.target = target;

    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    // The view must be a SmoothRefreshLayout, since the fragment calls its refresh and load-more
    // methods.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WakuangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so the fragment holds no view
    // references after unbind.
    target.recyleView = null;
    target.nameTv = null;
    target.numTv = null;
    target.timeTv = null;
    target.refreshLayout = null;
  }
}
