/*
 * Finds the required InnerRecycleView in the inflated layout, stores it in
 * RecommendFragment.reView, and clears it when unbind is called; a second unbind throws.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.InnerRecycleView;

/**
 * RecommendFragment视图绑定类
 */
public class RecommendFragment_ViewBinding implements Unbinder
{
    private RecommendFragment target;

    @UiThread
    public RecommendFragment_ViewBinding(RecommendFragment target, View view) {
        this.target = target;

        // Throws when the recycler id is missing or the view has another type.
        target.reView = Utils.findRequiredViewAsType(view, R.id.recyleView, "field 'reView'", InnerRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.reView = null;
    }
}
