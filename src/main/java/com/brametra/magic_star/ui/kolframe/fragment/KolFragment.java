/*
 * Shows a screen with a toolbar titled from R.string.kol and a ViewPager that holds a single
 * KolListFragment page. The page list is built in initialize and handed to a HomeVpAdapter on the
 * child fragment manager. The left area of the toolbar is hidden.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import debug.log.Logger;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.ui.kolframe.presenter.KolPresenter;
import com.brametra.magic_star.ui.project.adapter.HomeVpAdapter;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

public class KolFragment extends AbsFragment<KolPresenter> {
    private String tag2 = "KolFragment";

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private HomeVpAdapter adapter;
    /**
     * initialize reads only sortTypes[0], so the single list page gets sort type 1.
     */
    private int[] sortTypes = new int[]{1, 2, 3, 4};

    @Override
    protected void initViews() {

    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        // The cast assumes the base class bound a SimToolbar for R.id.toolBar; any other view type
        // throws ClassCastException here.
        SimToolbar myToolbar = (SimToolbar) toolbar;
        myToolbar.setCusMainTiltle(getString(R.string.kol));
        myToolbar.setCusLeftRlVisible(false);
        return 0;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        Logger.debug("this is first load");
        // The list is filled before the adapter is built, so the adapter starts with one page.
        fragments.add(KolListFragment.newInstance(sortTypes[0]));
        // The child fragment manager makes the list page a nested fragment, so its lifecycle
        // follows this fragment.
        adapter = new HomeVpAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_kol;
    }


    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }
}
