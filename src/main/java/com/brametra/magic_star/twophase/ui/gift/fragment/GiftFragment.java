/*
 * Shows a category-tabbed pager of market lists with a shared pull-to-refresh header. On first
 * lazy load it takes the category list from the parent MainTabFragment, or asks GiftPresenter for
 * it when the parent has none. showCategories turns that list into one MarketPageFragment per
 * category, plus a leading entry with id 0, and setupIndicator then ties a MagicIndicator tab
 * strip to the ViewPager holding those pages. A pull on the outer SmartRefreshLayout is forwarded
 * to the current page, which was handed the same layout so it can end the refresh itself when its
 * request finishes.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.brametra.magic_star.twophase.model.ClassifyModel;
import com.brametra.magic_star.twophase.ui.gift.presenter.GiftPresenter;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class GiftFragment extends AbsLazyFragment<GiftPresenter> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;
    @BindView(R.id.market_coordinator)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.market_appBar)
    AppBarLayout home_appBar;
    @BindView(R.id.marketMagicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.market_pager)
    ViewPager mViewPager;
    @BindView(R.id.lineGoToAllCategories)
    LinearLayout lineGoToAllCategories;
    @BindView(R.id.goToHtml)
    LinearLayout goToHtml;
    @BindView(R.id.lineGoToRank)
    LinearLayout lineGoToRank;

    /**
     * Parallel to pageFragments: index i of both describes the same category, so the tab strip
     * reads titles here while the pager and the refresh listener read pages there.
     */
    private String[] classifyNames = null;
    /**
     * Filled only by showCategories; until then it is empty, which the refresh listener guards
     * against.
     */
    private ArrayList<Fragment> pageFragments = new ArrayList<>();

    public static GiftFragment newInstance() {
        // Arguments are set even though empty, so reading them later never sees a null bundle from
        // this factory.
        Bundle args = new Bundle();
        GiftFragment fragment = new GiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        Glide.with(context).load(R.mipmap.head_gif)
                .into(image_head_gif);
        // The header height leaves room for the gif header loaded above.
        mSmartRefreshLayout.setHeaderHeight(95f);
        // Load-more and the footer are switched off here because each MarketPageFragment pages
        // through its own inner SmartRefreshLayout.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setFooterHeight(0f);
    }

    @Override
    protected int initToolbar() {
        // Requires the toolbar from getToolbarId to be a SimToolbar, or every cast below throws
        // ClassCastException.
        super.initToolbar();
        ((SimToolbar) toolbar).setCusRightImg(R.mipmap.mx_gray_search_icon);
        ((SimToolbar) toolbar).getCusRightImg().getLayoutParams().height = UIUtil.dip2px(context, 18);
        ((SimToolbar) toolbar).getCusRightImg().getLayoutParams().width = UIUtil.dip2px(context, 18);
        ((SimToolbar) toolbar).setCusMainTiltle("网红分类");
        ((SimToolbar) toolbar).hideBottomLine();
        ((SimToolbar) toolbar).getCusLeftImg().setVisibility(View.GONE);
        ((SimToolbar) toolbar).getCusRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(NewSearchActivity.class);
            }
        });
        return 0;
    }

    /**
     * No work on visibility changes; all loading happens once in onLazyLoad.
     */
    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void onFragmentInvisible() {

    }

    @Override
    public void onLazyLoad() {
        // Categories are requested before the listener is registered, but the pages may still be
        // missing when a pull arrives if the presenter request is pending, hence the size guard in
        // the listener.
        loadCategories();

        registerRefreshListener();
    }

    private void registerRefreshListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // With no pages built yet, current item 0 is not less than size 0, so the refresh
                // is finished at once instead of leaving the header spinning.
                if (mViewPager.getCurrentItem() >= pageFragments.size()) {
                    refreshlayout.finishRefresh();
                    return;
                }
                Fragment fragment = pageFragments.get(mViewPager.getCurrentItem());
                // The page owns completion: MarketPageFragment.onRefresh reloads page one and
                // calls finishRefresh on this layout from onRequestFinished.
                if (fragment instanceof MarketPageFragment) {
                    ((MarketPageFragment) fragment).onRefresh(refreshlayout);
                }
            }
        });
    }

    private void loadCategories() {
        // Requires this fragment to be nested in a MainTabFragment; a different parent throws
        // ClassCastException.
        List<ClassifyModel> classifies = ((MainTabFragment) getParentFragment()).getClassifies();
        if (classifies != null && classifies.size() > 0) {
            showCategories(classifies);
        } else {
            // A null or empty cached list falls through to a network request through the
            // presenter.
            presenter.loadClassifies();
        }
    }

    /**
     * desc:  显示分类列表
     *
     * @param models 分类列表
     */
    public void showCategories(List<ClassifyModel> models) {
        // Null or empty input builds nothing, so no tabs appear and the pager keeps no adapter.
        if (models != null && models.size() > 0) {
            ClassifyModel classifyModel = new ClassifyModel();
            classifyModel.setId(0);
            classifyModel.setClassify_name("全部");
            // The leading entry is inserted into the caller's own list, so a cached list held by
            // the parent grows too. Example: [A id 5, B id 7] becomes three tabs whose pages get
            // type 0, 5 and 7.
            models.add(0, classifyModel);

            classifyNames = new String[models.size()];
            for (int i = 0, size = models.size(); i < size; i++) {
                classifyNames[i] = models.get(i).getClassify_name();
                MarketPageFragment fragment = new MarketPageFragment();
                // Every page gets the outer refresh layout so it can end a pull-to-refresh started
                // here.
                fragment.setRefreshLayout(mSmartRefreshLayout);
                Bundle bundle = new Bundle();
                // The keys "type" and "classTitle" are the ones MarketPageFragment.initialize
                // reads back.
                bundle.putInt("type", models.get(i).getId());
                bundle.putString("classTitle", models.get(i).getClassify_name());
                fragment.setArguments(bundle);
                pageFragments.add(fragment);
            }
            // Tabs and the pager adapter are built only after classifyNames and pageFragments are
            // both filled.
            setupIndicator();
        }
    }

    /**
     * desc:  设置分类指示
     */
    private void setupIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // The selected title is scrolled to sit at 65% of the strip's width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null name array yields zero tabs rather than an exception.
                return classifyNames == null ? 0 : classifyNames.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(classifyNames[index]);
                simplePagerTitleView.setTextSize(16);
                // Normal and selected colours are identical, so colour alone does not mark the
                // selected tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each tap selects its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                // MODE_EXACTLY draws a fixed 24dp line under every tab, regardless of title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                // An accelerating start edge and a decelerating end edge make the line stretch and
                // then contract while it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(getResources().getColor(R.color.app_theme_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes pager swipes move the indicator, and the title click listeners move the
        // pager in return.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // The child fragment manager is used because the pages live inside this fragment.
        ClassifyFragmentAdapter adapter = new ClassifyFragmentAdapter(getChildFragmentManager(), pageFragments);
        mViewPager.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    /**
     * No ids are listed here; the binding class attaches this method to the three shortcut rows.
     */
    @OnClick
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.goToHtml:
                ((AbsFragment) getParentFragment()).start(HtmlFragment.createWithTitleUrl("", "https://app.example/activities/2.html"));
                break;
            case R.id.lineGoToRank:
                ((AbsFragment) getParentFragment()).start(RankingVersionFragment.newInstance(2));
                break;
            case R.id.lineGoToAllCategories:
                ((AbsFragment) getParentFragment()).start(AllCategoriesFragment.registerTransitionListener());
                break;
            default:
                break;
        }
    }
}
