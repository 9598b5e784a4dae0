/*
 * Hosts a two-tab pager of order lists under a title bar and a tab strip. initViews reads the
 * requested tab from the arguments, builds the two pages and wires the indicator. initialize then
 * attaches the pages to the pager through HomeVpAdapter and picks the starting tab, so it relies
 * on fragments already being filled. The fragments list, titleResIds and the indices passed to
 * setCurrentItem must stay in the same order, because tab, page and title positions are used
 * interchangeably.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.ui.project.adapter.HomeVpAdapter;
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

public class OrderRecFragment extends AbsBackFragment {

    @BindView(R.id.magicIndicatorFl)
    MagicIndicator magicIndicatorFl;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Type from the arguments, compared with ORDER_TYPE_1 and ORDER_TYPE_3 only to choose the
     * starting tab.
     */
    private int tabType;
    /**
     * Index 0 is the sales tab and index 1 the service tab, matching the fragments list and the
     * setCurrentItem calls in initialize.
     */
    private int[] titleResIds = {R.string.sellOrder,R.string.serviceOrder};
    /**
     * Pages in tab order; position 0 is the order list and position 1 the service list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The type chooses the starting tab: ORDER_TYPE_3 opens the second tab, and any other value
     * opens the first.
     */
    public static OrderRecFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        OrderRecFragment frag = new OrderRecFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_vp;
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        // Without arguments tabType stays 0, and initialize then falls back to the first tab.
        if (arguments != null) {
            tabType = arguments.getInt("type");
        }
        // The pages are added in the same order as titleResIds, so a title tap and a swipe land on
        // the matching page.
        fragments.add(OrderPageFragment.newInstance(OrderTypes.ORDER_TYPE_1));
        fragments.add(ServiceOrderListFragment.newInstance(OrderTypes.ORDER_TYPE_3));
        initIndicator();
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar toolbar = (SimToolbar) this.toolbar;
        toolbar.setCusMainTiltle("交易列表");
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // The child fragment manager makes the pages children of this fragment, so their
        // getParentFragment() returns it.
        HomeVpAdapter mAdapter = new HomeVpAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        // Two of the three branches select position 0, so only ORDER_TYPE_3 changes the starting
        // tab.
        if (tabType == OrderTypes.ORDER_TYPE_1) {
            //出售订单
            viewPager.setCurrentItem(0);
        } else if (tabType == OrderTypes.ORDER_TYPE_3){
            //服务订单
            viewPager.setCurrentItem(1);
        }else{
            //默认进来 显示出售订单
            viewPager.setCurrentItem(0);
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the title array, so adding a page also needs a title here.
                return titleResIds == null ? 0 : titleResIds.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_66333333));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_333333));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                // index is final so the click listener below can reuse the same position.
                colorTransitionPagerTitleView.setText((getString(titleResIds[index])));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; swipes reach the strip through the bind
                        // call below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.app_theme_color));
                linePagerIndicator.setLineHeight(DensityUtils.dp2px(2.0F));
                linePagerIndicator.setMode(1);
                return linePagerIndicator;
            }
        });
        magicIndicatorFl.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager scrolling and page changes.
        ViewPagerHelper.bind(magicIndicatorFl, viewPager);
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }
}
