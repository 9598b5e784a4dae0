/*
 * Abstract FragmentStatePagerAdapter base that only passes the fragment manager up.
 */
package com.brametra.magic_star.base.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public abstract class BaseStatePageAdapter<T> extends FragmentStatePagerAdapter {
    protected BaseStatePageAdapter(FragmentManager fm) {
        super(fm);
    }
}
