/*
 * Shows a text page under a toolbar: it binds a title view, a content view and a refresh layout,
 * and makes the toolbar background transparent. The refresh layout is passed to the base class's
 * initRefreshLayout helper, and no refresh listener is set in this class.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 神魔神榜说明页面
 */
public class RankHelpFragment extends AbsFragment {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rankhelp;
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).setCusBgColor(Color.TRANSPARENT);
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // Refresh behaviour comes only from the base helper; this class sets no refresh listener.
        initRefreshLayout(refreshLayout);
    }
}
