/*
 * Looks up NewTrendChartFragment's three bound views by id in the root view, and unbind sets them
 * to null again. A second unbind throws IllegalStateException. There are no click bindings here,
 * because the fragment attaches its listeners in code.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewTrendChartFragment_ViewBinding implements Unbinder {

    private NewTrendChartFragment target;

    @UiThread
    public NewTrendChartFragment_ViewBinding(NewTrendChartFragment target, View view) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or has another type.
        target.image_foot_gif = Utils.findRequiredViewAsType(view, R.id.image_foot_gif, "field 'image_foot_gif'", ImageView.class);
        target.trend_refreshLayout = Utils.findRequiredViewAsType(view, R.id.trend_refreshLayout, "field 'trend_refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.dealRecycler, "field 'mRecyclerView'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        NewTrendChartFragment target;
        target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.image_foot_gif = null;
        target.trend_refreshLayout = null;
        target.mRecyclerView = null;

    }


}
