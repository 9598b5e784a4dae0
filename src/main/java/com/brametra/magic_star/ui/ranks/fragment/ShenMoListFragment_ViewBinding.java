/*
 * Fills ShenMoListFragment's list, refresh layout and background image fields from a root view,
 * and sets them back to null on unbind. Every lookup is required and type-checked, so a layout
 * without one of these ids throws as soon as binding starts.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class ShenMoListFragment_ViewBinding implements Unbinder {
    private ShenMoListFragment target;

    @UiThread
    public ShenMoListFragment_ViewBinding(ShenMoListFragment target, View source) {
        this.target = target;

        target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
        // bgImg must be an ImageView, since the parallax code changes its layout params.
        target.bgImg = Utils.findRequiredViewAsType(source, R.id.bgImg, "field 'bgImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShenMoListFragment target = this.target;
        // Unbinding a second time throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyleView = null;
        target.refreshLayout = null;
        // A null bgImg tells posted parallax tasks to skip their work.
        target.bgImg = null;
    }
}
