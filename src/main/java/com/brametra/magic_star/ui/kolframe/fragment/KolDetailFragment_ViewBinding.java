/*
 * Connects a KolDetailFragment to its layout by looking up about forty required views by id,
 * checking each one's type and storing them in the fragment's fields. No click listeners are
 * attached here, so unbind only clears the fields and the stored fragment. The binding must be
 * unbound once, after which every bound field of the fragment is null.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.KeyBoardRelativeLayout;
import com.brametra.magic_star.widgets.MarqueeView;
import com.brametra.magic_star.widgets.NestedListView;
import com.brametra.magic_star.widgets.ObserverScrollview;
import com.sum.slike.SuperLikeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class KolDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value makes a second unbind throw.
   */
  private KolDetailFragment target;

  /**
   * Every lookup is required, so a layout missing any one of these ids, or holding the wrong
   * widget type, makes the constructor throw before the fragment can use any view.
   */
  @UiThread
  public KolDetailFragment_ViewBinding(KolDetailFragment target, View source) {
    this.target = target;

    // The third argument is only the text used in the exception if the lookup or the type check
    // fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", CircleImageView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.buyTv, "field 'buyTv'", TextView.class);
    target.contentExpandTv = Utils.findRequiredViewAsType(source, R.id.contentExpandTv, "field 'contentExpandTv'", ExpandableTextView.class);
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.timeLl, "field 'timeLl'", LinearLayout.class);
    target.timeTag = Utils.findRequiredViewAsType(source, R.id.timeTag, "field 'timeTag'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.coinImg = Utils.findRequiredViewAsType(source, R.id.coinImg, "field 'coinImg'", CircleImageView.class);
    target.coinNameTv = Utils.findRequiredViewAsType(source, R.id.coinNameTv, "field 'coinNameTv'", TextView.class);
    target.shifangTv = Utils.findRequiredViewAsType(source, R.id.shifangTv, "field 'shifangTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The field name differs from the view id here (tabLayout is bound from headTabLayout), so
    // renaming either side must keep both this line and the unbind line in step.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.headTabLayout, "field 'tabLayout'", TabLayout.class);
    target.keyContaner = Utils.findRequiredViewAsType(source, R.id.keyContaner, "field 'keyContaner'", KeyBoardRelativeLayout.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.contentRl, "field 'contentRl'", RelativeLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottomLl, "field 'bottomLl'", LinearLayout.class);
    target.obserScrollView = Utils.findRequiredViewAsType(source, R.id.obserScrollView, "field 'obserScrollView'", ObserverScrollview.class);
    target.releasePriceTv = Utils.findRequiredViewAsType(source, R.id.releasePriceTv, "field 'releasePriceTv'", TextView.class);
    target.initPriceTv = Utils.findRequiredViewAsType(source, R.id.initPriceTv, "field 'initPriceTv'", TextView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.totalNumTv, "field 'totalNumTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.rateTv, "field 'rateTv'", TextView.class);
    // The star and star-diamond views come as matching image and text pairs, each with its own
    // LinearLayout container.
    target.starImg = Utils.findRequiredViewAsType(source, R.id.starImg, "field 'starImg'", ImageView.class);
    target.starTv = Utils.findRequiredViewAsType(source, R.id.starTv, "field 'starTv'", TextView.class);
    target.shareContentRl = Utils.findRequiredViewAsType(source, R.id.shareContentRl, "field 'shareContentRl'", RelativeLayout.class);
    target.shareFootLl = Utils.findRequiredViewAsType(source, R.id.shareFootLl, "field 'shareFootLl'", LinearLayout.class);
    target.qrImg = Utils.findRequiredViewAsType(source, R.id.qrImg, "field 'qrImg'", ImageView.class);
    target.starLl = Utils.findRequiredViewAsType(source, R.id.starLl, "field 'starLl'", LinearLayout.class);
    target.starDiamondLl = Utils.findRequiredViewAsType(source, R.id.starDiamondLl, "field 'starDiamondLl'", LinearLayout.class);
    target.starDiamondImg = Utils.findRequiredViewAsType(source, R.id.starDiamondImg, "field 'starDiamondImg'", ImageView.class);
    target.starDiamondTv = Utils.findRequiredViewAsType(source, R.id.starDiamondTv, "field 'starDiamondTv'", TextView.class);
    target.buykolTv = Utils.findRequiredViewAsType(source, R.id.buykolTv, "field 'buykolTv'", TextView.class);
    target.sellkolTv = Utils.findRequiredViewAsType(source, R.id.sellkolTv, "field 'sellkolTv'", TextView.class);
    target.updateBatchTv = Utils.findRequiredViewAsType(source, R.id.updateBatchTv, "field 'updateBatchTv'", TextView.class);
    target.changeBatchRl = Utils.findRequiredViewAsType(source, R.id.changeBatchRl, "field 'changeBatchRl'", RelativeLayout.class);
    // linkListView is a NestedListView, so the layout must hold that widget under this id; a plain
    // ListView would fail the type check.
    target.linkListView = Utils.findRequiredViewAsType(source, R.id.linkListView, "field 'linkListView'", NestedListView.class);
    target.floatHeadLL = Utils.findRequiredViewAsType(source, R.id.floatHeadLL, "field 'floatHeadLL'", LinearLayout.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.topImg, "field 'topImg'", ImageView.class);
    // loadView is bound from the loadStarView id, another place where the field and id names
    // differ.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadStarView, "field 'loadView'", LottieAnimationView.class);
    target.loadDiamondView = Utils.findRequiredViewAsType(source, R.id.loadDiamondView, "field 'loadDiamondView'", LottieAnimationView.class);
    // superLikeLayout is bound from the snake_case id super_like_layout; the id must match the
    // layout exactly.
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be reset after the binding stops referring to the fragment.
    KolDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A view added to the constructor needs a
    // matching line here, or the fragment keeps it after unbind.
    target.refreshLayout = null;
    target.banner = null;
    target.headImg = null;
    target.marqueeView = null;
    target.nameTv = null;
    target.buyTv = null;
    target.contentExpandTv = null;
    target.timeLl = null;
    target.timeTag = null;
    target.timeTv = null;
    target.coinImg = null;
    target.coinNameTv = null;
    target.shifangTv = null;
    target.progressBar = null;
    target.tabLayout = null;
    target.keyContaner = null;
    target.contentRl = null;
    target.bottomLl = null;
    target.obserScrollView = null;
    target.releasePriceTv = null;
    target.initPriceTv = null;
    target.totalNumTv = null;
    target.rateTv = null;
    target.starImg = null;
    target.starTv = null;
    target.shareContentRl = null;
    target.shareFootLl = null;
    target.qrImg = null;
    target.starLl = null;
    target.starDiamondLl = null;
    target.starDiamondImg = null;
    target.starDiamondTv = null;
    target.buykolTv = null;
    target.sellkolTv = null;
    target.updateBatchTv = null;
    target.changeBatchRl = null;
    target.linkListView = null;
    target.floatHeadLL = null;
    target.topImg = null;
    target.loadView = null;
    target.loadDiamondView = null;
    // No listeners were attached, so there is nothing to detach after the fields are cleared.
    target.superLikeLayout = null;
  }
}
