/*
 * Links CommentFragment's annotated view fields to views found in the given root, on top of what
 * the base list-page binding sets up. It also routes clicks on the like and share buttons to
 * onViewClicked through debounced listeners. Each lookup throws if its id is missing or has the
 * wrong type. unbind clears the fields and listeners set here, then hands over to the base unbind,
 * and a second call throws.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.d.lib.ui.layout.heartlayout.TCHeartLayout;
import com.brametra.magic_star.R;
import com.brametra.magic_star.ui.common.BaseListPageFragment_ViewBinding;
import com.brametra.magic_star.widgets.comment.InputView;

public class CommentFragment_ViewBinding extends BaseListPageFragment_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private CommentFragment target3;

  private View dianzanView;

  private View transmitView;

  @UiThread
  public CommentFragment_ViewBinding(final CommentFragment target3, View source) {
    super(target3, source);

    this.target3 = target3;

    target3.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", InputView.class);
    target3.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottomLl, "field 'bottomLl'", LinearLayout.class);
    target3.heartLayout = Utils.findRequiredViewAsType(source, R.id.heartLayout, "field 'heartLayout'", TCHeartLayout.class);
    View view;
    // One lookup serves both the dianzanImg field and its click handler; the raw view is also kept
    // so unbind can detach the listener.
    target3.dianzanImg = Utils.castView(view = Utils.findRequiredView(source, R.id.dianzanImg, "field 'dianzanImg' and method 'onViewClicked'"), R.id.dianzanImg, "field 'dianzanImg'", ImageView.class);
    dianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.onViewClicked(p0);
      }
    });
    target3.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
    target3.image_foot_gif = Utils.findRequiredViewAsType(source, R.id.image_foot_gif, "field 'image_foot_gif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.transmitImg, "method 'onViewClicked'");
    transmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentFragment target3 = this.target3;
    if(target3 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target3 = null;

    target3.inputView = null;
    target3.bottomLl = null;
    target3.heartLayout = null;
    target3.dianzanImg = null;
    target3.image_head_gif = null;
    target3.image_foot_gif = null;

    // Listeners are removed before the stored views are dropped, so the views stop holding the
    // fragment.
    dianzanView.setOnClickListener(null);
    dianzanView = null;
    transmitView.setOnClickListener(null);
    transmitView = null;

    super.unbind();
  }
}
