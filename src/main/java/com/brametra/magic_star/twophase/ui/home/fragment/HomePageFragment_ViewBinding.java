/*
 * Finds five required views in the inflated fragment layout by resource id and stores them in the
 * HomePageFragment's fields, then clears those fields when unbind is called. The constructor needs
 * the root view after inflation. unbind works once: a second call finds the target already cleared
 * and throws.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.romainpiel.shimmer.ShimmerTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * HomePageFragment视图绑定类
 */
public class HomePageFragment_ViewBinding implements Unbinder
{
    /**
     * Holds the fragment until unbind, and null afterwards, which is how a repeated unbind is
     * detected.
     */
    private HomePageFragment target;

    @UiThread
    public HomePageFragment_ViewBinding(HomePageFragment target, View view) {
        this.target = target;

        // Throws if the id is missing from the layout or the view has another type; the quoted
        // field name is used in that error message.
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.image_foot_gif = Utils.findRequiredViewAsType(view, R.id.image_foot_gif, "field 'image_foot_gif'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.pull_recycler, "field 'mRecyclerView'", RecyclerView.class);
        // The loading layout is kept as a plain View, so there is no type check.
        target.loading_layout = Utils.findRequiredView(view, R.id.loading_layout, "field 'loading_layout'");
        target.shimmer_tv = Utils.findRequiredViewAsType(view, R.id.shimmer_tv, "field 'shimmer_tv'", ShimmerTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields so that any later unbind fails fast.
        this.target = null;

        target.refreshLayout = null;
        target.image_foot_gif = null;
        target.mRecyclerView = null;
        target.loading_layout = null;
        target.shimmer_tv = null;
    }
}
