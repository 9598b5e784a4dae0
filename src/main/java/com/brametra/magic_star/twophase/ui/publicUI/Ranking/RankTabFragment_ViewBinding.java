/*
 * Binds RankTabFragment's three @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankTabFragment_ViewBinding implements Unbinder {
    private RankTabFragment target;

    @UiThread
    public RankTabFragment_ViewBinding(RankTabFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has another type, naming the field
        // in its message.
        target.mRefreshLayout =  Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.image_foot_gif = Utils.findRequiredViewAsType(source,R.id.image_foot_gif,"field 'image_foot_gif'",ImageView.class);
        target.mRecyclerView =  Utils.findRequiredViewAsType(source, R.id.ranks_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankTabFragment target = this.target;
        // unbind can run once per binding; a second call throws because target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.image_foot_gif = null;
        target.mRecyclerView = null;
    }
}
