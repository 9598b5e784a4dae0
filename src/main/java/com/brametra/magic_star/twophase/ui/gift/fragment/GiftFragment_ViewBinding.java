/*
 * Assigns GiftFragment's annotated view fields from the inflated layout and routes clicks on the
 * three shortcut rows to its onClickListener. unbind reverses both steps and may run only once.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GiftFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private GiftFragment target;

  /**
   * The three clickable rows are kept here so unbind can detach their listeners.
   */
  private View allCategoriesView;
  private View goToHtmlView;
  private View rankView;

  @UiThread
  public GiftFragment_ViewBinding(final GiftFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has the wrong type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.market_coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.home_appBar = Utils.findRequiredViewAsType(source, R.id.market_appBar, "field 'home_appBar'", AppBarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.marketMagicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.market_pager, "field 'mViewPager'", ViewPager.class);
    // The row is looked up as a plain View first, so the same reference serves both for the typed
    // field and for listener removal.
    View allCategoriesClick = Utils.findRequiredView(source, R.id.lineGoToAllCategories, "field 'lineGoToAllCategories' and method 'onClickListener'");
    target.lineGoToAllCategories = Utils.castView(allCategoriesClick, R.id.lineGoToAllCategories, "field 'lineGoToAllCategories'", LinearLayout.class);
    allCategoriesView = allCategoriesClick;
    // DebouncingOnClickListener drops a click that arrives while another click's re-enable is
    // still pending on the main thread, and this gate is shared by all such listeners.
    allCategoriesClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
    View goToHtmlClick = Utils.findRequiredView(source, R.id.goToHtml, "field 'goToHtml' and method 'onClickListener'");
    target.goToHtml = Utils.castView(goToHtmlClick, R.id.goToHtml, "field 'goToHtml'", LinearLayout.class);
    goToHtmlView = goToHtmlClick;
    goToHtmlClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
    View rankClick = Utils.findRequiredView(source, R.id.lineGoToRank, "field 'lineGoToRank' and method 'onClickListener'");
    target.lineGoToRank = Utils.castView(rankClick, R.id.lineGoToRank, "field 'lineGoToRank'", LinearLayout.class);
    rankView = rankClick;
    rankClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftFragment target = this.target;
    // Calling unbind twice is rejected instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views past the lifetime of its view
    // hierarchy.
    target.mSmartRefreshLayout = null;
    target.image_head_gif = null;
    target.mCoordinatorLayout = null;
    target.home_appBar = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.lineGoToAllCategories = null;
    target.goToHtml = null;
    target.lineGoToRank = null;

    // Removing listeners breaks the reference from the views back to the fragment held by the
    // anonymous listeners.
    allCategoriesView.setOnClickListener(null);
    allCategoriesView = null;
    goToHtmlView.setOnClickListener(null);
    goToHtmlView = null;
    rankView.setOnClickListener(null);
    rankView = null;
  }
}
