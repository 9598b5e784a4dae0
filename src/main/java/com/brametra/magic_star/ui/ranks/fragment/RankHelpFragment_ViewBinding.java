/*
 * Fills RankHelpFragment's title, content and refresh layout fields from a root view, and clears
 * them on unbind. Each lookup is required, so a missing id or wrong view type throws in the
 * constructor.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class RankHelpFragment_ViewBinding implements Unbinder {
    private RankHelpFragment target;

    @UiThread
    public RankHelpFragment_ViewBinding(RankHelpFragment target, View source) {
        this.target = target;

        // A failure here reports the field name given in the description string.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankHelpFragment target = this.target;
        // Calling unbind twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's bound fields are null, and code that touches them must check
        // for that.
        target.titleTv = null;
        target.contentTv = null;
        target.refreshLayout = null;
    }
}
