/*
 * Binds the RecyclerView and the SmoothRefreshLayout of a WalletShouyiListFragment by id, and
 * clears them again in unbind(). These fields are null before binding and after unbinding. Calling
 * unbind() a second time throws IllegalStateException.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class WalletShouyiListFragment_ViewBinding implements Unbinder {
    private WalletShouyiListFragment target;

    @UiThread
    public WalletShouyiListFragment_ViewBinding(WalletShouyiListFragment target, View source) {
        this.target = target;

        target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletShouyiListFragment target = this.target;
        // A cleared target marks bindings that are already released, so a second call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyleView = null;
        target.refreshLayout = null;
    }
}
