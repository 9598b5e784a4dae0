/*
 * Shows a record screen for one Capital with two tabs, each a HcnyGCListFragmet created with a
 * different numeric argument. newInstance stores the Capital in the arguments under
 * "EXTRA_CAPITAL", and initViews reads it back. initToolbar builds the title from it, and
 * initialize closes the screen if it is missing. Tabs get custom text views after the pager is
 * linked to the TabLayout.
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
import com.brametra.magic_star.model.Capital;
import com.brametra.magic_star.ui.project.adapter.HomeVpAdapter;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

public class HcnyRecFragmet extends AbsFragment {
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Indexed by tab position, so its length must match the two fragments added in initialize.
     */
    private int [] tabTitles = {R.string.charge_coin,R.string.ti_coin};
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private HomeVpAdapter adapter;
    private Capital capital;

    public static HcnyRecFragmet newInstance(Capital capital){
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_CAPITAL",capital);
        HcnyRecFragmet mFragment = new HcnyRecFragmet();
        mFragment.setArguments(args);
        return mFragment;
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
    protected void initViews() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Stays null if there are no arguments or no parcel under that key; initialize then
            // pops the fragment.
            capital = bundle.getParcelable("EXTRA_CAPITAL");
        }
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        if(capital!=null){
            // E.g. an English name "ABC" yields a title of "ABC" followed directly by the record
            // string, with no separator.
            simToolbar.setCusMainTiltle(capital.getEngName()+getString(R.string.record));
        }else {
            simToolbar.setCusMainTiltle(getString(R.string.record));
        }
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
     if(capital==null){
         // Leaves the screen before any view setup, so no tabs or adapter exist for a missing
         // Capital.
         pop();
         return;
     }
     //tabs
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        adapter = new HomeVpAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        fragments.add(HcnyGCListFragmet.newInstance(10));
        fragments.add(HcnyGCListFragmet.newInstance(20));
        for (int i = 0; i < 2; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Notifies the adapter after both fragments are appended to the list it was given, so the
        // pager sees two pages.
        adapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        // Custom views are applied after setupWithViewPager, since that call rebuilds the tabs
        // from the adapter and would discard any earlier customisation.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tabview_main, tabLayout, false);
            textView.setText(getString(tabTitles[i]));
            tab.setCustomView(textView);
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    public Capital getCapital() {
        return capital;
    }
}
