/*
 * Binds NewClassifyFragment's view fields to views found by id in the given root. Clicks on the
 * three header rows are routed to the fragment's onClickListener through ButterKnife's debouncing
 * listener. unbind clears every field and detaches the click listeners; a second call throws
 * IllegalStateException.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class NewClassifyFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private NewClassifyFragment target;
    /**
     * The clickable rows are kept here apart from the target's fields, so unbind can still remove
     * their listeners after those fields are set to null.
     */
    private View allCategoriesView;
    private View goToHtmlView;
    private View rankView;

    @UiThread
    public NewClassifyFragment_ViewBinding(final NewClassifyFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or has another type, and names the
        // quoted field in the message.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.all_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.image_head_gif = Utils.findRequiredViewAsType(view, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(view, R.id.classifyMagicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.classify_view_pager, "field 'mViewPager'", ViewPager.class);
        // The same local is reused for each clickable row: the view is found, cast to LinearLayout
        // for the field, stored, and then given a listener.
        View view1 = Utils.findRequiredView(view,R.id.lineGoToAllCategories,"field 'lineGoToAllCategories' and method 'onClickListener'");
        target.lineGoToAllCategories = Utils.castView(view1,R.id.lineGoToAllCategories,"field 'lineGoToAllCategories'", LinearLayout.class);
        allCategoriesView = view1;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the next
        // main-thread pass, so a fast double tap starts only one fragment.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickListener(view);
            }
        });
        view1 = Utils.findRequiredView(view,R.id.goToActivityHtml,"field 'goToActivityHtml' and method 'onClickListener'");
        target.goToActivityHtml = Utils.castView(view1,R.id.goToActivityHtml,"field 'goToActivityHtml'", LinearLayout.class);
        goToHtmlView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickListener(view);
            }
        });
        view1 = Utils.findRequiredView(view,R.id.lineGoToRank,"field 'lineGoToRank' and method 'onClickListener'");
        target.lineGoToRank = Utils.castView(view1,R.id.lineGoToRank,"field 'lineGoToRank'", LinearLayout.class);
        rankView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickListener(view);
            }
        });

    }

    /**
     * The first call sets target to null, so the check below throws on any later call.
     */
    @Override
    @CallSuper
    public void unbind() {

        NewClassifyFragment target;
        target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;
        target.mSmartRefreshLayout = null;
        target.image_head_gif =  null;
        target.magicIndicator = null;
        target.mViewPager = null;
        target.lineGoToAllCategories =  null;
        target.goToActivityHtml = null;
        target.lineGoToRank = null;
        // Removing the listeners drops the anonymous listeners, each of which holds a reference to
        // the target fragment.
        allCategoriesView.setOnClickListener(null);
        allCategoriesView = null;
        goToHtmlView.setOnClickListener(null);
        goToHtmlView = null;
        rankView.setOnClickListener(null);
        rankView = null;
    }
}
