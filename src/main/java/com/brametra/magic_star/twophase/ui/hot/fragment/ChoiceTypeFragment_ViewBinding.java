/*
 * Fills ChoiceTypeFragment's four view fields with views found by id under the given root and sets
 * them back to null on unbind. ButterKnife's findRequiredView throws if an id is absent from the
 * layout.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.MaxHeightRecyleView;

public class ChoiceTypeFragment_ViewBinding implements Unbinder {
    private ChoiceTypeFragment target;

    @UiThread
    public ChoiceTypeFragment_ViewBinding(ChoiceTypeFragment target, View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", MaxHeightRecyleView.class);
        target.menuImg = Utils.findRequiredView(source, R.id.menuImg, "field 'menuImg'");
        target.contentLl = Utils.findRequiredView(source, R.id.contentLl, "field 'contentLl'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ChoiceTypeFragment target = this.target;
        // Unbinding is allowed once; target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are cleared, ChoiceTypeFragment's animator checks for null before
        // touching the views.
        target.emptyView = null;
        target.recyleView = null;
        target.menuImg = null;
        target.contentLl = null;
    }
}
