/*
 * Fragment that only supplies the fragment_statistical_list layout; it sets up no views, and its
 * initToolbar calls the parent's version but returns 0.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;

public class StatisticalListFragment extends AbsFragment {
    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistical_list;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        return 0;
    }
}
