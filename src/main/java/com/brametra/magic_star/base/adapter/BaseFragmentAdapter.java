/*
 * Serves a ViewPager from a list of fragments and an optional parallel list of titles. Both lists
 * are kept as passed rather than copied, so later changes to them show up on the adapter's next
 * query.
 */
package com.brametra.magic_star.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * FragmentPagerAdapter 会将创建过的所有Fragment保存在内存中
 * FragmentStatePagerAdapter 会销毁不需要的Fragment
 * 所以消耗的内存少，但是加载时可能会有卡顿
 */

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<CharSequence> titles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // The one-list form passes null titles, so getPageTitle falls back to the superclass for
        // every page.
        this(fm, fragments, null);
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<CharSequence> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null && fragments.size() != 0 ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read at the same position as pages, so a non-empty titles list needs at least
        // getCount() entries, or get(position) throws.
        return titles != null && titles.size() != 0 ? titles.get(position) : super.getPageTitle(position);
    }
}
