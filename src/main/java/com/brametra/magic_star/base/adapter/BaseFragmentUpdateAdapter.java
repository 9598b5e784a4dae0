/*
 * FragmentPagerAdapter for a fragment list that changes. It pairs POSITION_NONE with ids taken
 * from the fragment instance, so a fragment placed in an old slot is really swapped in on refresh.
 */
package com.brametra.magic_star.base.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * getItemPosition 返回 POSITION_NONE，刷新时会重建所有页面
 */

public class BaseFragmentUpdateAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments != null && fragments.size() != 0 ? fragments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags its cached fragments with this id. Using the instance hashCode
        // makes a new fragment at an old position get added, instead of the cached one being
        // reused.
        return fragments != null && fragments.size() != 0 ? fragments.get(position).hashCode() : position;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public BaseFragmentUpdateAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
