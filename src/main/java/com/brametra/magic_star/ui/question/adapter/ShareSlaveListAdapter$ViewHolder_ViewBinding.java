/*
 * Looks up the tag and content TextViews in an inflated row and stores them in a
 * ShareSlaveListAdapter.ViewHolder; unbind clears both fields again. A missing view id fails in
 * the constructor through findRequiredViewAsType. A second unbind throws IllegalStateException
 * because the target is already null.
 */
package com.brametra.magic_star.ui.question.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class ShareSlaveListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShareSlaveListAdapter.ViewHolder target;

    @UiThread
    public ShareSlaveListAdapter$ViewHolder_ViewBinding(ShareSlaveListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tagTv = Utils.findRequiredViewAsType(source, R.id.tagTv, "field 'tagTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareSlaveListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagTv = null;
        target.contentTv = null;
    }
}
