/*
 * Connects KolWeituoListFragmet's recyleView and refreshLayout fields to views found under the
 * source View, and sets them back to null on unbind.
 */
package com.brametra.magic_star.ui.kolrecords.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class KolWeituoListFragmet_ViewBinding implements Unbinder {
    private KolWeituoListFragmet target;

    @UiThread
    public KolWeituoListFragmet_ViewBinding(KolWeituoListFragmet target, View source) {
        this.target = target;


        // findRequiredViewAsType throws if the id is absent or the view has another type, and
        // names the field in the message.
        target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        KolWeituoListFragmet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target cleared, a second unbind call fails at the check above instead of running
        // again.
        this.target = null;

        target.recyleView = null;
        target.refreshLayout = null;

    }
}
