/*
 * Hosts a full rank page: a collapsing header with the rank's title and content, and a ViewPager
 * with one list page per region, switched by a tab strip. newInstance stores the rank item,
 * initViews reads its type to pick the header background, and initialize fills the header texts
 * and fades the back button as the app bar collapses. Once the enter animation ends,
 * onEnterAnimationEnd builds a Shen list for type 10, or a Mo list otherwise, for each region. It
 * then ties the MagicIndicator titles and line to the pager.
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
import com.brametra.magic_star.model.rank.BaseRankModel;
import com.brametra.magic_star.model.rank.MultipleItem;
import com.brametra.magic_star.model.rank.NetRegin;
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

public class AllVpFragment extends AbsBackFragment {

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

    /**
     * Filled once per region in onEnterAnimationEnd, in region order, so page i shows region i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomeVpAdapter pagerAdapter;
    protected SafeRunnableHandler helper;
    private MultipleItem<BaseRankModel> rankItem;
    /**
     * Holds 10 until initViews copies the rank data's type, so isShenType reports true before
     * then.
     */
    private int rankType = 10;

    /**
     * The rank item is kept in a field, not the arguments bundle; initViews and bindHeaderText
     * dereference it directly, so it must be non-null before views are set up.
     */
    public static AllVpFragment newInstance(MultipleItem<BaseRankModel> rankItem) {
        AllVpFragment fragment = new AllVpFragment();
        fragment.rankItem = rankItem;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mo_vp;
    }

    @Override
    protected void initViews() {
        rankType = rankItem.getData().getNetRankData().getType();
        if (isShenType()) {
            appBarLayout.setBackgroundResource(R.drawable.shen_all_bg_b);
        } else {
            appBarLayout.setBackgroundResource(R.drawable.mo_all_bg_b);
        }
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    /**
     * Sizes statusView to the status bar height, then moves the title container down by that
     * height with a top margin and cancels the shift with an equal negative bottom margin, so the
     * views after it in the LinearLayout keep their place; with a 24 px status bar the titles
     * start 24 px lower while the following siblings do not move.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int statusBarHeight = DensityUtils.getStatusBarHeight(context);
        View statusView = findView(R.id.statusView);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = statusBarHeight;
        statusView.setLayoutParams(lp);
        View titleContainerLl = findView(R.id.titleContainerLl);
        LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) titleContainerLl.getLayoutParams();
        topLp.topMargin = statusBarHeight;
        topLp.bottomMargin = -statusBarHeight;
        titleContainerLl.setLayoutParams(topLp);
    }

    /**
     * Shows the toolbar with a back icon on a transparent background so the header behind it stays
     * visible.
     */
    @Override
    protected int initToolbar() {
        super.initToolbar();
        toolbar.setVisibility(View.VISIBLE);
        ((SimToolbar) toolbar).getCusLeftImg().setImageResource(R.drawable.icon_back);
        ((SimToolbar) toolbar).setCusBgResId(R.drawable.transparent);
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        helper = new SafeRunnableHandler();
        bindHeaderText();
        // verticalOffset runs from 0 when expanded to minus the scroll range when collapsed, so
        // fraction goes from 1 to 0; with a range of 300, offset -240 gives 0.2 and keeps the
        // toolbar shown, while -250 gives about 0.17 and hides it. The back icon's alpha follows
        // the same fraction.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Remembered so a callback with the same fraction as the last one does nothing.
            float lastFraction = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                final int totalScrollRange = appBarLayout.getTotalScrollRange();
                float offset = verticalOffset + totalScrollRange;
                float fraction = 1.0f * offset / totalScrollRange;
                if (lastFraction == fraction) return;
                lastFraction = fraction;
                if (toolbar == null) return;
                ((SimToolbar) toolbar).getCusLeftImg().setAlpha(fraction);
                if (fraction < 0.2) {
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Pages are built only after the enter animation finishes; a missing rank item, rank data or
     * region list leaves the pager without an adapter.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        if (rankItem == null || rankItem.getData().getNetRankData() == null) return;
        final List<NetRegin> regions = rankItem.getData().getNetRankData().getRegion();

        if (regions == null) return;
        for (NetRegin regin : regions) {
            // Type 10 produces AllShenNewListFragment pages and any other type
            // AllMoNewListFragment pages; each gets the same rank data and its own region.
            if (isShenType()) {
                AllShenNewListFragment fragment = AllShenNewListFragment.newInstance();
                fragment.setRankArgs(rankItem.getData().getNetRankData(), regin);
                fragments.add(fragment);
            } else {
                AllMoNewListFragment fragment = AllMoNewListFragment.newInstance();
                fragment.setRankArgs(rankItem.getData().getNetRankData(), regin);
                fragments.add(fragment);
            }
        }

        pagerAdapter = new HomeVpAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode lays the titles out to share the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return regions == null ? 0 : regions.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_88ffffff));
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                // With exactly one region the tab shows the china_aira string instead of that
                // region's name.
                if (regions.size() == 1) {
                    colorTransitionPagerTitleView.setText(getString(R.string.china_aira));
                } else {
                    colorTransitionPagerTitleView.setText(regions.get(i).getName());
                }

                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // i is the tab index, which is also the page index, since both follow the
                        // region list.
                        viewPager.setCurrentItem(i);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#ffffffff"));
                linePagerIndicator.setLineHeight(DensityUtils.dp2px(2));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }
        });
        magicIndicatorFl.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page changes to the indicator so the tabs follow swipes.
        ViewPagerHelper.bind(magicIndicatorFl, viewPager);
    }

    /**
     * True when the rank type is 10; it decides both the header background and which list fragment
     * each page gets.
     */
    private boolean isShenType() {
        return rankType == 10;
    }

    /**
     * Reads the title and content straight from the rank data, so rankItem and its rank data must
     * be set before initialize.
     */
    private void bindHeaderText() {
        topTv.setText(rankItem.getData().getNetRankData().getTitle());
        bottomTv.setText(rankItem.getData().getNetRankData().getContent());
    }
}
