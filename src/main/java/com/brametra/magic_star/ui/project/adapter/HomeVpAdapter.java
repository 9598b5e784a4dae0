/*
 * Pages over a given list of fragments, leaving all paging behaviour to BaseFragmentAdapter.
 */
package com.brametra.magic_star.ui.project.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brametra.magic_star.base.adapter.BaseFragmentAdapter;

import java.util.List;

public class HomeVpAdapter extends BaseFragmentAdapter {

    public HomeVpAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }
}
