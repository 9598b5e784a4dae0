/*
 * Connects the six views that GiftDetailFragment marks with @BindView to the fragment's fields,
 * after the base binding has handled the inherited ones, and clears them again in unbind. Each
 * lookup throws if the id is missing or the view has the wrong type.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.ui.common.BaseListPageFragment_ViewBinding;

public class GiftDetailFragment_ViewBinding extends BaseListPageFragment_ViewBinding {
  private GiftDetailFragment target;

  @UiThread
  public GiftDetailFragment_ViewBinding(GiftDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
    target.image_foot_gif = Utils.findRequiredViewAsType(source, R.id.image_foot_gif, "field 'image_foot_gif'", ImageView.class);
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.getTvRed = Utils.findRequiredViewAsType(source, R.id.getTvRed, "field 'getTvRed'", TextView.class);
    target.want_sell = Utils.findRequiredViewAsType(source, R.id.want_sell, "field 'want_sell'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftDetailFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_head_gif = null;
    target.image_foot_gif = null;
    target.statusView = null;
    target.appbar = null;
    target.getTvRed = null;
    target.want_sell = null;

    // This class's fields are cleared first, then the base binding clears its own.
    super.unbind();
  }
}
