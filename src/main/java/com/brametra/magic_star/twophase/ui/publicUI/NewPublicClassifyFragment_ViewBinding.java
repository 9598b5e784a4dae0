/*
 * Binds the five views of NewPublicClassifyFragment from a root view into its fields and clears
 * them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails when a
 * view is absent or has another type, so the layout must contain all five ids.
 */
package com.brametra.magic_star.twophase.ui.publicUI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewPublicClassifyFragment_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; null marks the bindings as already cleared.
     */
    private NewPublicClassifyFragment target;

    @UiThread
    public NewPublicClassifyFragment_ViewBinding(NewPublicClassifyFragment target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.classify_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.image_head_gif = Utils.findRequiredViewAsType(source, R.id.image_head_gif, "field 'image_head_gif'", ImageView.class);
        target.image_foot_gif = Utils.findRequiredViewAsType(source, R.id.image_foot_gif, "field 'image_foot_gif'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.classifyRecycler, "field 'mRecyclerView'", RecyclerView.class);
        target.list_null_data = Utils.findRequiredViewAsType(source, R.id.list_null_data, "field 'list_null_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPublicClassifyFragment target = this.target;
        // A second unbind throws instead of passing silently, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view field so the fragment holds no references to the old view tree; code
        // that reads these fields afterwards must check for null, as registerTransitionListener
        // does for mSmartRefreshLayout.
        target.mSmartRefreshLayout = null;
        target.image_head_gif = null;
        target.image_foot_gif = null;
        target.mRecyclerView = null;
        target.list_null_data = null;
    }
}
