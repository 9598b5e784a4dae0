/*
 * Hosts a two-page ViewPager under a tab indicator, with a header of two text views that changes
 * with the selected page. Page 0 holds the achievements list and shows the total-earnings figure;
 * page 1 holds the star list and shows fixed text. The earnings value arrives through MsgEvent
 * code 41, and code 3 resets it to 0. Both events redraw the header for the current page.
 * initImmersionBar sizes a status-bar spacer and offsets the title row below the status bar.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.project.adapter.HomeVpAdapter;
import com.brametra.magic_star.utils.NumberUtils;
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AttentionNewFragment extends AbsFragment {

    @BindView(R.id.magicIndicatorFl)
    MagicIndicator magicIndicatorFl;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.topTv)
    TextView topTv;
    @BindView(R.id.bottomTv)
    TextView bottomTv;


    private HomeVpAdapter pagerAdapter;
    /**
     * The order must match the order of the fragments added in initialize, because title i labels
     * page i.
     */
    private int[] titleIds = new int[]{R.string.chengjiu, R.string.star};


    /**
     * Shown only while page 0 is selected. Set by event 41 and reset to 0 by event 3.
     */
    private double totalEarnings=0;
    /**
     * Order is fixed: index 0 is the achievements list and index 1 is the star list, matching
     * titleIds.
     */
    private List<Fragment> fragments=new ArrayList<>();


    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attentionnew;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int statusHeight= DensityUtils.getStatusBarHeight(context);
        View statusView=findView(R.id.statusView);
        ViewGroup.LayoutParams layoutParams=statusView.getLayoutParams();
        // The spacer view takes the exact status bar height.
        layoutParams.height=statusHeight;
        statusView.setLayoutParams(layoutParams);

        View titleContainerLl=findView(R.id.titleContainerLl);
        LinearLayout.LayoutParams layoutTitle=(LinearLayout.LayoutParams)titleContainerLl.getLayoutParams();
        // The top margin moves the title row down by the status bar height, and the equal negative
        // bottom margin pulls the next sibling back up. For a 24px bar, the row is drawn 24px
        // lower but the total height the LinearLayout uses does not change.
        layoutTitle.topMargin=statusHeight;
        layoutTitle.bottomMargin=-statusHeight;
        titleContainerLl.setLayoutParams(layoutTitle);
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        fragments.add(AttentionChengjListFragment.newInstance());
        fragments.add(AttentionListStarFragment.newInstance());

        // Uses the child fragment manager so the page fragments are nested inside this fragment.
        pagerAdapter=new HomeVpAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator=new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the full indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titleIds, not from fragments; a null array gives no
                // tabs.
                return titleIds==null?0:titleIds.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_88ffffff));
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                colorTransitionPagerTitleView.setText(getString(titleIds[position]));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A title tap switches the page; ViewPagerHelper.bind below keeps the
                        // indicator in step with swipes.
                        viewPager.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffffffff"));
                indicator.setLineHeight(DensityUtils.dpToPx(2.0F));
                indicator.setMode(1);
                return indicator;
            }
        });
        magicIndicatorFl.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicatorFl,viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change redraws the header for the newly selected page.
                updateTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            case 3: {
                totalEarnings=0;
                // Redraws for the current page; on page 1 the fixed text stays, and the zeroed
                // figure appears on the next switch to page 0.
                updateTitle(viewPager.getCurrentItem());
                break;
            }

            case 41:
             // event.data must be a Double: another type throws ClassCastException, and null fails
             // when it is unboxed.
             totalEarnings=(Double) event.data;
                updateTitle(viewPager.getCurrentItem());
                break;
        }
    }

    /**
     * Page 0 shows the formatted earnings at 45dp with the earnings caption. Any other position
     * shows the fixed star title at 24dp with its description.
     */
    private void updateTitle(int position) {
        if (position == 0) {
            topTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
            topTv.setText(NumberUtils.formatNumber(Double.valueOf(totalEarnings)));
            bottomTv.setText(getString(R.string.all_shouyi_yue));
        } else {
            topTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            topTv.setText(getString(R.string.my_star));
            bottomTv.setText(getString(R.string.attention_star_desc));

        }
    }
}
