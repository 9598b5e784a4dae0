/*
 * Shows the apply-release screen with a toolbar. Its left button hides the keyboard and goes back,
 * and its right button, labelled with the apply list title and tinted color_fall, opens
 * ApplyListFragment.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

public class AddReleaseFragment extends AbsFragment {


    public static AddReleaseFragment newInstance() {
        Bundle args = new Bundle();
        AddReleaseFragment fragment = new AddReleaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        // The cast requires the view with id toolBar in fragment_add_release to be a SimToolbar;
        // any other type throws here.
        SimToolbar toolbar = (SimToolbar) this.toolbar;
        toolbar.setCusMainTiltle(getString(R.string.apply_release));
        toolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before leaving so that it does not stay open over the
                // previous screen.
                hideKeyboard();
                activity.onBackPressed();
            }
        });
        toolbar.setCusRightText(getString(R.string.apply_list));
        toolbar.getCusRightTv().setTextColor(ContextCompat.getColor(context, R.color.color_fall));
        toolbar.getCusRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back button, this path opens the list without hiding the keyboard
                // first.
                start(ApplyListFragment.newInstance());
            }
        });
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initialize(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_release;
    }
}
