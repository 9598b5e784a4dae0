/*
 * Supplies a ViewPager with the caller's fragment list, one page per element in list order.
 */
package com.brametra.magic_star.twophase.ui.hot.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ClassifyFragmentAdapter extends FragmentPagerAdapter{

        /**
         * The same list object the caller passed; getItem and getCount read it directly.
         */
        private ArrayList<Fragment> fragments ;

    public ClassifyFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie between 0 and size-1, matching the count returned by getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
