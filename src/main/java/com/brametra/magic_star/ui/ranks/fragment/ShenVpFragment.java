/*
 * Hosts three ranking pages, for regions "86", "all" and "diamond", in a ViewPager with a
 * MagicIndicator tab bar above it. Setup is split by the unregisterTransitionListener flag. When
 * it is false, initialize builds the pages right away and enables swipe-back. When it is true, as
 * here, onEnterAnimationEnd builds them after the enter animation and disables swipe-back. The two
 * callers take opposite branches of the same flag, so registerTransitionListener runs once per
 * instance, and the same flag also picks the top title text. initImmersionBar sizes a status bar
 * spacer and offsets the title block by the status bar height.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.ui.project.adapter.HomeVpAdapter;
import com.brametra.magic_star.utils.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 榜单Fragment viewpager
 */

public class ShenVpFragment extends AbsBackFragment{

    @BindView(R.id.magicIndicatorFl)
    MagicIndicator magicIndicatorFl;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.topTv)
    TextView topTv;
    @BindView(R.id.bottomTv)
    TextView bottomTv;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    private HomeVpAdapter pagerAdapter;

    /**
     * Tab titles in the same order as the fragments added in registerTransitionListener, so that
     * tab index i selects page i.
     */
    private int[] titleRes = {R.string.china_aira, R.string.earth_aira, R.string.diamond_link};
    /**
     * Appended to by registerTransitionListener; each call adds three more pages, which is why
     * that method must run only once.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mo_vp;
    }

    @Override
    protected void initViews() {
        appBarLayout.setBackgroundResource(R.drawable.shen_bg_b);
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The spacer takes the full status bar height.
        int statusHeight = DensityUtils.getStatusBarHeight(context);
        View statusView = findView(R.id.statusView);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusHeight;
        statusView.setLayoutParams(layoutParams);

        View containerLl = findView(R.id.titleContainerLl);
        LinearLayout.LayoutParams containerLlLayoutParams = (LinearLayout.LayoutParams)containerLl.getLayoutParams();
        // For example, with a 72px status bar the title block moves down 72px, while the -72px
        // bottom margin keeps the total space it takes in the linear layout unchanged.
        containerLlLayoutParams.topMargin = statusHeight;
        containerLlLayoutParams.bottomMargin = -statusHeight;
        containerLl.setLayoutParams(containerLlLayoutParams);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // A false flag sets up the pages immediately; a true flag leaves setup to
        // onEnterAnimationEnd.
        if(!unregisterTransitionListener()){
            setSwipeBackEnabled(true);
            registerTransitionListener();
        }
    }

    @Override
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Runs only in the branch that initialize skipped, so the pages are built exactly once.
        if(unregisterTransitionListener()){
            setSwipeBackEnabled(false);
            registerTransitionListener();
        }
    }

    private void registerTransitionListener(){
        //更新标题
        updateTitles();
        //设置数据
        fragments.add(ShenNewListFragment.newInstance("86"));
        fragments.add(ShenNewListFragment.newInstance("all"));
        fragments.add(ShenNewListFragment.newInstance("diamond"));
        pagerAdapter = new HomeVpAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the three titles across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleRes == null ? 0 : titleRes.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(context,R.color.color_88ffffff));
                titleView.setSelectedColor(Color.WHITE);
                // Unit 1 is the dip unit, so titles are 14dp.
                titleView.setTextSize(1, 14);
                titleView.setText(getString(titleRes[index]));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps the pager to that page; ViewPagerHelper keeps the
                        // indicator in step with swipes.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffffffff"));
                indicator.setLineHeight(DensityUtils.dp2px(2f));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicatorFl.setNavigator(commonNavigator);
        // Binds after setNavigator so the indicator follows the pager's scroll and page changes.
        ViewPagerHelper.bind(magicIndicatorFl, viewPager);
    }

    private void updateTitles() {
        // The true branch shows the KOL title, and the false branch shows the hot list title.
        if(unregisterTransitionListener()){
            topTv.setText(getString(R.string.kol_ball));
        }else{
            topTv.setText(getString(R.string.hot_bang));
        }
        bottomTv.setText(getString(R.string.all_kol_in_world));

    }

    /**
     * Always true here, so the pages are built after the enter animation; subclasses can override
     * it to build them in initialize instead.
     */
    protected boolean unregisterTransitionListener(){
        return true;
    }
}
