/*
 * Finds the app bar, the header container and the recycler view in the inflated layout and stores
 * them in MyMagicCardFragment's fields, then nulls them when unbind is called. Each lookup throws
 * if the id is missing or the type is wrong, and a second unbind throws because the target is
 * already cleared.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

/**
 * MyMagicCardFragment视图绑定类
 */
public class MyMagicCardFragment_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind, and null afterwards; that null is the
     * already-cleared signal.
     */
    private MyMagicCardFragment target;

    @UiThread
    public MyMagicCardFragment_ViewBinding(MyMagicCardFragment target, View view) {
        this.target = target;

        target.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.appBar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(view, R.id.anime_root, "field 'mRelativeLayout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMagicCardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled so a repeated call fails at the check above.
        this.target = null;

        target.mAppBarLayout = null;
        target.mRelativeLayout = null;
        target.recyclerView = null;
    }
}
