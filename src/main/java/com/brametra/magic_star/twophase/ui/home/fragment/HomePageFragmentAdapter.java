/*
 * Supplies HomeFragment's pager with its pages, taken from the fragment list passed in.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Indicator FragmentPagerAdapter
 */
public class HomePageFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    /**
     * constructor
     *
     * @param fm fragmentManager
     * @param list fragments
     *
     */
    public HomePageFragmentAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        // The caller's list is stored as given, so getCount reflects later additions to it.
        this.fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when no fragment is held for that position
        // yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
