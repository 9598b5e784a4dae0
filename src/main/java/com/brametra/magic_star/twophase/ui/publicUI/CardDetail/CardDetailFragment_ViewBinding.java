/*
 * Wires a CardDetailFragment's view fields to the views in its inflated layout and routes clicks
 * on six views to the fragment's onClickListener. The constructor looks up each id under source,
 * casts it and stores it in the target's field. Views with click handlers are also kept in this
 * object's own fields so unbind can detach them. unbind is the reverse: it clears every field and
 * listener, and may be called only once, after the constructor.
 */
package com.brametra.magic_star.twophase.ui.publicUI.CardDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CardDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which also marks that the bindings were already
   * cleared.
   */
  private CardDetailFragment target;

  /**
   * References to the six clickable views, kept only so unbind can remove their listeners;
   * showStatusPrice, showNumBer, tvConsume and doneTv get no field on the fragment.
   */
  private View cardHeadView;

  private View tvSellView;

  private View showStatusPriceView;

  private View showNumberView;

  private View tvConsumeView;

  private View doneView;

  @UiThread
  public CardDetailFragment_ViewBinding(final CardDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in the quoted text, if the id is
    // absent from source or the view is not of the expected class, so a layout missing any of
    // these ids fails here rather than later with a null field.
    target.line_mall_refresh = Utils.findRequiredViewAsType(source, R.id.line_mall_refresh, "field 'line_mall_refresh'", LinearLayout.class);
    target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.card_details_bg = Utils.findRequiredViewAsType(source, R.id.card_details_bg, "field 'card_details_bg'", RelativeLayout.class);
    // The field name differs from the id here: mAppBarLayout binds card_appBar, and cardBg below
    // binds card_image_bg.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.card_appBar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.shareFootLl = Utils.findRequiredViewAsType(source, R.id.shareFootLl, "field 'shareFootLl'", LinearLayout.class);
    target.qrImg = Utils.findRequiredViewAsType(source, R.id.qrImg, "field 'qrImg'", ImageView.class);
    target.relativeBg = Utils.findRequiredViewAsType(source, R.id.relativeBg, "field 'relativeBg'", RelativeLayout.class);
    target.cardBg = Utils.findRequiredViewAsType(source, R.id.card_image_bg, "field 'cardBg'", ImageView.class);
    View view;
    // The shared local view holds each clickable view long enough to cast it into a fragment
    // field, keep it for unbind and attach a listener.
    view = Utils.findRequiredView(source, R.id.card_head, "field 'cardHead' and method 'onClickListener'");
    target.cardHead = Utils.castView(view, R.id.card_head, "field 'cardHead'", CircleImageView.class);
    cardHeadView = view;
    // DebouncingOnClickListener drops rapid repeat taps; every clickable view forwards to the same
    // onClickListener, which has to tell them apart by the view it receives, for example by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.card_name = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'card_name'", TextView.class);
    target.card_content = Utils.findRequiredViewAsType(source, R.id.card_content, "field 'card_content'", TextView.class);
    target.card_label = Utils.findRequiredViewAsType(source, R.id.card_label, "field 'card_label'", LinearLayout.class);
    target.card_platform = Utils.findRequiredViewAsType(source, R.id.card_platform, "field 'card_platform'", LinearLayout.class);
    target.detail_price = Utils.findRequiredViewAsType(source, R.id.detail_price, "field 'detail_price'", TextView.class);
    target.detail_new_price = Utils.findRequiredViewAsType(source, R.id.detail_new_price, "field 'detail_new_price'", TextView.class);
    target.detail_person_price = Utils.findRequiredViewAsType(source, R.id.detail_person_price, "field 'detail_person_price'", TextView.class);
    target.detail_cart_number = Utils.findRequiredViewAsType(source, R.id.detail_cart_number, "field 'detail_cart_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSell, "field 'tvSell' and method 'onClickListener'");
    target.tvSell = Utils.castView(view, R.id.tvSell, "field 'tvSell'", TextView.class);
    tvSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.card_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.card_pager, "field 'viewPager'", ViewPager.class);
    // From here on the views are bound only for clicks: the fragment gets no field for them, so
    // the fields of this object are their only handles.
    view = Utils.findRequiredView(source, R.id.showStatusPrice, "method 'onClickListener'");
    showStatusPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showNumBer, "method 'onClickListener'");
    showNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConsume, "method 'onClickListener'");
    tvConsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doneTv, "method 'onClickListener'");
    doneView = view;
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
    CardDetailFragment target = this.target;
    // A second call fails here instead of touching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the view hierarchy, so code that
    // reads them after unbind sees null.
    target.line_mall_refresh = null;
    target.image_head_gif = null;
    target.refreshLayout = null;
    target.card_details_bg = null;
    target.mAppBarLayout = null;
    target.shareFootLl = null;
    target.qrImg = null;
    target.relativeBg = null;
    target.cardBg = null;
    target.cardHead = null;
    target.card_name = null;
    target.card_content = null;
    target.card_label = null;
    target.card_platform = null;
    target.detail_price = null;
    target.detail_new_price = null;
    target.detail_person_price = null;
    target.detail_cart_number = null;
    target.tvSell = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that reference target.
    cardHeadView.setOnClickListener(null);
    cardHeadView = null;
    tvSellView.setOnClickListener(null);
    tvSellView = null;
    showStatusPriceView.setOnClickListener(null);
    showStatusPriceView = null;
    showNumberView.setOnClickListener(null);
    showNumberView = null;
    tvConsumeView.setOnClickListener(null);
    tvConsumeView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
