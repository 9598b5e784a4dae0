/*
 * Wires the three fields of NoticeListAdapter.ViewHolder to views found in an inflated row, and
 * clears them again on unbind.
 */
package com.brametra.magic_star.ui.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class NoticeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NoticeListAdapter.ViewHolder target;

    /**
     * Each lookup is required, so a row layout lacking timeTv, icon or contentTv fails here with
     * an exception naming the field, instead of leaving it null.
     */
    @UiThread
    public NoticeListAdapter$ViewHolder_ViewBinding(NoticeListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    }

    /**
     * Clearing target first makes a second unbind throw, rather than quietly nulling fields a
     * second time.
     */
    @Override
    @CallSuper
    public void unbind() {
        NoticeListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTv = null;
        target.icon = null;
        target.contentTv = null;
    }
}
