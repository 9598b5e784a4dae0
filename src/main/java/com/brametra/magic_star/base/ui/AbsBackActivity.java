package com.brametra.magic_star.base.ui;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;

import me.yokeyword.fragmentation_swipeback.a.a_2;
import me.yokeyword.fragmentation_swipeback.a.c;

/**
 * Activity with swipe-back support. The helper is driven from onCreate, onPostCreate and the
 * overridden e_ hook.
 */
public abstract class AbsBackActivity<P extends AbsPresenter> extends AbsActivity<P> implements a_2 {
    final c swipeBackHelper = new c(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper.a(savedInstanceState);

    }

    @Override
    public void finish() {
        super.finish();
        // Every finish plays this pop-enter and exit animation pair instead of the default
        // transition.
        overridePendingTransition(R.anim.h_fragment_pop_enter,R.anim.h_fragment_exit);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.b(savedInstanceState);
    }

    @Override
    public boolean e_() {

        return swipeBackHelper.a();
    }
}
