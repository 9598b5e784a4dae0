/*
 * Hosts the login screen in a DirectionalViewPager whose adapter holds one page, a LoginFragment.
 * The page is managed by the child fragment manager, so it lives inside this fragment. The window
 * switches to full screen when the layout id is requested.
 */
package com.brametra.magic_star.twophase.ui.login.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.twophase.ui.login.adapter.VerticalViewPageAdapter;
import com.brametra.magic_star.twophase.ui.login.view.DirectionalViewPager;

import java.util.ArrayList;
import java.util.List;

public class VerticalPageFragment extends AbsFragment {

    @BindView(R.id.vertical_page)
    DirectionalViewPager viewPage;

    public static VerticalPageFragment newInstance() {
        Bundle bundle = new Bundle();
        VerticalPageFragment fragment = new VerticalPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        List<Fragment> fragmentLists = new ArrayList<>();
        // The list holds a single page, so the pager has nothing else to show.
        fragmentLists.add(new LoginFragment());
        VerticalViewPageAdapter adapter = new VerticalViewPageAdapter(getChildFragmentManager(), fragmentLists);
        viewPage.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        // getActivity is used without a null check, so this relies on getLayoutId being called
        // while the fragment is attached.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.fragment_vertical_page;
    }
}
