/*
 * Looks up the fragment's RecyclerView in the inflated view when it is bound, and clears that
 * field again on unbind.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Categories;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class AllCategoriesFragment_ViewBinding implements Unbinder {
    private AllCategoriesFragment target;

    @UiThread
    public AllCategoriesFragment_ViewBinding(AllCategoriesFragment target, View source) {
        this.target = target;
        // Throws if no view with this id exists or it is not a RecyclerView; the quoted field name
        // appears in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_categories_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCategoriesFragment target = this.target;
        // Unbinding is single use: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
