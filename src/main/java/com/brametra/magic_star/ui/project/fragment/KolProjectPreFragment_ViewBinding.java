/*
 * Binds the thirteen views that KolProjectPreFragment marks with @BindView. Each one is looked up
 * by id in the inflated layout and assigned to the fragment's package-visible fields. unbind nulls
 * every field again and detaches from the target. That target must therefore outlive the binding
 * only until unbind is called.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.ExpandableTextView;
import com.nex3z.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class KolProjectPreFragment_ViewBinding implements Unbinder {
  private KolProjectPreFragment target;

  @UiThread
  public KolProjectPreFragment_ViewBinding(KolProjectPreFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or if the found view has a different
    // class. Binding therefore fails fast rather than leaving a null field.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.contentExpandTv = Utils.findRequiredViewAsType(source, R.id.contentExpandTv, "field 'contentExpandTv'", ExpandableTextView.class);
    target.coinImg = Utils.findRequiredViewAsType(source, R.id.coinImg, "field 'coinImg'", CircleImageView.class);
    target.coinNameTv = Utils.findRequiredViewAsType(source, R.id.coinNameTv, "field 'coinNameTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bgImg, "field 'bgImg'", ImageView.class);
    target.headRl = Utils.findRequiredViewAsType(source, R.id.headRl, "field 'headRl'", RelativeLayout.class);
    target.linkLl = Utils.findRequiredViewAsType(source, R.id.linkLl, "field 'linkLl'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.initPriceTv = Utils.findRequiredViewAsType(source, R.id.initPriceTv, "field 'initPriceTv'", TextView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.totalNumTv, "field 'totalNumTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KolProjectPreFragment target = this.target;
    // Nulling target first means a repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field drops the fragment's references to the view hierarchy once
    // unbinding happens.
    target.headImg = null;
    target.nameTv = null;
    target.contentExpandTv = null;
    target.coinImg = null;
    target.coinNameTv = null;
    target.progressBar = null;
    target.bgImg = null;
    target.headRl = null;
    target.linkLl = null;
    target.flowLayout = null;
    target.initPriceTv = null;
    target.totalNumTv = null;
    target.refreshLayout = null;
  }
}
