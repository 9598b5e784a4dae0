/*
 * Binds the views of a share screen into the fields of a SlaveShareFragment and clears them again.
 * The constructor looks up nine views by id in the given root view and stores each in the matching
 * fragment field. unbind() nulls those fields and drops the fragment reference, so it may be
 * called only once per binding.
 */
package com.brametra.magic_star.ui.question.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.NestedListView;
import com.nex3z.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class SlaveShareFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null by unbind() and marks whether the
   * bindings are still live.
   */
  private SlaveShareFragment target;

  @UiThread
  public SlaveShareFragment_ViewBinding(SlaveShareFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType finds the view by id under source, casts it to the
    // given class and throws if the view is absent, so the layout must contain every one of these
    // ids.
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.bannerImg, "field 'bannerImg'", ImageView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", CircleImageView.class);
    target.slaveTv = Utils.findRequiredViewAsType(source, R.id.slaveTv, "field 'slaveTv'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NestedListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.shareContentLl = Utils.findRequiredViewAsType(source, R.id.shareContentLl, "field 'shareContentLl'", LinearLayout.class);
    target.shareFootLl = Utils.findRequiredViewAsType(source, R.id.shareFootLl, "field 'shareFootLl'", LinearLayout.class);
    target.qrImg = Utils.findRequiredViewAsType(source, R.id.qrImg, "field 'qrImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and the field is cleared before the views are nulled, so
    // a second call sees null and throws.
    SlaveShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its view references once its view is gone.
    target.bannerImg = null;
    target.headImg = null;
    target.slaveTv = null;
    target.flowLayout = null;
    target.listView = null;
    target.refreshLayout = null;
    target.shareContentLl = null;
    target.shareFootLl = null;
    target.qrImg = null;
  }
}
