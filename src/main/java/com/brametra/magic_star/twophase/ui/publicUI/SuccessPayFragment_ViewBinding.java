/*
 * Binds the five views of SuccessPayFragment, which are the recommendation list, the state title
 * and three tappable texts, and releases them on unbind. Each lookup fails if its id is missing
 * from the layout or refers to a view of another type.
 */
package com.brametra.magic_star.twophase.ui.publicUI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class SuccessPayFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind.
     */
    private SuccessPayFragment target;

    @UiThread
    public SuccessPayFragment_ViewBinding(SuccessPayFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rmd_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.tvStateTitle = Utils.findRequiredViewAsType(source, R.id.tvStateTitle, "field 'tvStateTitle'", TextView.class);
        target.tvGoHome = Utils.findRequiredViewAsType(source, R.id.tvGoHome, "field 'tvGoHome'", TextView.class);
        target.tvGoDetails = Utils.findRequiredViewAsType(source, R.id.tvGoDetails, "field 'tvGoDetails'", TextView.class);
        target.tvReplace = Utils.findRequiredViewAsType(source, R.id.tvReplace, "field 'tvReplace'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuccessPayFragment target = this.target;
        // Unbinding twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's references to its view tree; any later use of these fields sees
        // null.
        target.mRecyclerView = null;
        target.tvStateTitle = null;
        target.tvGoHome = null;
        target.tvGoDetails = null;
        target.tvReplace = null;
    }
}
