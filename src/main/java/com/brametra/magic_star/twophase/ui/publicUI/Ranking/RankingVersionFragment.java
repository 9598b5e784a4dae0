/*
 * Builds the ranking screen: a collapsing header whose scroll offset fades the toolbar in, and a
 * ViewPager with a single RankTabFragment tab tied to a MagicIndicator. initialize runs
 * setupContent, which registers the offset listener and builds the titles and page list, then
 * calls setupIndicator, which needs titles and fragments filled first. maxScrollOffset and
 * scrollOffset are shared between setupContent and the listener.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Ranking;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.twophase.ui.home.fragment.HomePageFragmentAdapter;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class RankingVersionFragment extends AbsBackFragment{

    @BindView(R.id.ranking_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.appBar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rl_top_image)
    RelativeLayout rl_top_image;
    @BindView(R.id.rl_ArcBg)
    RelativeLayout rl_ArcBg;
    private TextView titleView;
    private LinearLayout titleLayout;
    private ArrayList<Fragment> fragments;
    private int maxScrollOffset;
    private int scrollOffset;

    private String[] titles = null;

    /**
     * The type is stored in the arguments under "type".
     */
    public static RankingVersionFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        RankingVersionFragment fragment = new RankingVersionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking_version_layout;
    }

    @Override
    protected void initViews() {
        // Pull and load-more are both off here; paging happens inside the tab's own refresh
        // layout.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }
    @Override
    protected int initToolbar() {
        super.initToolbar();
        //添加左侧按钮和标题
        SimToolbar toolBar = (SimToolbar) toolbar;
        toolBar.setAllBackgroundColor(R.color.transparent_color);
        toolBar.setCusLeftImg(R.drawable.icon_back);
        // The title view is inflated into the toolbar's centre container, and its layout is kept
        // so the offset listener can show or hide it.
        View head_channel_center = getLayoutInflater().inflate(R.layout.head_ceter_title_detail, toolBar.getCusCenRl());
        titleLayout = head_channel_center.findViewById(R.id.lineTitleHead);
        titleView = head_channel_center.findViewById(R.id.tvDetailName);
        titleView.setText("人气榜");
        titleView.setTextSize(17);
        toolBar.hideBottomLine();
        return 0;
    }
    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setupContent();
    }

    private void setupContent(){
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // AppBarLayout reports offsets as zero or negative while collapsing, so the
                // absolute value is the distance scrolled.
                i=Math.abs(i);
                if (maxScrollOffset<=0){
                    maxScrollOffset= rl_top_image.getBottom()-toolbar.getBottom()-15;
                }
                // Repeated offsets are skipped so colours and backgrounds are not reset on every
                // callback with the same value.
                if (scrollOffset==i){
                    return;
                }
                scrollOffset=i;
                // Below the threshold the toolbar fades from clear to orange: with maxScrollOffset
                // 300 and offset 150, alpha is 150/300*255 = 127.5, cast to 127. This branch needs
                // maxScrollOffset to exceed a non-negative offset, so the divisor is never zero.
                if (scrollOffset<maxScrollOffset) {
                    float alpha = (float) scrollOffset / maxScrollOffset * 255;
                    toolbar.setBackgroundColor(Color.argb((int) alpha, 0xff, 0x9c, 0x0b));
                    titleLayout.setVisibility(View.GONE);
                    rl_ArcBg.setBackgroundResource(R.drawable.mx_top_arc_white_bg);
                }else {
                    toolbar.setBackgroundColor(getResources().getColor(R.color.yellow));
                    titleLayout.setVisibility(View.VISIBLE);
                    rl_ArcBg.setBackgroundResource(R.color.white);
                }
            }
        });
        fragments = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        titleList.add("");
        // One empty title means one tab, matching the single fragment added below.
        titles=new String[titleList.size()];
        for (int i=0,len=titleList.size();i<len;i++){
            titles[i]=titleList.get(i);
        }

        RankTabFragment nihao_minus4Fragment = RankTabFragment.newInstance();
        fragments.add(nihao_minus4Fragment);
        // Computed from the header bottom minus the toolbar bottom minus 15 px. It is computed
        // again in the offset listener while it is not positive.
        if (maxScrollOffset==0){
            maxScrollOffset= rl_top_image.getBottom()-toolbar.getBottom()-15;
        }

        setupIndicator();
    }
    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows titles, so with one title the navigator has a single entry.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind makes the indicator follow page changes; the pager adapter uses the child fragment
        // manager, so the tab fragment is nested inside this one.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        HomePageFragmentAdapter fragmentAdapter = new HomePageFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
    }
}
