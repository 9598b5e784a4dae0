/*
 * Looks up the RecyclerView, SmoothRefreshLayout and SuperLikeLayout in the fragment's layout and
 * assigns them to its fields; unbind sets them back to null. A missing id fails at construction in
 * findRequiredViewAsType, and a second unbind throws IllegalStateException. After unbind,
 * refreshLayout is null, which is why the fragment's registerTransitionListener and
 * setLoadMoreDisabled check it.
 */
package com.brametra.magic_star.ui.question.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.sum.slike.SuperLikeLayout;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class DiamondListFragment_ViewBinding implements Unbinder {
    private DiamondListFragment target;

    @UiThread
    public DiamondListFragment_ViewBinding(DiamondListFragment target, View source) {
        this.target = target;

        target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
        target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiamondListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyleView = null;
        target.refreshLayout = null;
        target.superLikeLayout = null;
    }
}
