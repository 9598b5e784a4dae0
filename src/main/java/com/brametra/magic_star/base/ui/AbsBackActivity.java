/*
 * Runs a swipe-back delegate on top of AbsActivity's setup; the delegate is created with this
 * activity when the field is initialised.
 */
package com.brametra.magic_star.base.ui;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;

import me.yokeyword.fragmentation_swipeback.core.ISwipeBackActivity;
import me.yokeyword.fragmentation_swipeback.core.SwipeBackActivityDelegate;

/**
 * Activity with swipe-back support. The helper is driven from onCreate, onPostCreate and the
 * overridden swipeBackPriority hook.
 */
public abstract class AbsBackActivity<P extends AbsPresenter> extends AbsActivity<P> implements ISwipeBackActivity {
    final SwipeBackActivityDelegate swipeBackHelper = new SwipeBackActivityDelegate(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate starts only after the base class has set the content view and run
        // initialize.
        swipeBackHelper.onCreate(savedInstanceState);

    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish, so closing uses these two animations instead of the default
        // ones.
        overridePendingTransition(R.anim.h_fragment_pop_enter,R.anim.h_fragment_exit);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean swipeBackPriority() {

        // The priority decision is left entirely to the delegate.
        return swipeBackHelper.swipeBackPriority();
    }
}
