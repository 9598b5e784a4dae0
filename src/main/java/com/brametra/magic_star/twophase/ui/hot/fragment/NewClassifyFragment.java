/*
 * Shows a toolbar with a search button, a pull-to-refresh header and a swipeable pager of classify
 * pages, with their titles in a scrolling tab strip above it. On lazy load it reads the classify
 * list from the parent MainTabFragment and creates one ClassifyPageFragment per entry. The tab
 * strip and the pager are then bound to the same names array and fragment list. A pull-to-refresh
 * posts a MsgEvent with code 68 that carries the selected page's name over EventBus. The spinner
 * stops when a MsgEvent with code 69 arrives on the main thread. Three header rows each open
 * another fragment through the parent's start method.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brametra.magic_star.MainTabFragment;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.ClassifyModel;
import com.brametra.magic_star.twophase.ui.hot.adapter.ClassifyFragmentAdapter;
import com.brametra.magic_star.twophase.ui.publicUI.Categories.AllCategoriesFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Ranking.RankingVersionFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Search.NewSearchActivity;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlFragment;
import com.brametra.magic_star.views.ScaleTransitionPagerTitleView;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class NewClassifyFragment extends AbsLazyFragment<NewClassifyPresenter> {

    @BindView(R.id.all_refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;
    @BindView(R.id.classifyMagicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.classify_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.lineGoToAllCategories)
    LinearLayout lineGoToAllCategories;
    @BindView(R.id.goToActivityHtml)
    LinearLayout goToActivityHtml;
    @BindView(R.id.lineGoToRank)
    LinearLayout lineGoToRank;

    /**
     * Tab titles in classify-list order. The array stays null until the parent supplies a
     * non-empty list, and getCount and the refresh listener both check for that null.
     */
    private String[] classifyNames = null;
    /**
     * Pages handed to ClassifyFragmentAdapter, index-aligned with classifyNames so that tab i
     * shows page i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Pager index read at refresh time and used to pick the name posted with the refresh event.
     */
    private int currentPosition = 0;

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    /**
     * Sets up the shared SimToolbar: hides the left image, sets the title, and shows a search icon
     * on the right that opens NewSearchActivity. The cast assumes the inherited toolbar is a
     * SimToolbar; any other type throws ClassCastException.
     */
    @Override
    protected int initToolbar() {
        // Runs the base toolbar setup before the cast below reads the inherited toolbar field.
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusRightImg(R.mipmap.mx_gray_search_icon);
        simToolbar.setCusRightRlVisible(true);
        // The icon's layout params are changed in place, and dip2px turns 18dp into pixels, giving
        // 54px on a density-3 screen.
        simToolbar.getCusRightImg().getLayoutParams().height = UIUtil.dip2px(context, 18.0);
        simToolbar.getCusRightImg().getLayoutParams().width = UIUtil.dip2px(context, 18.0);
        simToolbar.setCusMainTiltle("卡券生活");
        simToolbar.getCusLeftImg().setVisibility(View.GONE);
        simToolbar.getCusRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(NewSearchActivity.class);
            }
        });
        return 0;
    }

    @Override
    protected void initViews() {

        // Only pull-down refresh is used here, so load-more is turned off, and the header is 60dp
        // tall with a GIF loaded by Glide.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        Glide.with(context).load(R.mipmap.head_gif).into(image_head_gif);
        mSmartRefreshLayout.setHeaderHeight(60f);
    }

    @Override
    public void onLazyLoad() {
        // The pages and the refresh listener are built from this hook, not in initViews;
        // onFragmentVisible and onFragmentInvisible do nothing.
        unregisterTransitionListener();
    }


    @Override
    public void onFragmentVisible() {

    }

    /**
     * Builds one page per classify supplied by the parent tab fragment.
     */
    private void unregisterTransitionListener() {

        // Assumes the parent is a MainTabFragment; any other parent throws ClassCastException.
        List<ClassifyModel> list = ((MainTabFragment) getParentFragment()).getClassifies();
        // A null or empty list builds no pages and leaves the indicator and pager without
        // adapters, but the refresh listener below is still installed.
        if (list != null && list.size() > 0) {
            classifyNames = new String[list.size()];
            for (int i = 0, len = list.size(); i < len; i++) {
                classifyNames[i] = list.get(i).getClassify_name();
                // Each page receives its classify id under "id" and its name under "tabName"
                // through its arguments Bundle.
                ClassifyPageFragment fragment = new ClassifyPageFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", list.get(i).getId());
                bundle.putString("tabName", list.get(i).getClassify_name());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // Called only after both classifyNames and fragments are filled, because the navigator
            // adapter and the pager adapter read them directly.
            setupIndicator();
        }
        setupRefresh();
    }

    /**
     * The current item is read at refresh time. With tabs A, B and C and the pager on index 1, the
     * event carries "B". When classifyNames is null, nothing is posted.
     */
    private void setupRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPosition = mViewPager.getCurrentItem();
                if (classifyNames != null) {
                    // This listener never calls finishRefresh itself; the refresh ends only when
                    // onMessageEvent receives code 69.
                    EventBus.getDefault().post(new MsgEvent(68, classifyNames[currentPosition]));
                }
            }
        });

    }

    /**
     * Builds a CommonNavigator whose adapter creates one scaling title per name and a single line
     * indicator. ViewPagerHelper then binds it to the pager, so page swipes move the indicator and
     * title clicks move the pager.
     */
    private void setupIndicator() {
        //设置背影色
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // A pivot of 0.65 makes the strip scroll so that the selected title settles at 65% of its
        // width rather than at the centre.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports zero titles while classifyNames is still null.
                return classifyNames == null ? 0 : classifyNames.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(classifyNames[position]);
                simplePagerTitleView.setTextSize(16f);
                // Normal and selected colours are the same, so selection shows only through the
                // title's scale transition and the line indicator.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured per title, so each title jumps to its own page.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            //添加指示器
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                // MODE_EXACTLY draws a fixed 24dp line rather than sizing it to the title. The two
                // interpolators make the line's start and end move at different rates while it
                // slides.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.app_theme_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // The child FragmentManager is used because the pages are nested inside this fragment.
        ClassifyFragmentAdapter adapter = new ClassifyFragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Each header row pushes a new fragment through the parent's start method, so the parent must
     * be an AbsFragment or the cast throws. The activities row opens an HtmlFragment with an empty
     * title.
     */
    @OnClick({R.id.lineGoToAllCategories, R.id.goToActivityHtml, R.id.lineGoToRank})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.lineGoToAllCategories: {
                ((AbsFragment) getParentFragment()).start(AllCategoriesFragment.registerTransitionListener());

            }
            break;
            case R.id.goToActivityHtml: {
                ((AbsFragment) getParentFragment()).start(HtmlFragment.createWithTitleUrl("", "https://app.example/activities/1.html"));
            }
            break;
            case R.id.lineGoToRank: {
                ((AbsFragment) getParentFragment()).start(RankingVersionFragment.newInstance(1));
            }
            break;
        }
    }

    /**
     * Runs on the main thread because it touches the refresh view; codes other than 69 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            case 69:
                mSmartRefreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public void onFragmentInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_classify;
    }

    /**
     * Opts into EventBus, which the refresh round trip through onMessageEvent needs.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }
}
