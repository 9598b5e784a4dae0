/*
 * Wires the five @BindView fields of DataDetailsFragment to views found in the inflated root, and
 * sets them back to null on unbind.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataDetailsFragment_ViewBinding implements Unbinder {
    private DataDetailsFragment target;

    @UiThread
    public DataDetailsFragment_ViewBinding(DataDetailsFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has a different type, naming the quoted field in
        // the message.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.title_bottom_center, "field 'mTextView'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dataRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_dataList, "field 'mRecyclerView'", RecyclerView.class);
        target.line_bottom_describe =Utils.findRequiredViewAsType(source, R.id.line_bottom_describe, "field 'line_bottom_describe'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DataDetailsFragment target = this.target;
        // A second unbind fails here, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a repeated call is caught by the check above.
        this.target = null;

        // Drops the fragment's references to its views so they are not reached after unbinding.
        target.mTextView = null;
        target.refreshLayout = null;
        target.image_head_gif = null;
        target.mRecyclerView = null;
        target.line_bottom_describe = null;
    }
}
