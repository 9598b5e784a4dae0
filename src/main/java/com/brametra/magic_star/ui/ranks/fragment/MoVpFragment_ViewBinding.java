/*
 * Connects MoVpFragment's five annotated fields to the views inside a given root view, and clears
 * them again on unbind. The lookups in the constructor are required, so a missing view or a view
 * of another type throws at once rather than leaving a null field.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MoVpFragment_ViewBinding implements Unbinder {
    private MoVpFragment target;

    @UiThread
    public MoVpFragment_ViewBinding(MoVpFragment target, View source) {
        this.target = target;

        // Each call fails with an error naming the field if its id is absent or the view has the
        // wrong type.
        target.magicIndicatorFl = Utils.findRequiredViewAsType(source, R.id.magicIndicatorFl, "field 'magicIndicatorFl'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.topTv = Utils.findRequiredViewAsType(source, R.id.topTv, "field 'topTv'", TextView.class);
        target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottomTv, "field 'bottomTv'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoVpFragment target = this.target;
        // A second unbind throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, and then every bound field is set to null, so
        // views are not kept alive after unbind.
        this.target = null;

        target.magicIndicatorFl = null;
        target.viewPager = null;
        target.topTv = null;
        target.bottomTv = null;
        target.appBarLayout = null;
    }
}
