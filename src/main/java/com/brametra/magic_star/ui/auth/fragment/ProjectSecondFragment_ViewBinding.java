/*
 * Finds the fragment's views by id in the inflated layout, assigns them to the fragment's fields,
 * and wires debounced click handlers on six views. All six handlers call the single
 * target.onViewClicked(View), so that method must tell the views apart by the view it receives.
 * The binding keeps its own references to every clickable view so that unbind can detach their
 * listeners after the fragment's fields are nulled. Build it once after the layout exists and call
 * unbind once afterwards.
 */
package com.brametra.magic_star.ui.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.NestEdittext;
import com.brametra.magic_star.widgets.NestedListView;
import com.nex3z.flowlayout.FlowLayout;

public class ProjectSecondFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It stays set until unbind, which nulls it and so marks the binding as
   * cleared.
   */
  private ProjectSecondFragment target;

  /**
   * The clickable views are kept here as well as in the fragment. submitTv and noticeLl have no
   * fragment field, so unbind can only reach them through these references.
   */
  private View viewHeadImg;

  private View viewSetBigPicImg;

  private View viewBrifTv;

  private View viewThingTv;

  private View viewSubmitTv;

  private View viewNoticeLl;

  /**
   * Each lookup throws if the id is missing from source or if the view is of the wrong type. The
   * quoted string names the field and method in that error message.
   */
  @UiThread
  public ProjectSecondFragment_ViewBinding(final ProjectSecondFragment target, View source) {
    this.target = target;

    View view;
    target.setBigPicTagLl = Utils.findRequiredViewAsType(source, R.id.setBigPicTagLl, "field 'setBigPicTagLl'", LinearLayout.class);
    target.headImgTagRl = Utils.findRequiredViewAsType(source, R.id.headImgTagRl, "field 'headImgTagRl'", RelativeLayout.class);
    // The untyped view is fetched first because it is needed twice: once cast for the field and
    // once for the listener.
    view = Utils.findRequiredView(source, R.id.setBigPicImg, "field 'setBigPicImg' and method 'onViewClicked'");
    target.setBigPicImg = Utils.castView(view, R.id.setBigPicImg, "field 'setBigPicImg'", ImageView.class);
    viewSetBigPicImg = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous click
    // has been processed, so a double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'onViewClicked'");
    target.headImg = Utils.castView(view, R.id.headImg, "field 'headImg'", ImageView.class);
    viewHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.thingTv, "field 'thingTv' and method 'onViewClicked'");
    target.thingTv = Utils.castView(view, R.id.thingTv, "field 'thingTv'", TextView.class);
    viewThingTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NestedListView.class);
    view = Utils.findRequiredView(source, R.id.brifTv, "field 'brifTv' and method 'onViewClicked'");
    target.brifTv = Utils.castView(view, R.id.brifTv, "field 'brifTv'", TextView.class);
    viewBrifTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.qqEdit = Utils.findRequiredViewAsType(source, R.id.qqEdit, "field 'qqEdit'", NestEdittext.class);
    target.wxEdit = Utils.findRequiredViewAsType(source, R.id.wxEdit, "field 'wxEdit'", NestEdittext.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", NestEdittext.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.addressEdit, "field 'addressEdit'", NestEdittext.class);
    target.otherEdit = Utils.findRequiredViewAsType(source, R.id.otherEdit, "field 'otherEdit'", NestEdittext.class);
    // submitTv is only looked up to attach a click handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.submitTv, "method 'onViewClicked'");
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeLl, "method 'onViewClicked'");
    viewNoticeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws, because the first call already set target to null. The local copy lets
   * the fields be cleared after the member is nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setBigPicTagLl = null;
    target.headImgTagRl = null;
    target.setBigPicImg = null;
    target.headImg = null;
    target.titleTv = null;
    target.thingTv = null;
    target.flowLayout = null;
    target.listView = null;
    target.brifTv = null;
    target.qqEdit = null;
    target.wxEdit = null;
    target.phoneEdit = null;
    target.addressEdit = null;
    target.otherEdit = null;

    // Removing the listeners stops the views from holding the anonymous handlers, which reference
    // the fragment.
    viewSetBigPicImg.setOnClickListener(null);
    viewSetBigPicImg = null;
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewThingTv.setOnClickListener(null);
    viewThingTv = null;
    viewBrifTv.setOnClickListener(null);
    viewBrifTv = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
    viewNoticeLl.setOnClickListener(null);
    viewNoticeLl = null;
  }
}
