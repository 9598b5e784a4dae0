/*
 * Builds a ranking screen with a collapsing header and two swipeable pages, each a
 * MoNewListFragment created with its own string argument ("86" or "diamond"). initImmersionBar
 * sizes a spacer to the status bar and shifts the title row below it. initialize fills the header
 * texts and adds an app bar offset listener that fades the back icon and hides the toolbar near
 * full collapse. The pages, pager adapter and tab indicator are only built in onEnterAnimationEnd,
 * so viewPager has no adapter until then. Page order in fragments and title order in titleResIds
 * share the same indexes, so both must stay in step.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.ui.project.adapter.HomeVpAdapter;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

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

public class MoVpFragment extends AbsBackFragment {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.topTv)
    TextView topTv;
    @BindView(R.id.bottomTv)
    TextView bottomTv;
    @BindView(R.id.magicIndicatorFl)
    MagicIndicator magicIndicatorFl;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    //viewpager标题
    private int[] titleResIds = new int[]{R.string.china_aira, R.string.diamond_link};
    /**
     * Page fragments in tab order, filled in onEnterAnimationEnd; entry i is the page for the tab
     * titled titleResIds[i].
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomeVpAdapter pagerAdapter;
    protected SafeRunnableHandler handler;

    /**
     * Arguments are an empty Bundle, so callers pass no parameters.
     */
    public static MoVpFragment newInstance() {
        Bundle bundle = new Bundle();
        MoVpFragment fragment = new MoVpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        appBarLayout.setBackgroundResource(R.drawable.mo_bg_b);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The same height sizes the spacer and offsets the title row below.
        int statusBarHeight = DensityUtils.getStatusBarHeight(context);
        //状态栏的高度
        View statusView = findView(R.id.statusView);
        ViewGroup.LayoutParams statusViewParams = statusView.getLayoutParams();
        statusViewParams.height = statusBarHeight;
        statusView.setLayoutParams(statusViewParams);

        //标题容器
        View titleContainerLl = findView(R.id.titleContainerLl);
        // The cast holds only while the title container's parent is a LinearLayout; any other
        // parent throws ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleContainerLl.getLayoutParams();
        // A positive top margin pushes the title row below the status bar, and the equal negative
        // bottom margin cancels that space for the following sibling; with a 24 px status bar, the
        // title moves down 24 px while the next view stays put.
        params.topMargin = statusBarHeight;
        params.bottomMargin = -statusBarHeight;
        titleContainerLl.setLayoutParams(params);
    }

    /**
     * 子类复写定义自己的Toolbar
     */
    @Override
    protected int initToolbar() {
        super.initToolbar();
        // Shows the toolbar with a back icon over a transparent background, so the header image
        // shows through it.
        toolbar.setVisibility(View.VISIBLE);
        ((SimToolbar) toolbar).getCusLeftImg().setImageResource(R.drawable.icon_back);
        ((SimToolbar) toolbar).setCusBgResId(R.drawable.transparent);
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mo_vp;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        handler = new SafeRunnableHandler();
        initTitles();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            float lastAlpha = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // The offset i runs from 0 when fully expanded to -totalScrollRange when
                // collapsed, so alpha goes from 1 down to 0; with range 400 and i = -300, alpha is
                // 100 / 400 = 0.25.
                float alpha = 1f * (i + totalScrollRange) / totalScrollRange;
                // Repeated offsets give the same alpha, so views are only touched when the value
                // actually changes.
                if (lastAlpha == alpha) {
                    return;
                }
                lastAlpha = alpha;
                // The listener can fire while toolbar is null, so it stops before touching it.
                if (toolbar == null) {
                    return;
                }
                ((SimToolbar) toolbar).getCusLeftImg().setAlpha(alpha);
                // Below 20% the toolbar is removed from layout: with range 400, i = -340 gives
                // 0.15 and hides it, while i = -300 gives 0.25 and keeps it.
                if (alpha < 0.2) {
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The argument strings are passed as they are, and their order must match titleResIds.
        fragments.add(MoNewListFragment.newInstance("86"));
        fragments.add(MoNewListFragment.newInstance("diamond"));
        pagerAdapter = new HomeVpAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the indicator's full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles array, not from fragments.
                return titleResIds == null ? 0 : titleResIds.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Titles blend between this dim colour and white as the pager is swiped.
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_88ffffff));
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                colorTransitionPagerTitleView.setText(getString(titleResIds[index]));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps the pager to the matching page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffffffff"));
                // The line is 2 dp high, converted to pixels for the current screen.
                indicator.setLineHeight(DensityUtils.dpToPx(2.0F));
                // The underline is as wide as its title text, not the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicatorFl.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection changes to the indicator; taps travel the
        // other way through the title click listeners.
        ViewPagerHelper.bind(magicIndicatorFl, viewPager);

    }

    private void initTitles() {
        // Both header lines are set from string resources, each time initialize runs.
        topTv.setText(getString(R.string.mowang_rank));
        bottomTv.setText(getString(R.string.mowang_rank_fubiaoti));
    }
}
