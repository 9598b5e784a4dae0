/*
 * Connects HomeFragment's view fields to views in its layout. The constructor finds each view by
 * its id and stores it on the fragment, and unbind clears the same eleven fields. Each lookup
 * fails if its id is missing or the view has a different type, so the layout must hold all of
 * them.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind and doubles as an "already unbound" marker.
     */
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is missing or
        // of another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.home_coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.home_appBar = Utils.findRequiredViewAsType(source, R.id.home_appBar, "field 'home_appBar'", AppBarLayout.class);
        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", LinearLayout.class);
        target.line_goToSearch = Utils.findRequiredViewAsType(source, R.id.line_goToSearch, "field 'line_goToSearch'", LinearLayout.class);
        target.line_go_sq = Utils.findRequiredViewAsType(source, R.id.line_go_sq, "field 'line_go_sq'", LinearLayout.class);
        target.home_scroll_line = Utils.findRequiredViewAsType(source, R.id.home_scroll_line, "field 'home_scroll_line'", LinearLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mall_banner, "field 'mBanner'", Banner.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.home_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the fragment no longer holds references to the destroyed
        // views; they must not be used after this.
        target.refreshLayout = null;
        target.image_head_gif = null;
        target.mCoordinatorLayout = null;
        target.home_appBar = null;
        target.top_view = null;
        target.line_goToSearch = null;
        target.line_go_sq = null;
        target.home_scroll_line = null;
        target.mBanner = null;
        target.magicIndicator = null;
        target.viewPager = null;
    }
}
