/*
 * Pages a caller-supplied list of fragments through FragmentPagerAdapter: page i is
 * fragments.get(i), and the page count is the list size. The list must therefore be non-null, and
 * its order sets the page order.
 */
package com.brametra.magic_star.twophase.ui.login.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class VerticalViewPageAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public VerticalViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int i) {
		return fragments.get(i);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
