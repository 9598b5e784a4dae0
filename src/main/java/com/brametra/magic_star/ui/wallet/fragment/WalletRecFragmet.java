/*
 * Shows two WalletBillListFragmet pages, created with 10 and 20, in a ViewPager with fixed-width
 * tabs titled from tabTitles. initialize() builds the pager adapter over the fragments list, fills
 * that list, notifies the adapter, then links the tabs to the pager and puts a custom TextView in
 * each tab.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.ui.project.adapter.HomeVpAdapter;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

public class WalletRecFragmet extends AbsFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Shared with pagerAdapter, which is created before the list is filled, so
     * notifyDataSetChanged() has to follow the adds.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomeVpAdapter pagerAdapter;
    /**
     * Indexed by tab position and in the same order the pages are added: position 0 for the page
     * made with 10, position 1 for the page made with 20.
     */
    private int[] tabTitles = {R.string.charge, R.string.pickup};

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.detail));
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new HomeVpAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        fragments.add(WalletBillListFragmet.newInstance(10));
        fragments.add(WalletBillListFragmet.newInstance(20));
        // setupWithViewPager() rebuilds the tabs from the adapter, so these two tabs are replaced
        // by it.
        for (int i = 0; i < 2; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        // Custom views are set only after setupWithViewPager(), because that call recreates the
        // tabs; getTabAt(i) relies on the two pages giving two tabs.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            TextView tabTextView = (TextView) getLayoutInflater().inflate(R.layout.tabview_main, tabLayout, false);
            tabTextView.setText(getString(tabTitles[i]));
            tabAt.setCustomView(tabTextView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_depute;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }
}
