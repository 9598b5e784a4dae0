/*
 * Wires TimeShelfDetailFragment's view fields to the inflated layout and later undoes that. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it into
 * the fragment. Four of these views (the header avatar, confirm purchase, go-to-buy-card and buy
 * card) also get click listeners, and all four forward to the fragment's single onClickListener,
 * which must tell them apart by the clicked view. unbind may run only once; after it, the bound
 * fields are null and those four views hold no listener.
 */
package com.brametra.magic_star.twophase.ui.publicUI.TimeShelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.views.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TimeShelfDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and treats null as a sign of a second call.
   */
  private TimeShelfDetailFragment target;

  /**
   * These four fields keep the clickable views so unbind can still detach their listeners after
   * the fragment's own fields are cleared.
   */
  private View viewHeadUserHeadImg;

  private View viewTvConfirmPurchase;

  private View viewGoToBuyCard;

  private View viewTvBuyCard;

  /**
   * Must run on the UI thread; source is the root whose subtree holds every listed id.
   */
  @UiThread
  public TimeShelfDetailFragment_ViewBinding(final TimeShelfDetailFragment target, View source) {
    this.target = target;

    // Each required lookup throws, with a message naming the field, when the id is missing from
    // source or the view has another type. A layout change that drops or retypes any of these ids
    // therefore breaks binding for the whole screen.
    target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.time_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.time_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.time_pager, "field 'viewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.time_appBar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.shareFootLl = Utils.findRequiredViewAsType(source, R.id.shareFootLl, "field 'shareFootLl'", LinearLayout.class);
    target.qrImg = Utils.findRequiredViewAsType(source, R.id.qrImg, "field 'qrImg'", ImageView.class);
    target.time_details_bg = Utils.findRequiredViewAsType(source, R.id.time_details_bg, "field 'time_details_bg'", RelativeLayout.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    // For views that also take a click, lookup and cast are split, so the same View reference is
    // both assigned to the field and kept for unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.head_user_headImg, "field 'head_user_headImg' and method 'onClickListener'");
    target.head_user_headImg = Utils.castView(view, R.id.head_user_headImg, "field 'head_user_headImg'", RoundCornerImageView.class);
    viewHeadUserHeadImg = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been reset
    // on the main thread, so a quick double tap calls onClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.head_time_userName = Utils.findRequiredViewAsType(source, R.id.head_time_userName, "field 'head_time_userName'", TextView.class);
    target.head_time_content = Utils.findRequiredViewAsType(source, R.id.head_time_content, "field 'head_time_content'", TextView.class);
    target.tvOrderTimes = Utils.findRequiredViewAsType(source, R.id.tvOrderTimes, "field 'tvOrderTimes'", TextView.class);
    target.tvRedRanking = Utils.findRequiredViewAsType(source, R.id.tvRedRanking, "field 'tvRedRanking'", TextView.class);
    target.tvFansGroup = Utils.findRequiredViewAsType(source, R.id.tvFansGroup, "field 'tvFansGroup'", TextView.class);
    target.tvTotalFloor = Utils.findRequiredViewAsType(source, R.id.tvTotalFloor, "field 'tvTotalFloor'", TextView.class);
    target.card_label = Utils.findRequiredViewAsType(source, R.id.card_label, "field 'card_label'", LinearLayout.class);
    target.ivPlatform = Utils.findRequiredViewAsType(source, R.id.iv_platform_logo, "field 'ivPlatform'", ImageView.class);
    target.line_fw = Utils.findRequiredViewAsType(source, R.id.line_fw, "field 'line_fw'", LinearLayout.class);
    target.selectRecycler = Utils.findRequiredViewAsType(source, R.id.selectionRecycler, "field 'selectRecycler'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.isServiceLine, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvConfirmPurchase, "field 'tvConfirmPurchase' and method 'onClickListener'");
    target.tvConfirmPurchase = Utils.castView(view, R.id.tvConfirmPurchase, "field 'tvConfirmPurchase'", TextView.class);
    viewTvConfirmPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.iv_isCardNum = Utils.findRequiredViewAsType(source, R.id.iv_isCardNum, "field 'iv_isCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goToBuyCard, "field 'goToBuyCard' and method 'onClickListener'");
    target.goToBuyCard = Utils.castView(view, R.id.goToBuyCard, "field 'goToBuyCard'", TextView.class);
    viewGoToBuyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.line_transaction = Utils.findRequiredViewAsType(source, R.id.line_transaction, "field 'line_transaction'", LinearLayout.class);
    target.iv_imageHead = Utils.findRequiredViewAsType(source, R.id.iv_imageHead, "field 'iv_imageHead'", CircleImageView.class);
    target.tv_isCardNum = Utils.findRequiredViewAsType(source, R.id.tv_isCardNum, "field 'tv_isCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBuyCard, "field 'tvBuyCard' and method 'onClickListener'");
    target.tvBuyCard = Utils.castView(view, R.id.tvBuyCard, "field 'tvBuyCard'", TextView.class);
    viewTvBuyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeShelfDetailFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard also trips if unbind is called again after
    // a later step here has thrown.
    this.target = null;

    // Drops every fragment reference to the bound views; any later use of these fields shows up as
    // a NullPointerException.
    target.image_head_gif = null;
    target.refreshLayout = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.mAppBarLayout = null;
    target.shareFootLl = null;
    target.qrImg = null;
    target.time_details_bg = null;
    target.imageBg = null;
    target.head_user_headImg = null;
    target.head_time_userName = null;
    target.head_time_content = null;
    target.tvOrderTimes = null;
    target.tvRedRanking = null;
    target.tvFansGroup = null;
    target.tvTotalFloor = null;
    target.card_label = null;
    target.ivPlatform = null;
    target.line_fw = null;
    target.selectRecycler = null;
    target.mLinearLayout = null;
    target.tvConfirmPurchase = null;
    target.iv_isCardNum = null;
    target.goToBuyCard = null;
    target.line_transaction = null;
    target.iv_imageHead = null;
    target.tv_isCardNum = null;
    target.tvBuyCard = null;

    // Each listener's anonymous class captures target, so detaching them removes the views' path
    // back to the fragment.
    viewHeadUserHeadImg.setOnClickListener(null);
    viewHeadUserHeadImg = null;
    viewTvConfirmPurchase.setOnClickListener(null);
    viewTvConfirmPurchase = null;
    viewGoToBuyCard.setOnClickListener(null);
    viewGoToBuyCard = null;
    viewTvBuyCard.setOnClickListener(null);
    viewTvBuyCard = null;
  }
}
