/*
 * Binds the recyleView and refreshLayout fields of ApplyListFragment from the fragment's root
 * view, and clears them on unbind.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class ApplyListFragment_ViewBinding implements Unbinder {
    private ApplyListFragment target;

    /**
     * Both lookups are required, so a layout missing either id throws here with the field's name.
     */
    @UiThread
    public ApplyListFragment_ViewBinding(ApplyListFragment target, View source) {
        this.target = target;

        target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    }

    /**
     * A second unbind throws because target is already null. Afterwards both fragment fields are
     * null, so any code that touches them later will fail.
     */
    @Override
    @CallSuper
    public void unbind() {
        ApplyListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyleView = null;
        target.refreshLayout = null;
    }
}
