/*
 * Attaches RankingVersionFragment's six @BindView fields to views looked up by id in the inflated
 * layout, and sets them to null on unbind so the fragment no longer refers to those views.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankingVersionFragment_ViewBinding implements Unbinder {

  private RankingVersionFragment target;

  @UiThread
  public RankingVersionFragment_ViewBinding(final RankingVersionFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the field name
    // string is used in that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ranking_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator,"field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source,R.id.appBar,"field 'mAppBarLayout'", AppBarLayout.class);
    target.rl_top_image = Utils.findRequiredViewAsType(source,R.id.rl_top_image,"field 'rl_top_image'", RelativeLayout.class);
    target.rl_ArcBg = Utils.findRequiredViewAsType(source,R.id.rl_ArcBg,"field 'rl_ArcBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingVersionFragment target = this.target;
    // target doubles as the bound flag: it is set in the constructor and cleared here, so a second
    // unbind throws instead of clearing fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRefreshLayout = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.mAppBarLayout = null;
    target.rl_top_image = null;
    target.rl_ArcBg = null;
  }
}
